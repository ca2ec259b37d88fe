/*
 * Fills a blocking disruption card. It tints the card with the secondary colour, rebuilds the
 * frieze of disrupted sections from the model, styles the description, and wires the
 * primary-coloured button to the caller's action.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.adapter

import com.garlato.navitia.sdk.engine.design.extension.backgroundTint
import com.garlato.navitia.sdk.engine.design.util.FontStyle
import com.garlato.navitia.sdk.engine.design.util.FontType
import com.garlato.navitia.sdk.ui.journey.core.util.extension.buildSectionFrieze
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderRoadmapBlockingDisruptionBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.BlockingDisruptionRoadmapItemModel

internal class BlockingDisruptionRoadmapViewHolder(
        private val binding: NavitiaJourneyHolderRoadmapBlockingDisruptionBinding
) : RoadmapViewHolder(binding.root) {

    companion object {
        const val ID = 2
    }

    fun fillView(
            blockingDisruptionRoadmapItemModel: BlockingDisruptionRoadmapItemModel,
            action: () -> Unit
    ) {
        binding.root.apply {
            backgroundTint(colors.secondary.value)
        }
        binding.flexboxLayoutHolderRoadmapDisruptionSections.apply {
            // Clears the flexbox first, so that views from an earlier call do not stay next to the
            // new frieze when the holder is filled again.
            removeAllViews()
            buildSectionFrieze(blockingDisruptionRoadmapItemModel.disruptedSections)
        }
        // Only the typeface and text colour are applied here; this method does not set the
        // description text.
        binding.textViewHolderRoadmapDisruptionDescription.apply {
            typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.REGULAR)
            setTextColor(colors.secondary.contrast)
        }
        binding.materialButtonHolderRoadmapDisruption.apply {
            backgroundTint(colors.primary.value)
            typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
            // Each call replaces the click listener, so a click always runs the action passed in
            // the latest call.
            setOnClickListener { action() }
        }
    }
}
