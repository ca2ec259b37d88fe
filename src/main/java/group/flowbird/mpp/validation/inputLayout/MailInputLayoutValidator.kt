/*
 * Validates an email field only when the dynamic UI params enable email visibility. An empty
 * address gets the empty-value message and a badly formed one gets the invalid-format message, and
 * otherwise any earlier error is cleared. The params manager is injected in init from the
 * application root component, and validate reads the params again on each run.
 */
package group.flowbird.mpp.validation.inputLayout

import android.content.Context
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import javax.inject.Inject
import kotlin.jvm.JvmField

class MailInputLayoutValidator(
    context: Context,
    textInputLayout: TextInputLayout?,
    afterFocusChangeValidation: Boolean
) :
    TextInputLayoutValidator(context, textInputLayout, afterFocusChangeValidation) {

    @JvmField
    @Inject
    var dynamicUiParamsManager: DynamicUiParamsManager? = null

    init {
        // If the root component is null, injection does not happen and the manager stays null.
        ApplicationParkeon.rootComponent?.inject(this)
    }

    override fun validate(): Boolean {
        var valid = true

        // INIT VALIDATION
        textInputLayout?.error = null
        val uiParams: UiParams? = dynamicUiParamsManager?.retrieveUiParams()
        // VALIDATION PROCESS

        uiParams?.takeIf {
            it.isEmailVisibilityEnabled
        }?.let {
            val email = editText?.text.toString()
            when {
                email.isEmpty() -> {
                    textInputLayout?.error =
                        getResourceString(R.string.authent_create_account_step_one_empty_email_message_text)
                    valid = false
                }
                ParkeonUtils.isCorrectEmail(email).not() -> {
                    textInputLayout?.error =
                        getResourceString(R.string.authent_create_account_step_one_invalid_email_message_text)
                    valid = false
                }
            }
        }
        return valid
    }
}
