/*
 * Fills the arrival row of a roadmap from an ArrivalRoadmapItemModel. It paints the container, pin
 * and texts with the destination colours and config fonts, and builds a spoken content description
 * from the arrival place, the arrival time and the carbon figures. The carbon rows are shown only
 * when features.showCarbon is set, and the car comparison rows are also hidden when both carbon
 * values are equal. Each branch sets the visibility of every carbon view, so a reused view never
 * keeps the visibility set by an earlier call.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.adapter

import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.extension.tint
import com.garlato.navitia.sdk.engine.design.util.FontStyle
import com.garlato.navitia.sdk.engine.design.util.FontType
import com.garlato.navitia.sdk.engine.toolbox.extension.format
import com.garlato.navitia.sdk.engine.toolbox.util.DateTimePattern
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.core.util.extension.carbon
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderRoadmapArrivalBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.ArrivalRoadmapItemModel

class ArrivalRoadmapViewHolder(
        private val binding: NavitiaJourneyHolderRoadmapArrivalBinding
) : RoadmapViewHolder(binding.root) {

    companion object {
        /**
         * Differs from BlockingDisruptionRoadmapViewHolder.ID, which is 2.
         */
        const val ID = 0
    }

    /**
     * Sets every styled view on each call, so it can be called again on the same holder with
     * another model.
     */
    fun fillView(arrivalRoadmapItemModel: ArrivalRoadmapItemModel) {
        binding.constraintLayoutHolderRoadmapArrival.apply {
            setBackgroundColor(colors.destinationPrimary.value)
            // The description is rebuilt from scratch on each call, so it never keeps text from a
            // previous model.
            contentDescription = buildString {
                // The time is formatted with the same DateTimePattern as the visible time text, so
                // the spoken and displayed times match.
                append(
                        context.getString(
                                R.string.arrival_at_to,
                                arrivalRoadmapItemModel.arrivalTime.format(DateTimePattern.time(context.resources)),
                                arrivalRoadmapItemModel.arrival
                        )
                )
                append(
                        "${
                            context.getString(
                                    R.string.carbon_footprint,
                                    context.carbon(arrivalRoadmapItemModel.journeyCarbon)
                            )
                        }"
                )
                // The car comparison is spoken only for a strictly positive value. For example,
                // with carCarbon 0F the description ends after the journey footprint.
                if (arrivalRoadmapItemModel.carCarbon > 0F) {
                    append(
                            " ${context.getString(
                                    R.string.carbon_comparison_car,
                                    context.carbon(arrivalRoadmapItemModel.carCarbon)
                            )}"
                    )
                }
            }
        }

        // The pin and leaf icons use the destinationIcon contrast, while the texts use the
        // destinationPrimary contrast over the container background.
        binding.imageViewHolderRoadmapArrivalPin.tint(colors.destinationIcon.contrast)
        binding.textViewHolderRoadmapArrivalPlace.apply {
            typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
            text = arrivalRoadmapItemModel.arrival
            setTextColor(colors.destinationPrimary.contrast)
        }
        binding.textViewHolderRoadmapArrivalTime.apply {
            typeface = config.font(context, FontType.NUMERIC, FontStyle.SEMI_BOLD)
            text = arrivalRoadmapItemModel.arrivalTime.format(DateTimePattern.time(context.resources))
            setTextColor(colors.destinationPrimary.contrast)
        }
        // When this is false, the else branch hides all seven carbon views, including the leaf
        // icon.
        if (features.showCarbon) {
            binding.imageViewHolderRoadmapArrivalLeaf.apply {
                tint(colors.destinationIcon.contrast)
                forceVisible()
            }
            binding.textViewHolderRoadmapArrivalJourneyCarbonTitle.apply {
                typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.REGULAR)
                setTextColor(colors.destinationPrimary.contrast)
                forceVisible()
            }
            binding.textAdapterTextViewHolderRoadmapArrivalJourneyCarbonDots.apply {
                setTextColor(colors.destinationPrimary.contrast)
                forceVisible()
            }
            binding.textViewHolderRoadmapArrivalJourneyCarbon.apply {
                typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.REGULAR)
                text = context.carbon(arrivalRoadmapItemModel.journeyCarbon)
                setTextColor(colors.destinationPrimary.contrast)
                forceVisible()
            }
            // This uses exact float equality. For example, with journeyCarbon 3.5F and carCarbon
            // 3.5F, the three car rows are hidden, while 3.5F against 3.6F shows them.
            if (arrivalRoadmapItemModel.journeyCarbon == arrivalRoadmapItemModel.carCarbon) {
                binding.textViewHolderRoadmapArrivalCarCarbonTitle.forceGone()
                binding.textAdapterTextViewHolderRoadmapArrivalCarCarbonDots.forceGone()
                binding.textViewHolderRoadmapArrivalCarCarbon.forceGone()
            } else {
                binding.textViewHolderRoadmapArrivalCarCarbonTitle.apply {
                    typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.REGULAR)
                    setTextColor(colors.destinationPrimary.contrast)
                    forceVisible()
                }
                binding.textAdapterTextViewHolderRoadmapArrivalCarCarbonDots.apply {
                    setTextColor(colors.destinationPrimary.contrast)
                    forceVisible()
                }
                binding.textViewHolderRoadmapArrivalCarCarbon.apply {
                    typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.REGULAR)
                    text = context.carbon(arrivalRoadmapItemModel.carCarbon)
                    setTextColor(colors.destinationPrimary.contrast)
                    forceVisible()
                }
            }
        } else {
            binding.imageViewHolderRoadmapArrivalLeaf.forceGone()
            binding.textViewHolderRoadmapArrivalJourneyCarbonTitle.forceGone()
            binding.textAdapterTextViewHolderRoadmapArrivalJourneyCarbonDots.forceGone()
            binding.textViewHolderRoadmapArrivalJourneyCarbon.forceGone()
            binding.textViewHolderRoadmapArrivalCarCarbonTitle.forceGone()
            binding.textAdapterTextViewHolderRoadmapArrivalCarCarbonDots.forceGone()
            binding.textViewHolderRoadmapArrivalCarCarbon.forceGone()
        }
    }
}
