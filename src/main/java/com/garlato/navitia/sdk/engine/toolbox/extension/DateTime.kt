/*
 * Joda-Time helpers for pattern formatting, minute differences, calendar-day comparison and zone
 * conversion.
 */
package com.garlato.navitia.sdk.engine.toolbox.extension

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat

fun DateTime.format(pattern: String): String = toString(DateTimeFormat.forPattern(pattern))

/**
 * Truncating division: a 119999 ms gap gives 1, and the result is negative when other is later.
 */
fun DateTime.intervalInMinutes(other: DateTime): Long = (millis - other.millis) / 60000

infix fun DateTime.isOnSameDay(datetime: DateTime): Boolean = dayOfMonth() == datetime.dayOfMonth() && monthOfYear() == datetime.monthOfYear() && year() == datetime.year()

/**
 * Reads the local fields as UTC wall time, so the device zone never shifts the millis.
 */
fun LocalDateTime.millis(): Long = toDateTime(DateTimeZone.UTC).millis

infix fun DateTime.timezone(timezone: String?): DateTime = withZone(DateTimeZone.forID(timezone))

fun LocalDateTime.format(pattern: String): String = toString(DateTimeFormat.forPattern(pattern))
