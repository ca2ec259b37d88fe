/*
 * Colors the GAS warning screen from UiParams. The message text and the bottom-message drawables
 * get black100, and the bottom message takes the action text color. Three buttons share one style:
 * a primaryColor fill, with label and icon in primaryButton100.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.GasWarningFragmentLayoutBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorTintOnTextViewDrawables
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextActionColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class GASWarningFragmentSetter : FragmentUiParamsBehaviour {

    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        // A null binding or one of another type throws here. After the cast, binding is smart-cast
        // for the rest of the method.
        binding as GasWarningFragmentLayoutBinding
        binding.tvMessage.applyTextColor(uiParams.black100)
        binding.tvBottomMessage.applyTextActionColor(uiParams)
        binding.tvBottomMessage.applyColorTintOnTextViewDrawables(uiParams.black100)
        // The three button blocks are identical, so a color change must be repeated in all three
        // to keep the buttons alike.
        with(binding.btnOpenGAS) {
            applyColorOnButton(uiParams.primaryColor)
            applyTextColor(uiParams.primaryButton100)
            // The icon tint comes from UiParamsSetter.getColorStateList, using the label's color
            // so icon and text match.
            iconTint = UiParamsSetter.getColorStateList(uiParams.primaryButton100)
        }
        with(binding.btnVerifyEmail) {
            applyColorOnButton(uiParams.primaryColor)
            applyTextColor(uiParams.primaryButton100)
            iconTint = UiParamsSetter.getColorStateList(uiParams.primaryButton100)
        }
        with(binding.btnVerifyPhone) {
            applyColorOnButton(uiParams.primaryColor)
            applyTextColor(uiParams.primaryButton100)
            iconTint = UiParamsSetter.getColorStateList(uiParams.primaryButton100)
        }
    }
}
