/*
 * Pairs one line with its vehicles; the list may be empty.
 */
package com.garlato.navitia.sdk.ui.journey.domain

data class VehiclePositionDomain(
        val line: LineDomain,
        val vehicles: List<VehicleDomain>
)
