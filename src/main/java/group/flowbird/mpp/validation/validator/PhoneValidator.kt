/*
 * Validates a phone field when phone display is enabled in uiParams. It strips characters via
 * StringUtils.getOnlyNumString, applies the empty check, and for a PhoneTextInputLayout parses the
 * text with that layout's region code and checks the result with libphonenumber. A parsed number
 * is kept in phoneNumber even if it then proves invalid, and other layout types pass once
 * non-empty.
 */
package group.flowbird.mpp.validation.validator

import com.google.android.material.textfield.TextInputLayout
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import group.flowbird.mpp.R
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.StringUtils
import group.flowbird.mpp.utils.parsePhoneNumber
import group.flowbird.mpp.views.viewFields.PhoneTextInputLayout
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

class PhoneValidator(
    input: TextInputLayout?,
    val uiParams: UiParams,
    afterFocusChangeValidation: Boolean = true
) :
    EmptyOnFocusChangeValidator(input, afterFocusChangeValidation) {

    private val phoneNumberUtil = PhoneNumberUtil.getInstance()

    var phoneNumber: Phonenumber.PhoneNumber? = null
        private set

    override val emptyErrorTextResId: Int
        get() = R.string.authent_create_account_step_one_empty_phone_message_text

    private fun stripNonDigits() {
        val dirty = input?.editText?.text.toString()
        // Rewrites the field text on every validate call, even when the cleaned text is unchanged.
        input?.editText?.setText(StringUtils.getOnlyNumString(dirty))
    }

    override fun validate(): Boolean {

        // When the field is hidden, it is neither cleaned nor checked, and any earlier error text
        // stays.
        if (!uiParams.isPhoneNumberVisibilityEnabled) {
            return true
        }

        stripNonDigits()

        val isValid = super.validate()

        return when {
            // super has already set the empty-field error.
            !isValid -> {
                // do nothing
                false
            }
            input is PhoneTextInputLayout -> {
                val phoneInput = input as PhoneTextInputLayout
                val content = phoneInput.editText?.text ?: return false
                val phone = content.toString()
                val phoneNumber = parsePhoneNumber(phone, phoneInput.regionCode)

                // return false if failed to parse phone
                if (phoneNumber == null) {
                    // A parse failure returns false without setting an error, and phoneNumber
                    // keeps its previous value.
                    false
                } else {

                    this.phoneNumber = phoneNumber

                    val validNumber = phoneNumberUtil.isValidNumber(phoneNumber)

                    if (!validNumber) {
                        (input as PhoneTextInputLayout).let { it.error = DynamicViewUtils.getTranslatedText(it.context, R.string.my_account_informations_edit_invalid_phone_message_text) }
                    }

                    validNumber

                }
            }
            else -> {
                // do nothing
                true
            }
        }
    }

}
