/*
 * Applies branding to the modify-email screen: the container background takes mainBGColor, the
 * header goes through CodeHelpers.applyTextBlackColor, and the confirm button gets a primaryColor
 * fill with primaryButton100 text.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding

import app.helpers.CodeHelpers

import group.flowbird.mpp.databinding.ModifyEmailFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

class ModifyEmailFragmentSetter : FragmentUiParamsBehaviour {

    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {

        // Throws if the binding is null or not a ModifyEmailFragmentBinding, so the caller must
        // pass the matching layout.
        val layoutBinding = binding as ModifyEmailFragmentBinding

        layoutBinding.container.setBackgroundColorForView(uiParams.mainBGColor)
        // The string argument spells out the binding property name, following the pattern used
        // across these setters.
        CodeHelpers.applyTextBlackColor(
            layoutBinding.headerTextView,
            "headerTextView",
            uiParams,
            layoutBinding.headerTextView,
        )
        layoutBinding.btnComfirm.applyColorOnButton(uiParams.primaryColor)
        layoutBinding.btnComfirm.applyTextColor(uiParams.primaryButton100)

    }
}
