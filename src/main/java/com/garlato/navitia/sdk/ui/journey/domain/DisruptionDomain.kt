/*
 * Immutable record of one disruption, with its texts, numeric level and list of PeriodDomain
 * periods.
 */
package com.garlato.navitia.sdk.ui.journey.domain

data class DisruptionDomain(
    val effect: String,
    val id: String,
    val level: Int,
    val message: String,
    val periods: List<PeriodDomain>,
    val title: String
)
