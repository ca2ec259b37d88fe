/*
 * Bundles a journeys request, whether it has results and the selected transport-mode filter into
 * one data value with read-only properties.
 */
package com.garlato.navitia.sdk.ui.journey.core

data class SharedJourneysScreenData(
    val journeysRequest: JourneysRequest,
    val hasResults: Boolean,
    val selectedFilterType: TransportModesFilterType
) {
    enum class TransportModesFilterType {
        PUBLIC_TRANSPORT,
        WALKING,
        BIKE,
        CAR,
        RIDESHARING
    }
}
