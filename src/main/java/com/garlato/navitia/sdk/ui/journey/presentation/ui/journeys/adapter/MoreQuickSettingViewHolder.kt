/*
 * Draws one transport category as a tinted image button with its icon, and toggles the category's
 * selection on click. The category object itself is changed, so the selection stays with the
 * adapter's list across rebinds.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter

import com.garlato.navitia.sdk.engine.design.extension.backgroundTint
import com.garlato.navitia.sdk.ui.journey.core.JourneyTransportCategory
import com.garlato.navitia.sdk.ui.journey.core.base.JourneyBaseViewHolder
import com.garlato.navitia.sdk.ui.journey.core.util.extension.toggleQuickSetting
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderJourneysTransportModeBinding

class MoreQuickSettingViewHolder(binding: NavitiaJourneyHolderJourneysTransportModeBinding) :
    JourneyBaseViewHolder(binding.root) {
    private val imageButton = binding.root

    fun fillView(
        transportCategory: JourneyTransportCategory,
        onClick: () -> Unit
    ) {
        imageButton.backgroundTint(colors.primary.contrast)
        imageButton.setImageResource(transportCategory.iconRes)
        // Applied on every bind, because a recycled button keeps the look of the last category it
        // showed.
        imageButton.toggleQuickSetting(transportCategory.isSelected)

        imageButton.setOnClickListener {
            // The state flips first, then the look, then the callback runs, so onClick already
            // sees the new selection.
            transportCategory.isSelected = !transportCategory.isSelected
            imageButton.toggleQuickSetting(transportCategory.isSelected)
            onClick()
        }
    }
}
