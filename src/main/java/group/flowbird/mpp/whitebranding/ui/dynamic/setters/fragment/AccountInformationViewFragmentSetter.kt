/*
 * Colors the account information screen: the login icon, the phone number input field and the
 * floating bottom button. setParams casts its binding to AccountInfoBinding without a check, so
 * null or any other binding type throws.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding

import group.flowbird.mpp.databinding.AccountInfoBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnEditText
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.getIconColorFromUiParams

/**
 * This class is responsible for applying white branding (color) attributes to the UI components
 * of the account information screen.
 * */

class AccountInformationViewFragmentSetter: FragmentUiParamsBehaviour {
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        (binding as AccountInfoBinding).apply {
            // The login icon uses the shared icon color from getIconColorFromUiParams. The phone
            // field's EditText then gets themeColor, a step that is skipped through the safe call
            // when the input field has no EditText.
            loginImageView.applyTintColorOnImageView(tintColor = uiParams.getIconColorFromUiParams())
            (phoneNumberInputField.editText)?.applyColorOnEditText(uiParams.themeColor)
            // As on the company account screen, the button background and its label color are
            // applied together, with the label in primaryButton100.
            floatingBottomButton.root.apply{
                applyMainThemeButtonBackground(uiParams)
                applyTextColor(textColor = uiParams.primaryButton100)

            }
        }
    }
}
