/*
 * Lets the customer type a pCard number and saves it as the payment method through the credit-card
 * base flow, with no provider web page involved. initViews fills the field with the saved card's
 * masked number and keeps the OK button enabled only while the field holds non-blank text.
 * submitCard strips spaces and closes the activity when the masked number is left untouched;
 * otherwise it hands the number to updateCustomerPaymentMean with the pCard back-office code.
 */
package group.flowbird.mpp.fragments.creditCard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.PcardReristrationBinding
import group.flowbird.mpp.enumeration.PCardType
import group.flowbird.mpp.payments.DataProcessJSI
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.PCardRegistrationFragmentSetter

/**
 * Registers a pCard: the provider has no web form, the customer types the card number, which is
 * saved as the payment method.
 */
class PCardRegistrationFragment : CreditCardFragment() {

    /**
     * Works only after initViewBinding has inflated a PcardReristrationBinding; with any other
     * binding the cast throws.
     */
    private val pCardBinding: PcardReristrationBinding
        get() = binding as PcardReristrationBinding

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        PcardReristrationBinding.inflate(inflater, container, false)

    override fun getLogTAG(): String = PCardRegistrationFragment::class.java.name

    override fun getJavaScriptInterface(): DataProcessJSI? = null

    override fun initPaymentDataParams(): HashMap<String, String>? = null

    override fun onUserAuthenticatedOnResume() {
    }

    override fun onSuccessWebViewUrlHandled(url: String) {
        // No web form is shown, so no provider page comes back.
    }

    override fun initViews() {
        PCardRegistrationFragmentSetter().setParams(binding, uiParams)
        with(pCardBinding) {
            titleTextView.text = getTranslatedString(R.string.tutorial_third_step_payment_selection_p_card_label)
            savedPaymentMethod?.data?.maskedPANNumber?.let { loginEditText.setText(it) }
            okButton.applyMainThemeButtonBackground(uiParams)
            // Set once before the listener is attached, so a prefilled masked number starts with
            // the button enabled; from then on the listener follows every edit.
            okButton.isEnabled = !loginEditText.text.isNullOrBlank()
            loginEditText.doAfterTextChanged { okButton.isEnabled = !it.isNullOrBlank() }
            okButton.setOnClickListener { submitCard() }
        }
    }

    private fun submitCard() {
        // Spaces are removed, so "1234 5678" is sent as "12345678"; a field of only spaces becomes
        // empty and the method returns without doing anything.
        val cardNumber = pCardBinding.loginEditText.text?.toString()?.replace(" ", "")
        if (cardNumber.isNullOrEmpty()) return
        // The saved card's masked number, left as shown, is no card number: the card stays as it is.
        if (pCardBinding.loginEditText.text?.toString() == savedPaymentMethod?.data?.maskedPANNumber) {
            activity?.finish()
            return
        }
        hideSoftKeyboard()
        updateCustomerPaymentMean(cardNumber, PCardType.PCARD.cardCodeBO, cardNumber, null)
    }
}
