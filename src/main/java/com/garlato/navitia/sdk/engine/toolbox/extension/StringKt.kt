/*
 * String helpers for accent stripping, blank defaults, email checks, Joda date parsing and HTML
 * tag removal.
 */
package com.garlato.navitia.sdk.engine.toolbox.extension

import android.util.Patterns
import java.text.Normalizer
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat

/**
 * NFD splits é into e plus a combining mark, which the regex then deletes, leaving e.
 */
fun CharSequence.clearAccents() = Normalizer.normalize(this, Normalizer.Form.NFD)
    .replace("\\p{InCombiningDiacriticalMarks}+".toRegex(), "")

inline fun CharSequence?.ifNullOrBlank(defaultValue: () -> CharSequence): CharSequence {
    return if (this == null || this.isBlank()) defaultValue() else this
}

inline fun String?.ifNullOrBlank(defaultValue: () -> String): String {
    return if (this == null || this.isBlank()) defaultValue() else this
}

fun String.isEmailValid() = Patterns.EMAIL_ADDRESS.matcher(this).matches()

inline fun String.parseDateTime(pattern: String): DateTime =
    DateTimeFormat.forPattern(pattern).parseDateTime(this)

/**
 * DateTimeZone.forID takes a null ID as the default zone, and an unknown ID throws.
 */
inline fun String.parseDateTime(pattern: String, timezone: String?): DateTime =
    DateTimeFormat.forPattern(pattern)
        .withZone(DateTimeZone.forID(timezone))
        .parseDateTime(this)

inline fun String.parseLocalDateTime(pattern: String): LocalDateTime =
    DateTimeFormat.forPattern(pattern).parseLocalDateTime(this)

/**
 * Breaks become newlines before the general pass, which would otherwise erase them:
 * a<br/>b<i>c</i> gives a, newline, bc.
 */
fun String.withoutHtmlTags(): String = this
    .replace("<(br|br/|br /)>".toRegex(), "\n")
    .replace("<[^>]+>".toRegex(), "")
