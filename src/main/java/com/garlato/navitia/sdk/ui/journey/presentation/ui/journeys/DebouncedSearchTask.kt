/*
 * Timer task that requests autocompletion for the captured text from the fragment's view model,
 * doing nothing for empty text.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import java.util.TimerTask

internal class DebouncedSearchTask(
    private val text: String,
    private val fragment: JourneysFragment
) : TimerTask() {

    override fun run() {
        if (text.isNotEmpty()) {
            // The flag is false when origin or destination is MY_POSITION, true otherwise.
            fragment.viewModel.fetchAutoCompletion(text, !(fragment.originChoice.second == JourneysFragment.LocationChoice.MY_POSITION || fragment.destinationChoice.second == JourneysFragment.LocationChoice.MY_POSITION))
        }
    }
}
