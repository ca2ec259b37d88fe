/*
 * Asks the server for a phone verification code and checks the code the user types, then moves on
 * based on the hosting activity. Both requests are kept in fields. The shared success and failure
 * callbacks compare the answering call with them to tell a check from a resend. Both requests are
 * cancelled when the screen pauses. When a code is verified, key code 102 broadcasts a
 * notification. Otherwise the next step is chosen by the host: password reset, manual registration
 * or new-phone verification. Back and negative-button presses are intercepted so that an
 * unfinished verification is not left silently.
 */
package group.flowbird.mpp.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.ForgotPasswordActivity
import group.flowbird.mpp.activities.ManualRegistrationActivity
import group.flowbird.mpp.activities.NewPasswordActivity
import group.flowbird.mpp.activities.VerifyNewPhoneActivity
import group.flowbird.mpp.fragments.account.ModifyPhoneNumberFragment
import group.flowbird.mpp.rest.ErrorTagsStringTrimmer
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.rest.UserErrorProvider
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import retrofit2.Call
import retrofit2.Response

class VerificationCodeFragment : BaseVerificationCodeFragment() {

    /**
     * Set just before each enqueue and compared by the callbacks, so replacing it with a newer
     * call makes answers to the older call match neither branch.
     */
    private var verifyCodeCall: Call<Void>? = null
    private var resendCodeCall: Call<Void>? = null

    /**
     * Before leaving verification, asks for confirmation. The positive button passes this popup to
     * onQuitConfirmed so the fallback there can dismiss it.
     */
    private fun showConfirmationDialog() {
        activity?.let { act ->
            val popup = Popup(act, uiParams).apply {
                setMessage(R.string.phone_number_verifiication_screen_warning_popup_phone_verification_interruption_text)
                setNegativeButton(R.string.general_cancel)
                setPositiveButton(R.string.account_setup_payment_method_direct_debit_quit_flow_secondary_button_text) { _, _ ->
                    onQuitConfirmed(this@apply)
                }
            }
            popup.show()
        }
    }

    /**
     * Only the password-reset host gets the code itself: the identifier, platform and the code
     * still in the field are handed to the new-password screen. Any other host gets no navigation.
     */
    private fun navigateAfterVerification() {
        val act = activity ?: return

        if (act is ForgotPasswordActivity) {
            val intent = Intent(act, NewPasswordActivity::class.java).apply {
                putExtra("identifier", identifier)
                putExtra("SET_LINK_PLATFORM", platform)
                putExtra("code", verificationCodeBinding.verificationEditText.text.toString())
            }
            act.startActivity(intent)
        } else if (act is ManualRegistrationActivity) {
            act.openEmailVerificationScreen()
        } else if (act is VerifyNewPhoneActivity) {
            act.onVerificationSuccess()
        }
    }

    /**
     * Quitting during registration skips ahead to the account-created screen, and a new-phone host
     * simply closes. Other hosts only close the dialog and stay on this screen.
     */
    private fun onQuitConfirmed(dialog: Popup) {
        if (activity is ManualRegistrationActivity) {
            (activity as ManualRegistrationActivity).openAccountCreatedScreen()
        } else if (activity is VerifyNewPhoneActivity) {
            activity?.finish()
        } else {
            dialog.dismiss()
        }
    }

    /**
     * Back asks for confirmation only while phone verification is active and its trigger is
     * "afterRegistration". Otherwise it pops this fragment's back stack if it has entries, or
     * finishes the activity.
     */
    override fun onBackFragmentPressed() {
        val customer = repository.accountRepository.currentCustomer
        val shouldBlockBackPress = MigrationUtils.isTelephoneVerificationActive(customer) &&
                MigrationUtils.getPhoneVerificationTrigger(customer) == "afterRegistration"

        if (shouldBlockBackPress) {
            showConfirmationDialog()
        } else if (parentFragmentManager.backStackEntryCount > 0) {
            // Back to the screen that asked for the code (the activity's back hands the press to
            // this fragment again, so it is not called here).
            parentFragmentManager.popBackStack()
        } else {
            activity?.finish()
        }
    }

    override fun onNegativeButtonPress() {
        // The comparison with true treats a null flag the same as false.
        if (isPhoneVerifyLater == true) {
            screenManager?.goToFragment(
                    ModifyPhoneNumberFragment::class.java.canonicalName,
                    bundleOf("phone_verification_later" to true),
                    false)
        } else {
            super.onNegativeButtonPress()
        }
    }

