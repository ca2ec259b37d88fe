/*
 * Fills one history journey row with origin and destination in a semi-bold alphanumeric font,
 * hides the frieze area, and wires two caller-supplied callbacks. fillView resets every view it
 * touches, so it must run on each bind.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter

import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.util.FontStyle
import com.garlato.navitia.sdk.engine.design.util.FontType
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderJourneysSavedJourneyBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.HistoryJourneyModel

internal class HistoryJourneyJourneysViewHolder(private val binding: NavitiaJourneyHolderJourneysSavedJourneyBinding)
    : JourneysViewHolder(binding.root) {

    fun fillView(model: HistoryJourneyModel, onClick: () -> Unit, onMenuClick: () -> Unit) {
        binding.textViewHolderSavedJourneyOrigin.apply {
            typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
            text = model.from
        }

        binding.textViewHolderSavedJourneyDestination.apply {
            typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
            text = model.to
        }

        // The frieze is hidden for every history entry, whatever the model holds.
        binding.flexboxLayoutHolderSavedJourneyFrieze.forceGone()

        // Each bind replaces the earlier listeners, so a recycled holder never fires callbacks
        // from a previous row.
        binding.imageButtonHolderSavedJourneyMenu.setOnClickListener { onMenuClick() }

        itemView.setOnClickListener { onClick() }
    }

    internal companion object {
        const val ID = 6
    }
}
