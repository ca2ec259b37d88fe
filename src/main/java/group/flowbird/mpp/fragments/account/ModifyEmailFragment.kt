/*
 * Lets a signed-in customer change the email on their account. When the activity is created, the
 * screen fills the field with the cached customer's email and sets the confirm button's text and
 * enabled state from the post-payment and email-verification flags and the stored login type. A
 * text watcher then recomputes that state as the user types. A confirm tap validates the input and
 * then shows a confirmation dialog, opens the message-sent screen, or checks availability
 * directly. The availability check leads to the update request only on a 204 reply. The update
 * changes the cached customer in place before the request and keeps the old email so an error can
 * restore it.
 */
package group.flowbird.mpp.fragments.account

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.MessageSentActivity
import group.flowbird.mpp.databinding.ModifyEmailFragmentBinding
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.getParkeonSharedPreference
import group.flowbird.mpp.validation.inputLayout.MailInputLayoutValidator
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.ModifyEmailFragmentSetter
import kotlinx.coroutines.launch

class ModifyEmailFragment : ScreenTrackAbstractFragment() {
    /**
     * Created in onActivityCreated; until then every "validator?.validate() == true" check is
     * false, which counts the input as invalid.
     */
    private var validator: MailInputLayoutValidator? = null
    /**
     * Set just before the cached customer is changed, so the error path of submitEmailChange can
     * put the old address back.
     */
    internal var previousEmail: String? = null
    /**
     * Computed once in onActivityCreated and not refreshed after a successful update; the watcher,
     * click handler and success callback read this stored value.
     */
    internal var emailVerificationActive = false
    internal var postPaymentCountry = false

    private fun setConfirmButtonEnabled(enabled: Boolean) {
        getModifyEmailBinding().btnComfirm.isEnabled = enabled
    }

    private fun setConfirmButtonText(@StringRes stringId: Int) {
        getModifyEmailBinding().btnComfirm.text = getTranslatedString(stringId)
    }

    /**
     * Runs only after checkEmailAvailability got a 204. With no cached customer it does nothing
     * and shows no progress dialog.
     */
    private fun submitEmailChange() {
        repository.accountRepository.currentCustomer?.let { customerModel ->
            previousEmail = customerModel.email

            val updatedEmail = getModifyEmailBinding().emailInputField.editText?.text?.toString()
            // The cached model is changed before the request so the request carries the new email;
            // if the request fails, restoreCachedEmail puts the old value back.
            customerModel.updateEmail(updatedEmail)

            displayProgressDialog()

            lifecycleScope.launch {
                // The request is made inside safeApiCall, which turns the outcome into Success or
                // Error.
                val result = BaseRepository.safeApiCall {
                    Rest.updateFacebookCustomer(customerModel, null)
                }

                when (result) {
                    is HttpResult.Success -> {
                        // A Success with null data changes nothing here; only the progress dialog
                        // is hidden below.
                        result.data?.also { customer ->
                            repository.accountRepository.currentCustomer = customer

                            credentialsKeeper?.let { keeper ->
                                // Update the stored login only when it is an email address
                                keeper.login?.also { login ->
                                    if (ParkeonUtils.isCorrectEmail(login)) {
                                        customer.email?.also { email ->
                                            keeper.saveLogin(email)
                                            keeper.dropEncryptedPassword()
                                        }
                                    }
                                }
                            }

                            trackEmailModification()

                            IosStyleSnackBar.showSnackBar(
                                activity,
                                uiParams,
                                getTranslatedString(R.string.my_account_personal_information_login_credentials_email_verified_success_snackbar_text)
                            ) {
                                // Runs from the lambda given to the snackbar. Post-payment
                                // countries with verification active stay on this screen with the
                                // button set to the not-verified text and open the message-sent
                                // screen in resend mode. Every other case leaves the screen.
                                if (postPaymentCountry && emailVerificationActive) {
                                    // Reload text on the button
                                    setConfirmButtonText(R.string.my_account_personal_information_login_credentials_email_not_verified_button_text)
                                    setConfirmButtonEnabled(true)
                                    // Screen with title you shall receive a mail
                                    openMessageSentScreen(true)
                                } else {
                                    activity?.onBackPressed()
                                }
                            }
                        }
                    }
                    is HttpResult.Error -> {
                        // The base class handles the error. The rollback runs after it, so the
                        // cached customer keeps its old email.
                        super.onUserErrorResponse(result.parkeonApiError)
                        restoreCachedEmail(previousEmail)
                    }
                    else -> Unit
                }

                // Reached after every branch of the when, so the progress dialog shown before
                // launch is always hidden.
                hideProgressDialog()
            }
        }
    }

