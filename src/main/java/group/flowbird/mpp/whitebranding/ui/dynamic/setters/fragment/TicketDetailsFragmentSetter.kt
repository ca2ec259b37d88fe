/*
 * Styles the ticket details screen. The extension and stop buttons get the main theme button
 * background, and the warning box uses warning100 for its title, its message and its border.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import android.graphics.drawable.GradientDrawable
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.TicketDetailsBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class TicketDetailsFragmentSetter : FragmentUiParamsBehaviour {

    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        val binding = binding as TicketDetailsBinding

        binding.extensionButton applyMainThemeButtonBackground uiParams
        binding.stopButton applyMainThemeButtonBackground uiParams

        //WaringLayout
        binding.prdbWarningLayout.PRDBWaringTitleTextView applyTextColor uiParams.warning100 //Title
        binding.prdbWarningLayout.PRDBWaringMessageTextView applyTextColor uiParams.warning100 //Body text
        // The border is recoloured by changing the stroke of the existing background, with the
        // width read in pixels from the divider height dimension.
        binding.prdbWarningLayout.getRoot().apply {
            //Set layout background with new colors (border)
            val strokeWidth = resources.getDimensionPixelSize(R.dimen.divider_height)
            // The background must be a GradientDrawable, because any other drawable type makes
            // this cast throw.
            val drawable = background as GradientDrawable
            drawable.setStroke(strokeWidth, uiParams.warning100)
        }
    }

}
