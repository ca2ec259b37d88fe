/*
 * Recolors the payment step screen from a UiParams palette. setParams casts the generic binding
 * and paints the container background. It then walks the gas header, bank card and
 * add-payment-method layouts in order, passing each view to shared color helpers. Nothing is
 * stored between calls.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.FragmentPaymentStepBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

class PaymentStepFragmentSetter : FragmentUiParamsBehaviour {
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        // Any binding other than FragmentPaymentStepBinding, or null, makes this cast throw before
        // any view is changed.
        val paymentBinding = binding as FragmentPaymentStepBinding

        paymentBinding.container.setBackgroundColorForView(uiParams.mainBGColor)

        // gas header layout
        with(paymentBinding.gasHeaderLayout) {
            // This overload takes the whole UiParams and picks the text color inside the helper.
            headerText.applyTextColor(uiParams)
            headerMessageTextView.applyTextColor(uiParams)
        }

        // bank card layout
        with(paymentBinding.cardContainer) {
            // text colors
            bankCardTitle.applyTextColor(uiParams)
            bankCardMaskedNumber.applyTextColor(uiParams)
            expiryDateText.applyTextColor(uiParams)
            cardHolderText.applyTextColor(uiParams)
            cardHolderTitle.applyTextColor(uiParams)
            expiryDateTitle.applyTextColor(uiParams)

            // button text/background colors
            btnBankCardContinue.applyColorOnButton(uiParams.primaryColor)
            // A primaryColor background with primaryButton100 text is the same pairing the direct
            // debit, registration and continue buttons get.
            btnBankCardContinue.applyTextColor(uiParams.primaryButton100)

            // other views
            UiParamsSetter.applySmallRadiusBackgroundColor(itemBankCardContainer, uiParams.directDebitColor)
        }

        // bottom other layout
        with(paymentBinding.addPaymentMethodContainer) {
            // The add card label and icon tint share textSecondaryButtonColor, so they match each
            // other on the secondaryThemeColor button.
            addBankCardButton.applyColorOnButton(uiParams.secondaryThemeColor)
            addBankCardText.applyTextColor(uiParams.textSecondaryButtonColor)
            addBankCardIcon.applyTintColorOnImageView(uiParams.textSecondaryButtonColor)
            directDebitButton.applyColorOnButton(uiParams.primaryColor)
            directDebitText.applyTextColor(uiParams.primaryButton100)
        }
    }
}
