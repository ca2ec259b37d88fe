/*
 * Shows the confirmation screen after an email has been sent, for account creation, password reset
 * or email verification, and adapts its texts and buttons to the registration id passed in the
 * fragment arguments. onCreate reads the arguments and, when asked, sends a fresh verification
 * link right away. onViewCreated applies the branding parameters, then the per-case layout, then
 * attaches the click handlers, which branch on the same registration id to open the mail app,
 * resend, or leave for the post-setup or login screens. Network results come back through
 * onSuccessResponse, which tells requests apart by comparing the call with the stored call fields.
 */
package group.flowbird.mpp.fragments

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AccountSetupActivity
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.databinding.MessageSentFragmentLayoutBinding
import group.flowbird.mpp.model.models.ResetPasswordRespModel
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.AccountSetupUtil
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.UiUtils
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.views.ManagedAbstractFragment
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.MessageSentFragmentSetter

import retrofit2.Call
import retrofit2.Response

class MessageSentFragment : ManagedAbstractFragment() {

    /**
     * Casts the base class binding to this layout's type; the cast holds because initViewBinding
     * inflates exactly this layout.
     */
    private val viewBinding get() = binding as MessageSentFragmentLayoutBinding
    /**
     * Picks which KEY_ variant the screen shows; it stays 0 without arguments, so no branch in
     * applyUiForRegistrationId matches and the bottom link falls through to navigateToPostSetup.
     */
    private var registrationId: Int = 0
    /**
     * Kept so onSuccessResponse can tell which request a response belongs to.
     */
    private var verificationCall: Call<Void>? = null
    private var resetPasswordCall: Call<ResetPasswordRespModel>? = null
    /**
     * When true, onCreate sends a new verification link as soon as the fragment is created.
     */
    private var resendEmailVerification: Boolean = false
    /**
     * The address inserted into the reset-password body text; left blank, a tap on the resend text
     * in the reset flows does nothing.
     */
    private var resetPasswordEmail: String = ""

