/*
 * Autocompletion row for history entries. It reuses the generic binding and adds only the constant
 * ID 1.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter

import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderJourneysAutocompletionBinding

class AutocompletionHistoryJourneysViewHolder(
    binding: NavitiaJourneyHolderJourneysAutocompletionBinding
) : AutocompletionGenericJourneysViewHolder(binding) {

    companion object {
        const val ID = 1
    }
}
