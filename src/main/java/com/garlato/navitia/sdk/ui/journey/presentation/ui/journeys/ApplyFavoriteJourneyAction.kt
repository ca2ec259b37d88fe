/*
 * Copies a favorite journey's origin and destination ids and labels into the fragment view model's
 * journeys request, then runs four fragment steps in turn.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import com.garlato.navitia.sdk.ui.journey.presentation.model.FavoriteJourneyModel

internal class ApplyFavoriteJourneyAction(
    private val fragment: JourneysFragment,
    private val model: FavoriteJourneyModel
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.journeysRequest.apply {
            originId = model.fromId
            originLabel = model.from
            destinationId = model.toId
            destinationLabel = model.to
        }
        // These calls come after the assignments, so any of them that read the request see the
        // favorite's values.
        fragment.updateFieldLabels()
        fragment.closeSearch()
        fragment.loadJourneys()
        fragment.loadSavedJourneys()
    }
}
