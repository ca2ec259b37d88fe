/*
 * Reuses the auto-password modification screen as an e-mail entry form that requests a
 * verification code. initViews relabels the shared new-password layout as an e-mail field, keeps
 * confirm disabled until text is present and attaches a mail validator. onAttach copies the
 * deep-link token, platform, identifier and code from the activity intent. Confirm hides the
 * keyboard, validates the input and enqueues the verification call. A success for that call shows
 * a snackbar and then opens the message-sent screen with the entered e-mail, while a 406 failure
 * shows the code-limit message.
 */
package group.flowbird.mpp.fragments

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.MessageSentActivity
import group.flowbird.mpp.databinding.NewPasswordBinding
import group.flowbird.mpp.fragments.account.passwordModifying.ModifyAutoPasswordFragment
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.validation.inputLayout.MailInputLayoutValidator
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.views.viewFields.PasswordTextInputLayout
import retrofit2.Call
import retrofit2.Response

class NewEmailVerificationFragment : ModifyAutoPasswordFragment() {

    private var emailValidator: MailInputLayoutValidator? = null
    /**
     * Stored so that onSuccessResponse can tell the verification request apart from other calls
     * reaching the shared callback.
     */
    private var verificationCall: Call<Void>? = null


    private fun onConfirmClicked(view: View) {
        submitPasswordChange()
    }

    /**
     * Passes a fixed registration id and the entered e-mail as extras to the message-sent
     * activity.
     */
    private fun openMessageSentScreen() {
        val messageSentIntent = Intent(context, MessageSentActivity::class.java)
        messageSentIntent.putExtra(
            "fragment_registration_id_bundle",
            109
        )
        messageSentIntent.putExtra(
            "fragment_reset_password_email",
            newPasswordInputField?.editText?.text?.toString()
        )
        startActivity(messageSentIntent)
    }

    /**
     * Validates the entered e-mail and, if it is valid, requests a verification code for it.
     */
    private fun submitPasswordChange() {
        hideSoftKeyboard()
        // A null validator, which occurs when initViews ran without an activity, compares unequal
        // to true, so no request is sent.
        if (emailValidator?.validate() == true) {
            // A null edit text gives the string "null" here rather than null, so
            // requestVerificationCode still receives a non-null value.
            val newPassword = newPasswordInputField?.editText?.text.toString()
            requestVerificationCode(newPassword)
        }
    }

    private fun setupEmailInputField(newPasswordField: TextInputLayout?) {
        // Removes the password end icon and switches the keyboard to e-mail input.
        newPasswordField?.endIconMode = TextInputLayout.END_ICON_NONE
        newPasswordField?.editText?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        newPasswordField?.editText?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Each edit clears any earlier validation error and re-evaluates whether confirm is
            // enabled.
            override fun afterTextChanged(s: Editable?) {
                newPasswordField?.error = null
                updateConfirmButtonState()
            }

        })
    }

    private fun requestVerificationCode(email: String?) {
        if (email != null) {
            // The call is stored before it is enqueued so that the identity check in
            // onSuccessResponse matches, and that method also hides this progress dialog.
            displayProgressDialog()
            verificationCall = Rest.getVerificationCode("*","email",email)
            verificationCall?.enqueue(asCallback())
        }
    }

    /**
     * The cast holds because initViewBinding inflates a NewPasswordBinding.
     */
    private fun getEmailBinding(): NewPasswordBinding {
        return binding as NewPasswordBinding
    }

    /**
     * HTTP 406 maps to the verification-code limit message, and every other failure goes to the
     * generic onUnSuccessResponse with the parsed API error.
     */
    override fun displayUnSuccessResponseErrorMessage(unSuccessResponse: retrofit2.Response<*>) {
        val apiError = ParkeonApiError(unSuccessResponse)
        if (unSuccessResponse.code() == 406) {
            displayMessage(R.string.authent_create_account_code_verification_error_popup_limit_text)
        } else {
            onUnSuccessResponse(apiError)
        }
    }


    override val floatingBottomButton: Button get() {
        return getEmailBinding().floatingBottomButton.root
    }

    override val newPasswordInputField: PasswordTextInputLayout get() {
        return getEmailBinding().newPasswordTextInputField
    }

    /**
     * Confirm starts disabled, and updateConfirmButtonState enables it once the field holds
     * non-blank text.
     */
    override fun initViews() {
        val emailBinding = getEmailBinding()
        emailBinding.floatingBottomButton.root.apply {
            this.text = getTranslatedString(R.string.general_confirm)
            this.isEnabled = false
            this.setOnClickListener{ onConfirmClicked(it) }
        }
        emailBinding.passwordModificationHeader.visibility = View.GONE
        emailBinding.passwordModificationMessage.text = getTranslatedString(R.string.resend_email_info_message_text)
        emailBinding.newPasswordTextInputField.hint = getTranslatedString(R.string.account_setup_email_verification_title_text)
        context?.let { context ->
            emailBinding.newPasswordTextInputField.startIconDrawable = AppCompatResources.getDrawable(context,R.drawable.ic_email)
        }
        setupEmailInputField(emailBinding.newPasswordTextInputField)

        // The validator is created only when an activity is attached.
        activity?.let {
            emailValidator = MailInputLayoutValidator(it, emailBinding.newPasswordTextInputField,false)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Missing extras leave the inherited fields unchanged, and each missing key becomes an
        // empty string.
        if ( activity?.intent != null)  {
            val extras = requireActivity().intent.extras
            if (extras != null) {
                token = extras.getString("SET_DEEP_LINK_TOKEN") ?: ""
                platform = extras.getString("SET_LINK_PLATFORM") ?: ""
                identifier = extras.getString("identifier") ?: ""
                code = extras.getString("code") ?: ""

            }
        }
    }

    override fun onSuccessResponse(call: Call<Any>, successResponse: retrofit2.Response<Any>) {
        hideProgressDialog()
        // A response to any other call only hides the progress dialog.
        if ( call == verificationCall) {
            IosStyleSnackBar.showSnackBar(activity,uiParams,getTranslatedString(R.string.business_acc_registration_success_quote_title)) {
                openMessageSentScreen()
            }
        }
    }

    /**
     * After the snackbar action, login starts with clear-top and new-task flags, so an existing
     * login activity in the task comes to the front and the screens above it are closed.
     */
    override fun showPasswordChangedPopup() {
        activity?.let { activity ->
            IosStyleSnackBar.showSnackBar(activity,uiParams,getTranslatedString(R.string.myaccount_information_confirmation_modification_password)) {
                val loginIntent = Intent(activity, LoginActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(loginIntent)
            }
        }
    }

    override fun updateConfirmButtonState() {
        // Blank text, whitespace alone or a missing edit text all disable confirm.
        floatingBottomButton.isEnabled = !newPasswordInputField?.editText?.text.isNullOrBlank()
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): NewPasswordBinding {
        return NewPasswordBinding.inflate(inflater, container, false)
    }
}
