/*
 * Fills the "my position" row. It sets the row's accessibility description from a string resource,
 * tints the icon with the primary color and sets the label font. A progress bar shows only while
 * isLoading is true.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter

import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.extension.tint
import com.garlato.navitia.sdk.engine.design.util.FontStyle
import com.garlato.navitia.sdk.engine.design.util.FontType
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderJourneysMyPositionBinding

internal class MyPositionJourneysViewHolder(private val binding: NavitiaJourneyHolderJourneysMyPositionBinding)
    : JourneysViewHolder(binding.root) {

    fun fillView(isLoading: Boolean) {
        binding.root.apply {
            contentDescription = context.getString(R.string.my_position)
        }

        binding.imageViewHolderAutoCompletionMyPositionIcon.tint(colors.primary.value)

        binding.textViewHolderAutoCompletionMyPositionName.apply {
            typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
        }

        binding.contentLoadingProgressBarHolderAutoCompletionMyPosition.apply {
            // Both branches set visibility explicitly, because a recycled row may still show the
            // spinner from an earlier bind.
            if (isLoading) forceVisible() else forceGone()
        }
    }

    internal companion object {
        const val ID = 7
    }
}