    companion object {
        const val KEY_PRIVATE_ACCOUNT_CREATION = 101
        const val KEY_ACCOUNT_CREATION_FACEBOOK = 102
        const val KEY_BUSINESS_ACCOUNT_CREATION = 103
        const val KEY_ACCOUNT_CREATION_GOOGLE = 104
        const val KEY_BUSINESS_ACCOUNT_CREATION_QUOTATION = 105
        const val KEY_RESET_PASSWORD = 106
        const val KEY_VERIFY_EMAIL = 108
        const val KEY_VERIFY_EXPIRED_EMAIL = 109
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return MessageSentFragmentLayoutBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments all fields keep their defaults.
        arguments?.let {
            registrationId = it.getInt("fragment_registration_id_bundle",
                0
            )
            resetPasswordEmail = it.getString(
                "fragment_reset_password_email",
                ""
            )
            resendEmailVerification = it.getBoolean(
                "resend_email_verification",
                false
            )
        }

        // This runs in onCreate, so it fires on every creation of the fragment while the argument
        // is set, and only when the current customer has a non-blank email.
        if (resendEmailVerification) {
            repository.accountRepository.currentCustomer?.let {
                if (!(it.email.isNullOrBlank())) {
                    sendVerificationCode(it.email)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Cancels the reset-password request and clears any dialogs so nothing is left showing
        // once the screen is no longer in front.
        resetPasswordCall?.cancel()
        dismissAlertDialog()

        hideProgressDialog()
    }

    /**
     * The progress dialog is hidden first for every response; the reset-password branch shows its
     * snackbar only when the body really is a ResetPasswordRespModel, and the snackbar's callback
     * then goes back one screen.
     */
    override fun onSuccessResponse(call: Call<Any>, successResponse: Response<Any>) {
        hideProgressDialog()
        when {
            call === resetPasswordCall -> {
                val respModel = successResponse.body()
                if (respModel is ResetPasswordRespModel) {
                    IosStyleSnackBar.showSnackBar(
                        activity,
                        uiParams,
                        getTranslatedString(R.string.business_acc_registration_success_quote_title)
                    ) {
                        activity?.onBackPressed()
                    }
                }
            }
            // A successful verification request only confirms that the link was sent; the screen
            // stays where it is.
            call == verificationCall -> {
                IosStyleSnackBar.showSnackBar(
                    activity,
                    uiParams,
                    getTranslatedString(R.string.link_sent_message)
                )
            }
        }
    }

    /**
     * applyUiForRegistrationId runs after the branding setter so its per-case changes are made
     * last, and the click handlers are attached once the views hold their final state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MessageSentFragmentSetter().setParams(binding, uiParams)
        applyUiForRegistrationId()
        setupOpenMailClick()
        setupResendClick()
        setupBottomButtonClick()
        setupBackClick()
    }


    private fun applyUiForRegistrationId() {
        when (registrationId) {
            // Only this flow shows the back header and the extra text below the body, and it makes
            // the resend text bold.
            KEY_VERIFY_EMAIL -> {
                viewBinding.ivMessageSentLogo.setBackgroundResource(R.drawable.ic_email_verified_confirm)
                viewBinding.tvTitleMessageSent.text = getTranslatedString(R.string.account_setup_email_verification_from_map_title_text)
                viewBinding.tvBodyMessageSent.text = getTranslatedString(R.string.account_created_message_body)
                viewBinding.tvBodyMessageBelow.visibility = View.VISIBLE
                viewBinding.tvBodyMessageBelow.text = getTranslatedString(R.string.account_setup_email_verification_from_map_body_text)
                viewBinding.tvResendMessage.text = getTranslatedString(R.string.account_setup_email_verification_resend_link_text)
                viewBinding.tvResendMessage.setTypeface(null, Typeface.BOLD)
                viewBinding.ivBackHeader.visibility = View.VISIBLE
            }
            KEY_VERIFY_EXPIRED_EMAIL -> {
                viewBinding.tvTitleMessageSent.text =
                    getTranslatedString(R.string.authent_forget_password_confirmation_label_Title)
                viewBinding.tvBodyMessageSent.text =
                    getTranslatedString(R.string.email_sent_first_part_body) +
                            " " + resetPasswordEmail +
                            " " + getTranslatedString(R.string.email_sent_second_part_body)
                viewBinding.tvBottomMessageSent.text =
                    getTranslatedString(R.string.email_sent_screen_back_to_login_link)
            }
            KEY_RESET_PASSWORD -> {
                viewBinding.tvTitleMessageSent.text =
                    getTranslatedString(R.string.authent_forget_password_confirmation_label_Title)
                viewBinding.tvBodyMessageSent.text =
                    getTranslatedString(R.string.email_sent_first_part_body) +
                            " " + resetPasswordEmail +
                            " " + getTranslatedString(R.string.email_sent_second_part_body)
                viewBinding.tvBottomMessageSent.text =
                    getTranslatedString(R.string.email_sent_screen_back_to_login_link)
            }
            KEY_BUSINESS_ACCOUNT_CREATION -> {
                viewBinding.tvTitleMessageSent.text =
                    getTranslatedString(R.string.account_created_message_title)
                viewBinding.tvBodyMessageSent.text =
                    getTranslatedString(R.string.business_account_created_message_body)
                viewBinding.tvBottomMessageSent.text =
                    getTranslatedString(R.string.verify_later_email_link)
            }
            // The open-mail button is relabelled and both links are hidden, so the only action
            // left is the main button, which setupOpenMailClick sends back to login.
            KEY_BUSINESS_ACCOUNT_CREATION_QUOTATION -> {
                viewBinding.tvTitleMessageSent.text =
                    getTranslatedString(R.string.business_acc_registration_success_quote_title)
                viewBinding.tvBodyMessageSent.text =
                    getTranslatedString(R.string.business_acc_registration_success_quote_body)
                viewBinding.btnOpenMailApp.text =
                    getTranslatedString(R.string.general_terminer)
                viewBinding.tvResendMessage.visibility = View.GONE
                viewBinding.tvBottomMessageSent.visibility = View.GONE
            }
            // Both social sign-ups share one layout, which swaps the mail controls for a floating
            // button.
            KEY_ACCOUNT_CREATION_FACEBOOK, KEY_ACCOUNT_CREATION_GOOGLE -> {
                applyFacebookLayout()
            }
            KEY_PRIVATE_ACCOUNT_CREATION -> {
                viewBinding.tvTitleMessageSent.text =
                    getTranslatedString(R.string.account_created_message_title)
                viewBinding.tvBodyMessageSent.text =
                    getTranslatedString(R.string.account_created_message_body)
                viewBinding.tvBottomMessageSent.text =
                    getTranslatedString(R.string.verify_later_email_link)
            }
        }
    }

    /**
     * Facebook sign-up goes on to post setup and the quotation flow returns to login; every other
     * id records that the user is leaving the account setup flow and opens a mail app.
     * applyFacebookLayout hides this button for both social flows.
     */
    private fun setupOpenMailClick() {
        viewBinding.btnOpenMailApp.setOnClickListener {
            if (registrationId == KEY_ACCOUNT_CREATION_FACEBOOK) {
                navigateToPostSetup()
            } else if (registrationId == KEY_BUSINESS_ACCOUNT_CREATION_QUOTATION) {
                returnToLoginFromActivity()
            } else {
                AccountSetupUtil.saveFromAccountSetupFlow(activity, false)
                UiUtils.openMailApp(activity)
            }
        }
    }

    /**
     * In the reset flows a tap goes back one screen, but only when an email was given; in every
     * other flow the current customer's non-blank email is offered for a new link through a
     * confirmation popup.
     */
    private fun setupResendClick() {
        viewBinding.tvResendMessage.setOnClickListener {
            if (registrationId == KEY_RESET_PASSWORD || registrationId == KEY_VERIFY_EXPIRED_EMAIL) {
                if (resetPasswordEmail.isNotBlank())
                    activity?.onBackPressed()
            } else {
                repository.accountRepository.currentCustomer?.email?.let {
                    if (it.isBlank().not()) {
                        showNewLinkPopup(it)
                    }
                }
            }
        }
    }

    /**
     * Does nothing when the fragment has no activity; the positive button sends the verification
     * link and the negative button only closes the popup.
     */
    private fun showNewLinkPopup(email: String) {
        activity?.let { mActivity ->
            // using the constructor that accepts a title resource
            val popup = Popup(mActivity, uiParams, R.string.new_link_popup_title)

            // setting content
            popup.setMessage(getTranslatedString(R.string.send_link_email_message))

            // setting button behavior
            popup.setCancelable(true)
            popup.setPositiveButton(getTranslatedString(R.string.check_entered_email_popup_primary_button)) { _, _ ->
                sendVerificationCode(email)
            }

            popup.setNegativeButton(getTranslatedString(R.string.general_cancel))

            // show
            popup.show()
        }
    }

    /**
     * Returns without showing the progress dialog when either the email or the logged-in
     * customer's login is missing, so no dialog is left open; the response comes back through
     * asCallback to onSuccessResponse, which hides it.
     */
    private fun sendVerificationCode(email: String?) {
        email ?: return
        val login = repository.accountRepository.currentCustomer?.login ?: return
        displayProgressDialog()
        verificationCall = Rest.getVerificationCode(login, "email", email)
        verificationCall?.enqueue(asCallback())
    }

    /**
     * Customers whose favourite country counts as post-payment go to account setup, and all others
     * go to the main screen; CLEAR_TASK with NEW_TASK starts a fresh task, so pressing back cannot
     * return to this screen.
     */
    private fun navigateToPostSetup() {
        activity?.let {
            val intent =
                if (MigrationUtils.isPostPaymentCountry(it, repository.accountRepository.currentCustomer?.favouriteCountryCode)) {
                    Intent(it, AccountSetupActivity::class.java)
                } else {
                    Intent(it, MainActivity::class.java)
                }
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            it.startActivity(intent)
        }
    }

    /**
     * Starts login as a new task, clearing the current activity stack.
     */
    private fun returnToLogin() {
        activity?.let {
            val intent = Intent(it, LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
    }

    private fun returnToLoginFromActivity() {
        activity?.let {
            val intent = Intent(it, LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
    }

    /**
     * Only the reset-password and expired-email flows lead back to login; every other id,
     * including 0 and email verification, goes on to post setup.
     */
    private fun setupBottomButtonClick() {
        viewBinding.tvBottomMessageSent.setOnClickListener {
            when (registrationId) {
                KEY_PRIVATE_ACCOUNT_CREATION -> navigateToPostSetup()
                KEY_BUSINESS_ACCOUNT_CREATION -> navigateToPostSetup()
                KEY_RESET_PASSWORD -> returnToLogin()
                KEY_VERIFY_EXPIRED_EMAIL -> returnToLogin()
                else -> navigateToPostSetup()
            }
        }
    }

    /**
     * Finishes the whole hosting activity rather than popping only this fragment.
     */
    private fun setupBackClick() {
        viewBinding.ivBackHeader.setOnClickListener {
            activity?.finish()
        }
    }

    /**
     * Used for both Facebook and Google sign-up: it shows the logo and parking image, hides the
     * mail button and both links, and makes the floating button the only way forward, to post
     * setup.
     */
    private fun applyFacebookLayout() {
        val nullSafeBinding = viewBinding

        nullSafeBinding.logo.visibility = View.VISIBLE
        nullSafeBinding.ivMessageSentLogo.setBackgroundResource(R.drawable.parking)
        nullSafeBinding.tvTitleMessageSent.text =
            getTranslatedString(R.string.account_created_message_title)

        nullSafeBinding.tvBodyMessageSent.text =
            getTranslatedString(R.string.facebook_account_created_body_text)

        nullSafeBinding.floatingBottomButton.root.visibility = View.VISIBLE
        nullSafeBinding.floatingBottomButton.root.text =
            getTranslatedString(R.string.get_started_button)

        nullSafeBinding.btnOpenMailApp.visibility = View.GONE

        nullSafeBinding.tvResendMessage.visibility = View.GONE
        nullSafeBinding.tvBottomMessageSent.visibility = View.GONE

        nullSafeBinding.floatingBottomButton.root.setOnClickListener {
            navigateToPostSetup()
        }
    }
}
