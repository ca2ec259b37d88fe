/*
 * Validates a password change. The inherited checks cover the new password field. A separate
 * validator checks the current-password field against the expected current password.
 */
package group.flowbird.mpp.validation.fieldsValidator;

import android.content.Context;

import com.google.android.material.textfield.TextInputLayout;

import group.flowbird.mpp.validation.inputLayout.CurrentPasswordInputLayoutValidator;

public class PasswordModifyingFieldValidator extends PasswordCreatingFieldValidator {

    private final CurrentPasswordInputLayoutValidator currentPasswordValidator;

    public PasswordModifyingFieldValidator(Context context, String currentPassword, TextInputLayout currentPasswordTIL, TextInputLayout newPasswordTIL) {
        super(context, newPasswordTIL);
        this.currentPasswordValidator = new CurrentPasswordInputLayoutValidator(context, currentPassword, currentPasswordTIL, true);
    }

    @Override
    public boolean validate() {
        boolean result;

        result = super.validate();

        // The current-password check runs even when the new-password check has already failed, so
        // both validators run in a single pass. The form is valid only if both pass.
        if(!currentPasswordValidator.validate()) {
            result = false;
        }

        return result;
    }
}
