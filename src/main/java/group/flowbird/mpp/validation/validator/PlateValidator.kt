/*
 * Plate field validator that only requires non-empty text; unlike the phone validator, focus-loss
 * checking is off unless the caller enables it.
 */
package group.flowbird.mpp.validation.validator

import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R

/**
 * Simple plate validator on focus change (see [EmptyOnFocusChangeValidator])
 */
class PlateValidator(
    input: TextInputLayout,
    afterFocusChangeValidation: Boolean = false
) :
    EmptyOnFocusChangeValidator(input, afterFocusChangeValidation) {
    override val emptyErrorTextResId: Int
        get() = R.string.authent_create_account_step_three_empty_plate_message_text
}
