/*
 * Passes a list of saved journey items to the fragment's handleSavedJourneys, letting that method
 * serve as a function value.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneyListItemModel

internal class SavedJourneysHandler(
    private val receiver: JourneysFragment
) : (List<JourneyListItemModel>) -> Unit {
    override fun invoke(savedJourneys: List<JourneyListItemModel>) =
        receiver.handleSavedJourneys(savedJourneys)
}
