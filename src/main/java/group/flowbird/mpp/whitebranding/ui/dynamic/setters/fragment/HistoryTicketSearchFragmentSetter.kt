/*
 * Styles the history ticket search screen. The search button gets the main theme background with
 * primaryButton100 text, and the city, card and kind pick fields are colored with the theme color.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.FragmentHistoryTicketSearchBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class HistoryTicketSearchFragmentSetter : FragmentUiParamsBehaviour {
    override fun setParams(
        binding: ViewBinding?,
        uiParams: UiParams
    ) {
        // Despite its name, this local holds themeColor, not primaryColor; it feeds all three pick
        // fields.
        val primaryColor = uiParams.themeColor
        binding as FragmentHistoryTicketSearchBinding

        binding.searchButton.apply {
            applyMainThemeButtonBackground(uiParams)
            applyTextColor(uiParams.primaryButton100)
        }

        binding.cityPickField.setColor(primaryColor)
        binding.cardPickField.setColor(primaryColor)
        binding.kindPickField.setColor(primaryColor)
    }
}
