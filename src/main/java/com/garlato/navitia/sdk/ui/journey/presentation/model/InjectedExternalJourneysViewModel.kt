/*
 * A journey list row whose flag says whether external journeys may be injected.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

internal data class InjectedExternalJourneysViewModel(val injectionAllowed: Boolean): JourneyListItemModel() {

    override val viewType: Int = 9
}
