/*
 * Applies theme colors from UiParams to the fleet payment screen: the invoice icon and title, the
 * save button, and the saved card's labels. setParams first checks the binding type, then works
 * through two nested bindings, afterInvoiceView and paymentMethodView, styling each view in turn.
 * Text labels all go through CodeHelpers.applyTextBlackColor, which takes the view, a string equal
 * to its field name, uiParams and the view again.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import app.helpers.CodeHelpers
import group.flowbird.mpp.databinding.BaseFleetPaymentFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

/**
 * Setter for fleet payment fragment: invoice icon, title, save button, and payment method labels.
 */
class BaseFleetPaymentFragmentSetter : FragmentUiParamsBehaviour {
    /**
     * Applies dynamic UI parameters to fleet payment fragment view elements.
     *
     * @param binding The view binding instance (expected to be [BaseFleetPaymentFragmentBinding])
     * @param uiParams The UI parameters to apply (e.g., colors)
     */
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        // The `as?` cast with return means a null or differently typed binding leaves every view
        // unchanged instead of throwing.
        val viewBinding = binding as? BaseFleetPaymentFragmentBinding ?: return
        val afterInvoiceView = viewBinding.afterInvoiceView
        // The icon tint uses primaryIcon100, not primaryColor.
        afterInvoiceView.ivPayment.applyTintColorOnImageView(uiParams.primaryIcon100)
        CodeHelpers.applyTextBlackColor(
            afterInvoiceView.tvTitle,
            "tvTitle",
            uiParams,
            afterInvoiceView.tvTitle
        )
        val saveButtonRoot = viewBinding.btnSave.root
        // The button background takes primaryColor and its label takes primaryButton100, both set
        // on the included layout's root.
        saveButtonRoot.applyColorOnButton(uiParams.primaryColor)
        saveButtonRoot.applyTextColor(uiParams.primaryButton100)
        val paymentMethodBinding = viewBinding.paymentMethodView
        // Each of these four label calls repeats the view's field name as a string literal.
        CodeHelpers.applyTextBlackColor(
            paymentMethodBinding.cardLabel,
            "cardLabel",
            uiParams,
            paymentMethodBinding.cardLabel
        )
        CodeHelpers.applyTextBlackColor(
            paymentMethodBinding.maskedPan,
            "maskedPan",
            uiParams,
            paymentMethodBinding.maskedPan
        )
        CodeHelpers.applyTextBlackColor(
            paymentMethodBinding.cardHolderTitle,
            "cardHolderTitle",
            uiParams,
            paymentMethodBinding.cardHolderTitle
        )
        CodeHelpers.applyTextBlackColor(
            paymentMethodBinding.expiryDateTitle,
            "expiryDateTitle",
            uiParams,
            paymentMethodBinding.expiryDateTitle
        )
    }
}
