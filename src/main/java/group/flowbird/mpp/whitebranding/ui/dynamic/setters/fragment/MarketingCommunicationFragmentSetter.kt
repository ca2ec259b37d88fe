/*
 * Colors the marketing communication screen. Both opt-in checkboxes get the same checked, default
 * and third color, and the bottom button gets a primaryColor fill with primaryButton100 text.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.MarketingCommunicationFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnCheckBox
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class MarketingCommunicationFragmentSetter : FragmentUiParamsBehaviour {

    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        // Named primaryColor but holds mainTextColor; it is passed as the third argument of
        // applyColorOnCheckBox for both checkboxes.
        val primaryColor = uiParams.mainTextColor
        val checked = uiParams.checkBoxCheckedColor
        val normal = uiParams.checkBoxDefaultColor
        binding as MarketingCommunicationFragmentBinding
        binding.checkBoxLatestNews.applyColorOnCheckBox(checked, normal, primaryColor)
        binding.checkBoxLatestPromo.applyColorOnCheckBox(checked, normal, primaryColor)

        // button is a nested binding, so the styling is applied to its root view.
        binding.button.root.apply {
            applyColorOnButton(uiParams.primaryColor)
            applyTextColor(uiParams.primaryButton100)
        }
    }
}
