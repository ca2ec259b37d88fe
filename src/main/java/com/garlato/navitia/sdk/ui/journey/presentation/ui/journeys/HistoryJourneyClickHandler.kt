package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import com.garlato.navitia.sdk.ui.journey.presentation.model.HistoryJourneyModel

/**
 * Forwards a tapped history journey item to the fragment's onHistoryJourneyClick, so that method
 * can be passed as a function value.
 */
internal class HistoryJourneyClickHandler(
    private val receiver: JourneysFragment
) : (HistoryJourneyModel) -> Unit {
    override fun invoke(selectedItem: HistoryJourneyModel) =
        receiver.onHistoryJourneyClick(selectedItem)
}
