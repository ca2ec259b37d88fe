/*
 * Binds a TransferRoadmapItemModel into the generic roadmap layout as a line-change row. fillView
 * sets the transfer icon and title and formats a duration unless the section type is CROW_FLY. It
 * then shows or hides the subtitle from that text and hides the navigation button. Finally it
 * builds the accessibility description from the same duration text, so the subtitle and the
 * description always agree.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.adapter

import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.util.FontStyle
import com.garlato.navitia.sdk.engine.design.util.FontType
import com.garlato.navitia.sdk.engine.toolbox.extension.getDrawableCompat
import com.garlato.navitia.sdk.engine.toolbox.model.SectionType
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderRoadmapGenericBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.TransferRoadmapItemModel
import com.garlato.navitia.sdk.ui.journey.core.util.extension.duration
import com.garlato.navitia.sdk.ui.journey.core.util.extension.sectionModeString

class TransferRoadmapViewHolder(
    private val roadmapGenericBinding: NavitiaJourneyHolderRoadmapGenericBinding
) : RoadmapViewHolder(roadmapGenericBinding.root) {

    fun fillView(transferRoadmapItemModel: TransferRoadmapItemModel) {
        roadmapGenericBinding.imageViewHolderRoadmapGenericIcon.apply {
            setImageDrawable(getDrawableCompat(context, R.drawable.navitia_journey_ic_transfer))
        }
        roadmapGenericBinding.textViewHolderRoadmapGenericTitle.apply {
            typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.REGULAR)
            text = context.getString(R.string.change_line)
        }

        // For CROW_FLY no duration is formatted; the empty string hides the subtitle below and
        // drops out of the content description.
        val durationString = if (transferRoadmapItemModel.type != SectionType.CROW_FLY) {
            itemView.context.duration(transferRoadmapItemModel.duration, true, true, true)
        } else {
            ""
        }

        roadmapGenericBinding.textViewHolderRoadmapGenericSubtitle.apply {
            // A blank as well as an empty result hides the subtitle, so any blank output of
            // duration is handled like the CROW_FLY case.
            if (durationString.isNotBlank()) {
                typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
                text = durationString
                forceVisible()
            } else {
                forceGone()
            }
        }

        roadmapGenericBinding.materialButtonHolderRoadmapGenericNavigation.apply {
            forceGone()
        }

        // For CROW_FLY only the arrival is read out; otherwise mode text, arrival and duration are
        // joined by spaces, e.g. M, A and D give "M A D".
        itemView.contentDescription =
            if (transferRoadmapItemModel.type == SectionType.CROW_FLY) {
                transferRoadmapItemModel.arrival
            } else {
                "${itemView.context.sectionModeString(transferRoadmapItemModel.mode)} ${transferRoadmapItemModel.arrival} $durationString"
            }
    }

    companion object {
        const val ID = 8
    }
}
