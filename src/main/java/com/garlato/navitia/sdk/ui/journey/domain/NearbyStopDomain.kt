/*
 * Pairs one stop with its two mode ids and a list of lines.
 */
package com.garlato.navitia.sdk.ui.journey.domain

data class NearbyStopDomain(
    val physicalModeId: String,
    val commercialModeId: String,
    val stop: StopDomain,
    val lines: List<LineDomain>,
)
