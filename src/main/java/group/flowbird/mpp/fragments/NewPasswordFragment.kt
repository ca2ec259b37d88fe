/*
 * Reset-password screen that reuses the auto-password modification flow. When attached, it reads
 * the reset token, platform, identifier and code from the launching activity's intent extras. It
 * inflates its own binding and supplies the button, input field and header that the base class
 * drives. A 404 API error opens a non-cancelable popup, and a successful change shows a snackbar
 * that leads back to login.
 */
package group.flowbird.mpp.fragments

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.ForgotPasswordActivity
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.databinding.NewPasswordBinding
import group.flowbird.mpp.fragments.account.passwordModifying.ModifyAutoPasswordFragment
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.views.viewFields.PasswordTextInputLayout

class NewPasswordFragment : ModifyAutoPasswordFragment() {
    private val headerLabelResId: Int = R.string.login_reset_password_form_header_label

    /**
     * After dismissing, a phone-based reset only finishes the host activity. Otherwise
     * ForgotPasswordActivity is started first and the host is then finished.
     */
    private fun onLinkExpiredDialogClick(fragment: NewPasswordFragment, di: DialogInterface, i: Int) {
        di.dismiss()
        if (fragment.uiParams.isResetPasswordViaPhone) {
            val activity = fragment.activity
            activity?.finish()
        } else {
            fragment.startActivity(Intent(fragment.activity, ForgotPasswordActivity::class.java))
            val activity = fragment.activity
            activity?.finish()
        }
    }

    /**
     * The cast holds only once binding is the NewPasswordBinding returned by initViewBinding;
     * otherwise it throws ClassCastException.
     */
    private fun requireNewPasswordBinding() =  binding as NewPasswordBinding

    override fun displayUnSuccessResponseErrorMessage(error: ParkeonApiError) {
        // A 404 gets the expired-link popup, which is skipped when the fragment has no context.
        // Every other code falls back to the generic alert built from messageId.
        if (error.errorCode == 404) {// link expired
            context?.run {
                val dialog = Popup(this, uiParams)
                // Because the popup cannot be cancelled, OK is its only exit, and OK always
                // finishes the activity.
                dialog.setCancelable(false)
                dialog.setMessage(dialog.getTranslatedString(R.string.login_reset_password_form_error_link_expired))

                dialog.setPositiveButton(R.string.general_ok) { dialogInterface, i -> onLinkExpiredDialogClick(this@NewPasswordFragment, dialogInterface, i) }
                displayDialog(dialog)
            }
        } else {
            showAlertDialog(error.messageId)
        }
    }

    override val floatingBottomButton: Button get() = requireNewPasswordBinding().floatingBottomButton.root

    override val headerStringResId get() = headerLabelResId

    /**
     * The text is read from the new-password field itself, so the confirmation text always equals
     * the entered password.
     */
    override val newPasswordConfirmText: String
        get() = newPasswordInputField.editText?.text?.toString().orEmpty()

    override val newPasswordInputField: PasswordTextInputLayout
        get() = requireNewPasswordBinding().newPasswordTextInputField

    override fun initViews() {
        super.initViews()
        floatingBottomButton.text = getTranslatedString(R.string.general_update)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Read the reset parameters passed with the launching intent
        activity?.intent?.extras?.let { extras ->
            token = extras.getString("SET_DEEP_LINK_TOKEN").orEmpty()
            // A key missing from the extras yields an empty string through orEmpty. With no intent
            // or extras, none of the four fields is assigned here.
            platform = extras.getString("SET_LINK_PLATFORM").orEmpty()
            identifier = extras.getString("identifier").orEmpty()
            code = extras.getString("code").orEmpty()
        }
    }

    override fun showPasswordChangedPopup() {
        activity?.let {
            IosStyleSnackBar.showSnackBar(it, uiParams, getTranslatedString(R.string.login_reset_password_form_popup_message_text)) {
                // CLEAR_TOP together with NEW_TASK clears activities above an existing
                // LoginActivity. This runs from the snackbar callback.
                val intent = Intent(it, LoginActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                it.startActivity(intent)
            }
        }
    }

    override fun updateConfirmButtonState() {
        // Null editText or text counts as blank, so the button stays disabled until non-whitespace
        // text is entered.
        floatingBottomButton.isEnabled = newPasswordInputField.editText?.text.isNullOrBlank().not()
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): NewPasswordBinding {
        // With attachToRoot set to false, container only supplies layout params and the view is
        // not added to it here.
        return NewPasswordBinding.inflate(inflater, container, false)
    }
}
