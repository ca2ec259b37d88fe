/*
 * Validates a card label field on every text change, shows a translated error when the label
 * passes the Luhn check, and records the latest outcome in currentlyValid.
 */
package group.flowbird.mpp.validation.validator

import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.Luhn

class CardLabelValidator(input: TextInputLayout) : OnTextChangeValidator(input) {
    var currentlyValid: Boolean = true

    override fun validate(): Boolean {
        super.validate()
        val cardLabel = input?.editText?.text?.toString()
        // a label that passes the Luhn check looks like a card number and is rejected
        if (cardLabel == null || !Luhn(cardLabel).isValid()) {
            // A null text or a label that fails Luhn is accepted, and the error cleared by super
            // stays cleared.
            currentlyValid = true
        } else {
            input?.let { it.error = DynamicViewUtils.getTranslatedText(it.context, R.string.simple_wallet_rejected_card_label_message) }
            currentlyValid = false
            return false
        }

        return true
    }

}
