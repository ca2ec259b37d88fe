/*
 * Fills the generic roadmap layout for a station entrance or exit step, picking every icon and
 * text from the model's isEntrance flag. Both branches set an icon, a regular title and a
 * semi-bold subtitle that joins a fixed label with the tinted station name, then show the
 * subtitle; the navigation button is hidden either way. Each bind sets all of these views, so a
 * recycled holder keeps nothing from its previous model.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.adapter

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.util.FontStyle
import com.garlato.navitia.sdk.engine.design.util.FontType
import com.garlato.navitia.sdk.engine.toolbox.extension.getColorCompat
import com.garlato.navitia.sdk.engine.toolbox.extension.getDrawableCompat
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderRoadmapGenericBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.StationInOutRoadmapItemModel

class StationInOutRoadmapViewHolder(
    private val roadmapGenericBinding: NavitiaJourneyHolderRoadmapGenericBinding
) : RoadmapViewHolder(roadmapGenericBinding.root) {

    fun fillView(stationInOutRoadmapItemModel: StationInOutRoadmapItemModel) {
        // True selects the entrance icon and texts, false the exit ones; the branches differ only
        // in those resources and in the spacing before the name.
        if (stationInOutRoadmapItemModel.isEntrance) {
            roadmapGenericBinding.imageViewHolderRoadmapGenericIcon.apply {
                setImageDrawable(getDrawableCompat(context, R.drawable.navitia_journey_ic_station_in))
            }
            roadmapGenericBinding.textViewHolderRoadmapGenericTitle.apply {
                typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.REGULAR)
                text = context.getString(R.string.enter_the_station)
            }
            roadmapGenericBinding.textViewHolderRoadmapGenericSubtitle.apply {
                typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)

                val ssb = SpannableStringBuilder()
                ssb.append(context.getString(R.string.best_entrance))
                // Two leading spaces set the name apart from the label, and the colour span covers
                // them too, e.g. name "Nord" gives a 6-character tinted span.
                val exit = SpannableString("  ${stationInOutRoadmapItemModel.name}")
                exit.setSpan(
                    ForegroundColorSpan(getColorCompat(context, R.color.navitia_journey_station_in_out)),
                    0,
                    exit.length,
                    0
                )
                ssb.append(exit)
                text = ssb
                // Visibility is set on every bind rather than taken from the layout, since
                // TransferRoadmapViewHolder hides this same subtitle view in some cases.
                forceVisible()
            }
        } else {
            roadmapGenericBinding.imageViewHolderRoadmapGenericIcon.apply {
                setImageDrawable(getDrawableCompat(context, R.drawable.navitia_journey_ic_station_out))
            }
            roadmapGenericBinding.textViewHolderRoadmapGenericTitle.apply {
                typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.REGULAR)
                text = context.getString(R.string.leave_the_station)
            }
            roadmapGenericBinding.textViewHolderRoadmapGenericSubtitle.apply {
                typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)

                val ssb = SpannableStringBuilder()
                ssb.append(context.getString(R.string.best_exit))
                // Only one leading space here, so "Nord" yields a 5-character tinted span.
                val exit = SpannableString(" ${stationInOutRoadmapItemModel.name}")
                exit.setSpan(
                    ForegroundColorSpan(getColorCompat(context, R.color.navitia_journey_station_in_out)),
                    0,
                    exit.length,
                    0
                )
                ssb.append(exit)
                text = ssb
                forceVisible()
            }
        }

        // Station steps have no navigation action, so the button is hidden on both branches.
        roadmapGenericBinding.materialButtonHolderRoadmapGenericNavigation.apply {
            forceGone()
        }
    }

    companion object {
        /**
         * Fixed identifier for this holder kind; TransferRoadmapViewHolder uses 8.
         */
        const val ID = 7
    }
}
