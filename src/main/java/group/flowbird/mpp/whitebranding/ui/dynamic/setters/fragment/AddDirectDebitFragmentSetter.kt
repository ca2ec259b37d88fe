/*
 * Colours the direct debit form from UiParams: the container background, two consent checkboxes,
 * the retrieve button and the bank card input.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.AddDirectDebitFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnCheckBox
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnTextInputLayout
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

class AddDirectDebitFragmentSetter: FragmentUiParamsBehaviour {
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        (binding as AddDirectDebitFragmentBinding?)?.let {
            it.container.setBackgroundColorForView(uiParams.mainBGColor)
            // Unlike the other checkbox setters here, these use primaryColor when checked and
            // black20 by default. textBlackColor is passed in and then also set on the text
            // directly.
            it.grantPaymentCheckbox.applyColorOnCheckBox(uiParams.primaryColor, uiParams.black20, uiParams.textBlackColor)
            it.grantPaymentCheckbox.applyTextColor(uiParams.textBlackColor)
            it.savePaymentCheckbox.applyColorOnCheckBox(uiParams.primaryColor, uiParams.black20, uiParams.textBlackColor)
            it.savePaymentCheckbox.applyTextColor(uiParams.textBlackColor)
            it.btnRetrieveInfo.applyColorOnButton(uiParams.primaryColor)
            it.btnRetrieveInfo.applyTextColor(uiParams.primaryButton100)
            it.selectBankCardTextInput.applyColorOnTextInputLayout(uiParams)
        }
    }
}