    /**
     * A request still in flight is cancelled so its answer is not handled by a paused screen.
     */
    override fun onPause() {
        super.onPause()
        verifyCodeCall?.cancel()
        resendCodeCall?.cancel()
    }

    override fun onSuccessResponse(call: Call<Any>, successResponse: Response<Any>) {
        hideProgressDialog()
        // Compares with the stored call to tell a code check from a resend. A call matching
        // neither only hides the progress dialog.
        if (call == verifyCodeCall) {
            // Key 102: the screen that asked for the code (a registration or an account change not
            // sent yet) goes on when told the code is verified.
            if (keyCode == 102) NotificationCenter.notify(NotificationCenter.ON_VERIFICATION_CODE_COMPLETE) else navigateAfterVerification()
        } else if (call == resendCodeCall) {
            // The snackbar needs an attached, non-finishing activity. The cast assumes the host
            // extends AbstractActivity.
            if (activity != null && !requireActivity().isFinishing) {
                IosStyleSnackBar.showSnackBar(
                    activity,
                    uiParams,
                    (activity as AbstractActivity).getTranslatedString(R.string.authent_create_account_code_verification_new_code_sent_label)
                )
            }
        }
    }

    override fun onUnSuccessResponse(call: Call<Any>, unSuccessResponse: Response<Any>) {
        hideProgressDialog()
        // The error body is read here as a string, so later checks use this copy. It is null when
        // the response has no body.
        val errorBodyString = unSuccessResponse.errorBody()?.string()

        if (call == verifyCodeCall) {
            when (unSuccessResponse.code()) {
                // For 404, a server-side attempt limit wins. Next, a body carrying the
                // identifier-not-found tag is shown with its tags trimmed. Anything else,
                // including a missing body, reads as an expired code.
                404 -> {
                    errorBodyString?.let {
                        val apiError = ParkeonApiError(unSuccessResponse)
                        val stringID =
                            UserErrorProvider.getUserErrorMessageResID(apiError, Constants.VERIFICATION_ERRORS)
                        if (stringID == R.string.authent_create_account_code_verification_error_popup_limit_text) {
                            displayMessage(R.string.authent_create_account_code_verification_error_popup_limit_text)
                        } else if (it.contains(Constants.ERROR_IDENTIFIER_NOT_FOUND)) {
                            displayMessage(ErrorTagsStringTrimmer(it).trim())
                        } else {
                            displayMessage(R.string.authent_create_account_code_verification_error_popup_expired_text)
                        }
                    } ?: run {
                        displayMessage(R.string.authent_create_account_code_verification_error_popup_expired_text)
                    }
                }
                // 406 on a check means the typed code is wrong.
                406 -> {
                    displayMessage(R.string.authent_create_account_code_verification_invalid_code_label)
                }
                else -> {
                    super.onUnSuccessResponse(call, unSuccessResponse)
                }
            }
        } else if (call == resendCodeCall) {
            // On a resend, 406 means too many codes were requested. Other failures go to the base
            // handling.
            if (unSuccessResponse.code() == 406) {
                displayMessage(R.string.authent_create_account_code_verification_error_popup_limit_text)
            } else {
                super.onUnSuccessResponse(call, unSuccessResponse)
            }
        }
    }

    override fun onVerificationButtonClicked() {
        // Nothing is sent, and no progress dialog is shown, without an identifier; with no
        // logged-in customer (password reset) the code is checked for the identifier alone.
        identifier?.let {
            (repository.accountRepository.currentCustomer?.login ?: "*").let { customerId ->
                displayProgressDialog()
                // The code is read from the field when the button is pressed. The call is stored
                // before enqueue so the callback can recognise it.
                verifyCodeCall = Rest.verifyCode(customerId, verificationCodeBinding.verificationEditText.text.toString(), it)
                verifyCodeCall?.enqueue(asCallback())
            }
        }
    }

    /**
     * Requests a new code for the identifier over the "phone" channel, whether or not it is a
     * resend. Without an identifier, nothing is sent.
     */
    override fun sendCodeRequest(isResendCode: Boolean) {
        identifier?.let {
            (repository.accountRepository.currentCustomer?.login ?: "*").let { customerId ->
                displayProgressDialog()
                resendCodeCall = Rest.getVerificationCode(customerId, "phone", it)
                resendCodeCall?.enqueue(asCallback())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(verificationCodeBinding) {
            // The button is recoloured from the white-branding parameters after the base class has
            // built the view.
            verificationButton.applyColorOnButton(uiParams.primaryColor)
            verificationButton.applyTextColor(uiParams.primaryButton100)
        }
    }
}
