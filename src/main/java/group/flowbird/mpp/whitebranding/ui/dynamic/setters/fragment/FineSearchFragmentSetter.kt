/*
 * Themes the fine search screen: it casts the binding, recolors the city pick input with the theme
 * color, and gives the floating bottom button the main theme button background.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.FpsSearchFragmentBinding
import group.flowbird.mpp.views.viewFields.FinePickInputEditText
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground

class FineSearchFragmentSetter : FragmentUiParamsBehaviour {

    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        binding as FpsSearchFragmentBinding
        (binding.cityPickInputFieldLayout.editText as? FinePickInputEditText)?.apply {
            setMainColor(uiParams.themeColor)
        }
        binding.floatingBottomButton.root.applyMainThemeButtonBackground(uiParams=uiParams)
    }

}
