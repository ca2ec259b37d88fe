package com.garlato.navitia.sdk.ui.journey.domain

import org.joda.time.DateTime

/**
 * Represents a period
 *
 * @property begin      Beginning of the period
 * @property end        End of the period
 *
 *
 */
data class PeriodDomain(
    val begin: DateTime,
    val end: DateTime?
)
