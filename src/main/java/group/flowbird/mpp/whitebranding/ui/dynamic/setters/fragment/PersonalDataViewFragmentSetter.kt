/*
 * Applies the palette to the personal data screen by coloring the address header text and giving
 * the floating bottom button the main theme background.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.PersonalDataFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class PersonalDataViewFragmentSetter : FragmentUiParamsBehaviour {
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        // This bare cast smart-casts binding for the lines below, and a different binding type or
        // null throws here.
        binding as PersonalDataFragmentBinding
        binding.addressHeader.applyTextColor(uiParams)
        binding.floatingBottomButton.root.applyMainThemeButtonBackground(uiParams)
    }
}
