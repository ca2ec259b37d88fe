/*
 * Fills a generic roadmap row for a walking step. The row gets the mode icon, the arrival as
 * title, duration and distance as subtitle, and a spoken description. The row's navigation button
 * is always hidden for walking steps.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.adapter

import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.extension.sectionModeIcon
import com.garlato.navitia.sdk.engine.design.util.FontStyle
import com.garlato.navitia.sdk.engine.design.util.FontType
import com.garlato.navitia.sdk.ui.journey.core.util.extension.duration
import com.garlato.navitia.sdk.ui.journey.core.util.extension.sectionModeString
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderRoadmapGenericBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.WalkingRoadmapItemModel

/**
 * A walking step of the roadmap, in the generic layout: the mode icon, the place walked to and the
 * duration with the distance.
 */
class WalkingRoadmapViewHolder(
    private val roadmapGenericBinding: NavitiaJourneyHolderRoadmapGenericBinding
) : RoadmapViewHolder(roadmapGenericBinding.root) {

    /**
     * Each call sets or hides every view it touches, so a recycled row keeps nothing visible from
     * its previous item.
     */
    fun fillView(walkingRoadmapItemModel: WalkingRoadmapItemModel) {
        roadmapGenericBinding.imageViewHolderRoadmapGenericIcon.apply {
            setImageDrawable(context.sectionModeIcon(walkingRoadmapItemModel.mode))
        }
        roadmapGenericBinding.textViewHolderRoadmapGenericTitle.apply {
            typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.REGULAR)
            text = walkingRoadmapItemModel.arrival
        }
        // Computed once and reused for the subtitle and the content description.
        val durationString = itemView.context.duration(walkingRoadmapItemModel.duration, true, true, true)
        roadmapGenericBinding.textViewHolderRoadmapGenericSubtitle.apply {
            // A blank duration hides the whole subtitle, distance included.
            if (durationString.isNotBlank()) {
                typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
                // The distance is added only when above zero, with one decimal in the default
                // locale. A duration D and a distance of 2.34 give "D - 2.3 km".
                text = if (walkingRoadmapItemModel.distance > 0f) "$durationString - %.1f km".format(walkingRoadmapItemModel.distance) else durationString
                forceVisible()
            } else {
                forceGone()
            }
        }
        roadmapGenericBinding.materialButtonHolderRoadmapGenericNavigation.forceGone()
        // Uses the duration without the distance, even when the duration is blank.
        itemView.contentDescription =
            "${itemView.context.sectionModeString(walkingRoadmapItemModel.mode)} ${walkingRoadmapItemModel.arrival} $durationString"
    }

    companion object {
        /**
         * View type id used by the adapter; WalkingRoadmapItemModel reports the same value.
         */
        const val ID = 9
    }
}
