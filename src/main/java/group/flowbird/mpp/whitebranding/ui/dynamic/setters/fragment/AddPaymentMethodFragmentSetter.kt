/*
 * Colours the two buttons of the add payment method screen, with bank card as the secondary button
 * and direct debit as the primary one.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.AddPaymentMedthodFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

class AddPaymentMethodFragmentSetter : FragmentUiParamsBehaviour {
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        // The cast throws on a null or foreign binding, and every view below lives in the nested
        // addPaymentMethodContainer.
        with ((binding as AddPaymentMedthodFragmentBinding).addPaymentMethodContainer) {
            addBankCardButton.applyColorOnButton(uiParams.secondaryThemeColor)
            // Text and icon share textSecondaryButtonColor, so one palette entry colours both
            // parts of the bank card button.
            addBankCardText.applyTextColor(uiParams.textSecondaryButtonColor)
            addBankCardIcon.applyTintColorOnImageView(uiParams.textSecondaryButtonColor)
            directDebitButton.applyColorOnButton(uiParams.primaryColor)
            directDebitText.applyTextColor(uiParams.primaryButton100)
        }
    }
}
