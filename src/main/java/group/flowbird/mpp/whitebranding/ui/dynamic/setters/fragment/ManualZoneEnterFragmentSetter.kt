/*
 * Styles the manual zone entry screen. The container and divider get background colors, and the
 * zone code field gets text and hint colors. The info icon is tinted, and the floating bottom
 * button gets the main theme background with primaryButton100 text.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.ManualZoneEnterFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

class ManualZoneEnterFragmentSetter : FragmentUiParamsBehaviour {
    override fun setParams(
        binding: ViewBinding?,
        uiParams: UiParams
    ) {
        binding as ManualZoneEnterFragmentBinding

        binding.manualZoneContainer.setBackgroundColorForView(uiParams.subViewBGColor)
        binding.dividerZoneCode.root.setBackgroundColorForView(uiParams.black20)
        binding.zoneCodeEditText.apply {
            applyTextColor(uiParams.mainTextColor)
            setHintTextColor(uiParams.inputHintTextColor)
        }
        // The info icon uses the hint color, so it matches the zone code field's hint text.
        binding.zoneCodeInfo.applyTintColorOnImageView(uiParams.inputHintTextColor)
        binding.floatingBottomButton.root.apply {
            applyMainThemeButtonBackground(uiParams)
            applyTextColor(uiParams.primaryButton100)
        }
    }

}
