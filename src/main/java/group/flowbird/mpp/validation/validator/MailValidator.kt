/*
 * Validates an email field. When email display is enabled in uiParams, it requires non-empty text
 * and then a format accepted by ParkeonUtils.isCorrectEmail; otherwise it returns true.
 */
package group.flowbird.mpp.validation.validator

import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

class MailValidator(input: TextInputLayout?, val uiParams: UiParams) :
        EmptyAbstractValidator(input) {
    override val emptyErrorTextResId: Int
        get() = R.string.my_account_informations_edit_empty_email_message_text

    override fun validate(): Boolean {
        var isValid = super.validate()

        if (uiParams.isEmailVisibilityEnabled) {
            if (isValid) {
                // Only reached when super found non-null text, so toString cannot produce the
                // string "null" here.
                val mailContent = input?.editText?.text.toString()

                if (!ParkeonUtils.isCorrectEmail(mailContent)) {
                    val errorMessage: String? = input?.context?.getString(R.string.authent_create_account_step_one_invalid_email_message_text)
                    // Passes the plain resource string from the previous line to the translation
                    // helper alongside the resource id.
                    input?.let { it.error = DynamicViewUtils.getTranslatedText(it.context, R.string.authent_create_account_step_one_invalid_email_message_text, errorMessage) }
                    isValid = false
                }
            }

            return isValid
        }

        return true
    }
}