    private fun displayEmailUsed() {
        activity?.let {
            val dialog = Popup(it, uiParams, R.string.general_error_title)
            dialog.setMessage(R.string.authent_create_account_step_one_unavailable_email_message_text)
            dialog.setPositiveButton(R.string.general_ok) { _, _ -> onEmailUsedDismissed() }
            dialog.show()
        }
    }

    private fun addEmailTextWatcher(inputLayout: TextInputLayout?) {
        inputLayout?.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                // The input is re-validated on each edit. An invalid address, or a missing
                // validator, always disables the button.
                if (validator?.validate() == true) {
                    inputLayout.error = null
                    repository.accountRepository.currentCustomer?.also { customer ->
                        if (postPaymentCountry) {
                            // A verified email can only be replaced by a different one
                            if (customer.person.emailStatus == "verified") {
                                setConfirmButtonEnabled(customer.email != editable?.toString())
                            } else {
                                //On this case, reload text on the button
                                if (customer.email == editable?.toString()) {
                                    // Unverified and unchanged means the button offers the
                                    // not-verified action, which the click handler turns into
                                    // opening the message-sent screen. Any other text offers an
                                    // update.
                                    setConfirmButtonText(R.string.my_account_personal_information_login_credentials_email_not_verified_button_text)
                                } else {
                                    setConfirmButtonText(R.string.general_update)
                                }
                                setConfirmButtonEnabled(true)
                            }
                        } else {
                            // Outside post-payment countries the button is enabled only when the
                            // valid text differs from the cached email.
                            setConfirmButtonEnabled(customer.email != editable?.toString())
                        }
                    }
                } else {
                    setConfirmButtonEnabled(false)
                }
            }
        })
    }

    private fun checkEmailAvailability() {
        // The value checked is the raw text of the email field.
        val token = getModifyEmailBinding().emailInputField.editText?.text?.toString()

        // An empty field starts no request and shows no dialog.
        if (!token.isNullOrEmpty()) {
            displayProgressDialog()
            lifecycleScope.launch {
                when (val result = BaseRepository.safeApiCall { Rest.headCustomerSuspend(token) }) {
                    is HttpResult.Success -> {
                        hideProgressDialog()

                        // 204: no customer uses this email yet
                        if (result.code == 204) {
                            // The button is disabled while the update runs. It is enabled again
                            // only by a later edit through the watcher or by the post-payment
                            // success callback.
                            setConfirmButtonEnabled(false)
                            submitEmailChange()
                        } else {
                            // Any success code other than 204 counts as the email being taken.
                            displayEmailUsed()
                        }
                    }
                    is HttpResult.Error -> {
                        super.onUnSuccessResponse(result.parkeonApiError)
                        hideProgressDialog()
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Only valid after initViewBinding has run, since binding comes from it and the cast relies on
     * that return type.
     */
    private fun getModifyEmailBinding(): ModifyEmailFragmentBinding =
        binding as ModifyEmailFragmentBinding


    private fun openMessageSentScreen(isResendEmailVerification:Boolean = false) {
        val intent = Intent(activity, MessageSentActivity::class.java)
        // MessageSentActivity reads these extras. The resend flag is true only when this is called
        // from the success callback of submitEmailChange.
        intent.putExtra("fragment_registration_id_bundle", 108)
        intent.putExtra("resend_email_verification", isResendEmailVerification)
        activity?.startActivity(intent)
    }

    override fun initViewBinding(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): ViewBinding {
        return ModifyEmailFragmentBinding.inflate(layoutInflater, viewGroup, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Without an activity the whole setup is skipped, so no click listener or text watcher is
        // attached.
        val activity = activity ?: return

        if (activity is AuthenticatedActivity) {
            activity.setDefaultToolbar(getModifyEmailBinding().toolbar.root)
        }
        ModifyEmailFragmentSetter().setParams(binding, uiParams)

        with(getModifyEmailBinding()) {
            validator = MailInputLayoutValidator(activity, emailInputField, false)

            val customer = repository.accountRepository.currentCustomer
            emailVerificationActive = MigrationUtils.isEmailVerificationActive(customer)
            postPaymentCountry = MigrationUtils.isPostPaymentCountry(activity)

            if (customer != null) {
                // The text is set before the watcher is added at the end of this block, so the
                // initial fill does not run it and the button state is set explicitly below.
                emailInputField.editText?.setText(customer.email ?: "")

                if (postPaymentCountry) {
                    // A verified email, or verification being off, starts with a disabled "update"
                    // button. Only an unverified email with verification on starts enabled with
                    // the not-verified text.
                    if (customer.person.emailStatus == "verified" || !emailVerificationActive) {
                        // Setup text and disable
                        setConfirmButtonText(R.string.general_update)
                        setConfirmButtonEnabled(false)
                    } else {
                        setConfirmButtonText(R.string.my_account_personal_information_login_credentials_email_not_verified_button_text)
                        setConfirmButtonEnabled(true)
                    }
                } else {
                    setConfirmButtonText(R.string.general_update)
                    setConfirmButtonEnabled(false)
                }

                // Email of a Facebook or Google account cannot be modified
                activity.getParkeonSharedPreference().getString("login_type", null)?.also {
                    // For Facebook or Google logins, both the field and the button are disabled,
                    // so the email cannot be edited or submitted.
                    if (it == LoginActivity.LogInType.FACEBOOK.type || it == LoginActivity.LogInType.GOOGLE.type) {
                        emailInputField.isEnabled = false
                        setConfirmButtonEnabled(false)
                    }
                }
            }

            btnComfirm.setOnClickListener {
                // Nothing happens on invalid input beyond what the validator itself does.
                if (validator?.validate() == true) {
                    hideSoftKeyboard()
                    if (postPaymentCountry) {
                        if (emailVerificationActive) {
                            val currentCustomer = repository.accountRepository.currentCustomer
                            // A verified email, or one that differs from the cached value, goes
                            // through the confirmation dialog. An unverified, unchanged email
                            // opens the message-sent screen instead.
                            if ((currentCustomer?.person?.emailStatus == "verified")
                                    || currentCustomer?.email != emailInputField.editText?.text?.toString()) {
                                showConfirmationDialog()
                            } else {
                                openMessageSentScreen()
                            }
                        } else {
                            showConfirmationDialog()
                        }
                    } else {
                        // Outside post-payment countries no confirmation dialog is shown and the
                        // availability check starts at once.
                        checkEmailAvailability()
                    }
                }
            }

            // Added last so it only reacts to user edits made after setup.
            addEmailTextWatcher(emailInputField)
        }
    }

    private fun onEmailUsedDismissed() {
        // do Nothing
    }

    private fun showConfirmationDialog() {
        activity?.let {
            val dialog = Popup(it, uiParams, R.string.general_warning)
            dialog.setMessage(R.string.my_account_email_address_update_confirmation_body_text)
            dialog.setNegativeButton(R.string.general_cancel)
            // The positive button leads to the availability check. The negative button only closes
            // the dialog.
            dialog.setPositiveButton(R.string.account_setup_payment_method_direct_debit_quit_flow_secondary_button_text) { _, _ -> onConfirmDialogPositive() }
            // The dialog cannot be dismissed without choosing one of its two buttons.
            dialog.setCancelable(false)
            dialog.show()
        }
    }

    internal fun restoreCachedEmail(previousEmail: String?) {
        // A null or empty previous email leaves the cached customer unchanged.
        if (!previousEmail.isNullOrEmpty()) {
            repository.accountRepository.currentCustomer?.also { customerModel ->
                customerModel.updateEmail(previousEmail)
            }
        }
    }

    private fun onConfirmDialogPositive() {
        checkEmailAvailability()
    }

    private fun trackEmailModification() {
        //Stats
        val category = getString(R.string.stats_category_general_modification)
        // One event with category, action and label for stats, then a second with category and
        // action only for Firebase.
        val action = getString(R.string.stats_action_adjust)
        val label = getString(R.string.stats_label_profile)
        trackEvent(category, action, label)

        //Firebase
        val categoryFirebase = getString(R.string.firebase_analytics_categpry_user)
        val actionFirebase = getString(R.string.firebase_analytics_action_update_personal_data)
        trackEvent(categoryFirebase, actionFirebase)
    }
}
