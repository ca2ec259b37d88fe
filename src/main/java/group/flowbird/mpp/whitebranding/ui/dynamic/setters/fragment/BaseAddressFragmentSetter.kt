package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import app.helpers.CodeHelpers
import group.flowbird.mpp.databinding.MyPersonalDataAddressLayoutBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

/**
 * Setter for address form fragments.
 * Applies UI parameters to address title, button background and text color.
 */
class BaseAddressFragmentSetter : FragmentUiParamsBehaviour {
    /**
     * Sets UI params on the address fragment: address title and main button.
     *
     * @param binding ViewBinding to configure (MyPersonalDataAddressLayoutBinding)
     * @param uiParams The UI parameters to apply
     */
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        // An unchecked cast, so a null or different binding throws instead of being skipped.
        val viewBinding = binding as MyPersonalDataAddressLayoutBinding
        // The view is passed twice along with its name as a string key, so that string has to stay
        // in step with the view id.
        CodeHelpers.applyTextBlackColor(
            viewBinding.addressTitle,
            "addressTitle",
            uiParams,
            viewBinding.addressTitle
        )
        // Both calls target the included button's root, not the include wrapper.
        val buttonRoot = viewBinding.button.root
        applyMainThemeButtonBackground(buttonRoot, uiParams)
        buttonRoot.applyTextColor(uiParams.primaryButton100)
    }
}
