package com.garlato.navitia.sdk.ui.journey.domain

import org.joda.time.DateTime

/**
 * Represents a departure  time.
 *
 * @property isRealTime     Indicate whether the departure time is real time
 * @property departureDateTime  Departure date time of a transport
 *
 *
 */
data class PassageDomain(
    val departureDateTime: DateTime,
    val isRealTime: Boolean
)
