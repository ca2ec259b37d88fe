package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.AppTrackerSettingFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnCheckBox
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

/**
 * Setter for the app tracker setting fragment.
 * Applies colors to checkboxes and button based on UI params.
 */
class AppTrackerSettingFragmentSetter : FragmentUiParamsBehaviour {
    /**
     * Sets UI params on the app tracker setting fragment: checkboxes and button.
     *
     * @param binding ViewBinding to configure
     * @param uiParams The UI parameters to apply
     */
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        // The three colors are read once and shared by all three checkboxes, so they always end up
        // styled identically.
        val mainTextColor = uiParams.mainTextColor
        val checkBoxCheckedColor = uiParams.checkBoxCheckedColor
        val checkBoxDefaultColor = uiParams.checkBoxDefaultColor
        // The cast is unchecked, so a null binding or any other binding type throws here before
        // any color is applied.
        val viewBinding = binding as AppTrackerSettingFragmentBinding
        applyColorOnCheckBox(
            viewBinding.checkBoxEssential,
            checkBoxCheckedColor,
            checkBoxDefaultColor,
            mainTextColor
        )
        applyColorOnCheckBox(
            viewBinding.checkBoxTrackers,
            checkBoxCheckedColor,
            checkBoxDefaultColor,
            mainTextColor
        )
        applyColorOnCheckBox(
            viewBinding.checkBoxAnalytical,
            checkBoxCheckedColor,
            checkBoxDefaultColor,
            mainTextColor
        )
        // Button background and text color are set separately, so the label color has to contrast
        // with primaryColor.
        viewBinding.button.applyColorOnButton(uiParams.primaryColor)
        viewBinding.button.applyTextColor(uiParams.primaryButton100)
    }
}
