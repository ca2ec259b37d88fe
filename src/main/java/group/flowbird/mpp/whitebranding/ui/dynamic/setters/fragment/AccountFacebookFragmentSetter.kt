/*
 * Colors the Facebook account screen's management text and the label inside its Facebook button,
 * which takes subViewBGColor. The binding is cast without a check, so it must be a non-null
 * FacebookAccountFragmentBinding or the call throws.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding

import group.flowbird.mpp.databinding.FacebookAccountFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class AccountFacebookFragmentSetter: FragmentUiParamsBehaviour {
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        (binding as FacebookAccountFragmentBinding).apply {
            facebookAccountManagementText.applyTextColor(uiParams)
            facebookButton.facebookText.applyTextColor(uiParams.subViewBGColor)
        }
    }
}
