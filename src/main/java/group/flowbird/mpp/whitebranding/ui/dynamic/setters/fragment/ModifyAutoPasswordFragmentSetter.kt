/*
 * Styles two password screens with one setter and picks the branch by the runtime type of the
 * binding. Both branches give the floating bottom button the main theme background and
 * primaryButton100 text. Only the new-password layout also colours its header and message.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding

import app.helpers.CodeHelpers

import group.flowbird.mpp.databinding.ModifyPasswordBinding
import group.flowbird.mpp.databinding.NewPasswordBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class ModifyAutoPasswordFragmentSetter : FragmentUiParamsBehaviour {

    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {

        // Type checks are used here instead of a cast, so a null binding or any other layout
        // passes through untouched rather than throwing.
        if (binding is ModifyPasswordBinding) {
            binding.floatingBottomButton.root.apply {
                applyMainThemeButtonBackground(uiParams)
                applyTextColor(uiParams.primaryButton100)
            }
        } else if (binding is NewPasswordBinding) {
            // The smart cast from the is check gives access to NewPasswordBinding's fields in this
            // branch.
            CodeHelpers.applyTextBlackColor(
                binding.passwordModificationHeader, "passwordModificationHeader", uiParams, binding.passwordModificationHeader
            )
            CodeHelpers.applyTextBlackColor(
                binding.passwordModificationMessage, "passwordModificationMessage", uiParams, binding.passwordModificationMessage
            )
            binding.floatingBottomButton.root.apply {
                applyMainThemeButtonBackground(uiParams)
                applyTextColor(uiParams.primaryButton100)
            }
        }
    }
}
