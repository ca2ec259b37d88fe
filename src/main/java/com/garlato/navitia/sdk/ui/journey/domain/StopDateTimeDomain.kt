/*
 * Holds one stop's departure time, a real-time flag, its links, name and id.
 */
package com.garlato.navitia.sdk.ui.journey.domain

import org.joda.time.DateTime

data class StopDateTimeDomain(
    val departureDateTime: DateTime,
    val isRealTime: Boolean,
    val links: List<LinkDomain>,
    val name: String,
    val id: String
)
