/*
 * Gives the modify-phone screen the same styling as the email screen, plus colouring of the image
 * inside the phone input field from UiParams. The background, header and confirm button follow the
 * same mainBGColor, applyTextBlackColor and primaryColor/primaryButton100 scheme.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding

import app.helpers.CodeHelpers

import group.flowbird.mpp.databinding.ModifyPhoneNumberFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnImageInPhoneTextField
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

class ModifyPhoneNumberFragmentSetter : FragmentUiParamsBehaviour {

    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {

        // Throws on a null or mismatched binding, so only ModifyPhoneNumberFragmentBinding may
        // reach this setter.
        val layoutBinding = binding as ModifyPhoneNumberFragmentBinding

        layoutBinding.container.setBackgroundColorForView(uiParams.mainBGColor)
        CodeHelpers.applyTextBlackColor(
            layoutBinding.headerTextView,
            "headerTextView",
            uiParams,
            layoutBinding.headerTextView,
        )

        // This call receives the whole UiParams rather than one colour, so the values it reads are
        // decided inside that extension.
        layoutBinding.phoneSelectionInputField.applyColorOnImageInPhoneTextField(uiParams)
        layoutBinding.btnComfirm.applyColorOnButton(uiParams.primaryColor)
        layoutBinding.btnComfirm.applyTextColor(uiParams.primaryButton100)

    }
}
