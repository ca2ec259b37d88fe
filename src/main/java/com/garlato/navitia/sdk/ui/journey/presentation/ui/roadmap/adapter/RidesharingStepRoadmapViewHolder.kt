/*
 * Builds one ridesharing step row of the roadmap list. fillView turns a
 * RidesharingStepRoadmapItemModel into a "towards" sentence with the arrival name in bold, a
 * duration in full format, a provider or mode icon, and the provider name. The same sentence and
 * duration also form the row's content description, so the shown and spoken text match.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.adapter

import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import com.garlato.navitia.sdk.engine.design.extension.sectionModeIcon
import com.garlato.navitia.sdk.engine.design.util.FontStyle
import com.garlato.navitia.sdk.engine.design.util.FontType
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.core.util.extension.duration
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderRoadmapRidesharingStepBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.RidesharingStepRoadmapItemModel

class RidesharingStepRoadmapViewHolder(private val binding: NavitiaJourneyHolderRoadmapRidesharingStepBinding) : RoadmapViewHolder(binding.root) {
    companion object {
        /**
         * View type key. The adapter sends items whose viewType equals this value to this holder,
         * so it must differ from every other roadmap holder ID.
         */
        const val ID = 6
    }

    fun fillView(ridesharingStepRoadmapItemModel: RidesharingStepRoadmapItemModel) {
        val textToRead = SpannableStringBuilder()

        val toward = String.format(itemView.context.getString(R.string.ridesharing_towards), ridesharingStepRoadmapItemModel.arrival)
        // The bold span covers the first place the arrival name appears in the formatted sentence.
        // If the text were "Towards Lyon" with arrival "Lyon", startIndex is 8 and the span runs
        // from 8 to 12.
        val startIndex = toward.indexOf(ridesharingStepRoadmapItemModel.arrival)

        val ss = SpannableString(toward)
        ss.setSpan(StyleSpan(Typeface.BOLD), startIndex, startIndex + ridesharingStepRoadmapItemModel.arrival.length, 0)
        textToRead.append(ss)

        val durationStr = binding.root.context.duration(ridesharingStepRoadmapItemModel.duration, useFullFormat = true)
        // Turning the builder into a string keeps only its characters and drops the bold style,
        // and the duration is joined after a period.
        binding.root.contentDescription = "$textToRead. $durationStr."

        val imageView = binding.imageViewHolderRoadmapRidesharingStepIcon
        // The mode icon is used when no provider icons are set up or the step has no network name.
        // Otherwise the provider icon is tried, and the mode icon is still the fallback when it
        // returns null.
        if(config.providersResources.isEmpty() || ridesharingStepRoadmapItemModel.network.isEmpty()) {
            imageView.setImageDrawable(
                imageView.context.sectionModeIcon(
                    ridesharingStepRoadmapItemModel.mode
                )
            )
        } else {
            imageView.setImageDrawable(
                config.providerIcon(imageView.context, ridesharingStepRoadmapItemModel.network)
                    ?: imageView.context.sectionModeIcon(
                        ridesharingStepRoadmapItemModel.mode
                    )
            )
        }

        val network = binding.textViewHolderRoadmapRidesharingProvider
        network.typeface = config.font(network.context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
        network.text = ridesharingStepRoadmapItemModel.network

        val step = binding.textViewHolderRoadmapRidesharingStep
        step.typeface = config.font(step.context, FontType.ALPHANUMERIC, FontStyle.REGULAR)
        step.text = textToRead

        val ridesharingDuration = binding.textViewHolderRoadmapRidesharingDuration
        ridesharingDuration.typeface = config.font(ridesharingDuration.context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
        ridesharingDuration.text = durationStr
    }
}
