/*
 * Pairs a journeys request with a selected journey model in one data value.
 */
package com.garlato.navitia.sdk.ui.journey.core

data class SharedRoadmapScreenData(
    val journeysRequest: JourneysRequest,
    val selectedJourney: SharedSelectedJourneyModel
)
