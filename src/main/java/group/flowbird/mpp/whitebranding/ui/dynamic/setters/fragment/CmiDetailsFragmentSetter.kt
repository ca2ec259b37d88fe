/*
 * Gives the floating bottom button of the CMI details screen the main theme button background.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.CmiDetailsBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground

class CmiDetailsFragmentSetter : FragmentUiParamsBehaviour {
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        val bind = binding as CmiDetailsBinding
        bind.apply {
            // The button is the root view of the included floatingBottomButton layout.
            floatingBottomButton.root.apply {
                applyMainThemeButtonBackground(uiParams)
            }
        }
    }
}
