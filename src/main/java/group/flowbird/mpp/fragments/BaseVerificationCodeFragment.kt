/*
 * Shared code-entry screen that reads the identifier and options from the fragment arguments and
 * shows the identifier highlighted in the subtitle. It enables the verify button only while the
 * entered code is complete. Subclasses supply sendCodeRequest and onVerificationButtonClicked. The
 * first code request fires automatically at the end of onViewCreated unless the arguments disable
 * it. The resend link opens a confirmation popup whose positive button resends and whose negative
 * button goes back.
 */
package group.flowbird.mpp.fragments

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.OnBackFragmentPressedActivity
import group.flowbird.mpp.databinding.FragmentVerificationCodeBinding
import group.flowbird.mpp.utils.getParkeonSharedPreference
import group.flowbird.mpp.views.ManagedAbstractFragment
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

/** Base fragment for verification using a code sent to the identifier
 */
abstract class BaseVerificationCodeFragment : ManagedAbstractFragment(), OnBackFragmentPressedActivity.OnBackFragmentPressed {

    /**
     * Filled in onViewCreated from the "identifier" argument, defaulting to an empty string when
     * the key is absent.
     */
    protected var identifier: String? = null
    protected var keyCode = 0
    protected var platform: String? = null
    protected var language: String? = null
    protected var isPhoneVerifyLater: Boolean? = false
    /**
     * Defaults to true, so a code is requested on entry unless the "sendPhoneVerificationCode"
     * argument is false.
     */
    private var sendCodeOnStart: Boolean = true

    /**
     * Cast to the binding returned by initViewBinding below.
     */
    protected val verificationCodeBinding: FragmentVerificationCodeBinding
        get() = binding as FragmentVerificationCodeBinding

    companion object {
        const val MESSAGE_IDENTIFIER = "Identifier is not found"
        const val MESSAGE_USAGE = "Usage limit exceeded"
    }

    /** @param sourceTxt is title part
     * @param txt2append is the identifier, highlighted with the text action color
     * @return @e{sourceTxt} + " " + @e{txt2append} with @e{txt2append} colored
     */
    private fun styleIdentifierText(sourceTxt: String, txt2append: String?): SpannableString {
        // A null txt2append becomes the literal text "null". The span starts at sourceTxt.length,
        // so the separating space is colored too. For a 12-character title with "+33…", coloring
        // runs from index 12 to the end.
        val final = "$sourceTxt $txt2append"
        val spannable = SpannableString(final)
        val color = uiParams.textActionColor
        // INCLUSIVE_EXCLUSIVE lets text inserted at the span start take the color, while text
        // appended at the end does not.
        spannable.setSpan(ForegroundColorSpan(color), sourceTxt.length, final.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /** Show resend new code user confirmation popup. Resends the code on Positive and calls @b{onNegativeButtonPress} on Negative button press
     */
    private fun showResendCodePopup() {
        // Does nothing when the fragment is detached from its activity.
        val context = activity ?: return
        val sourceTxt = getTranslatedString(R.string.authent_create_account_code_verification_request_new_confirm_popup_message)
        // toString() turns the spannable into plain text, so this message carries no highlight
        // color. The identifier is used without the "+" prefix shown in the subtitle.
        val alertDialogMessage = styleIdentifierText(sourceTxt, identifier).toString() + ". " + getTranslatedString(R.string.check_entered_number_message)
        val popup = Popup(context, uiParams, R.string.authent_create_account_code_verification_request_new_confirm_popup_title)
        popup.setMessage(alertDialogMessage)
        popup.setNegativeButton(getTranslatedString(R.string.authent_create_account_code_verification_request_new_change_number_button_label)) { dialog, which -> onNegativeButtonPress() }
        popup.setPositiveButton(getTranslatedString(R.string.authent_create_account_code_verification_request_new_send_code_button_label)) { dialog, which -> sendCodeRequest(true) }
        popup.show()
    }

    /** OnNegativeButtonPress of the resend new code popup behaves as onBackPressed by default
     */
    open fun onNegativeButtonPress() {
        activity?.onBackPressed()
    }

    /** Sends request for verification code. Called in @e{onViewCreated}
     */
    abstract fun sendCodeRequest(isResendCode: Boolean = false)

    /** Called when verification button clicked, @see{onViewCreated}
     */
    abstract fun onVerificationButtonClicked()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The qualified super call selects ManagedAbstractFragment's implementation explicitly.
        super<ManagedAbstractFragment>.onViewCreated(view, savedInstanceState)

        verificationCodeBinding.apply {
            // Apply dynamic theme
            verificationButton.applyColorOnButton(uiParams.buttonsThemeColor)
            verificationTitle.applyTextColor(uiParams.buttonsThemeColor)
            sendNewCodeButton.applyTextColor(uiParams.buttonsThemeColor)
            noCodeReceiveText.applyTextColor(uiParams.loginScreenSecondaryTextColor)

            // Arguments
            arguments?.apply {
                identifier = getString("identifier", "")
                keyCode = getInt("code", 0)
                // platform is never null after this line: a missing key gives "" and the elvis
                // covers any null result.
                platform = getString("SET_LINK_PLATFORM", "") ?: ""
                // The "+" is prefixed here only for display; the stored identifier stays without
                // it.
                verificationDescription.text = styleIdentifierText(getTranslatedString(R.string.authent_create_account_code_verification_screen_subtitle), "+" + identifier)
                isPhoneVerifyLater = getBoolean("phone_verification_later",false)
                sendCodeOnStart = getBoolean("sendPhoneVerificationCode", true)
            }

            // Language
            language = context?.getParkeonSharedPreference()?.getString("group.flowbird.mpp.hong_kong.app_language", uiParams.defaultLanguage)
                ?: uiParams.defaultLanguage

            // Verification button enabled
            verificationButton.isEnabled = false
            // Each code change re-evaluates completeness, so deleting a digit disables the button
            // again. The keyboard is hidden once the code is complete.
            verificationEditText.setOnCodeChangedListener { (_, completed) ->
                if (completed) {
                    hideSoftKeyboard()
                    verificationButton.isEnabled = true
                } else {
                    verificationButton.isEnabled = false
                }
            }
            verificationButton.setOnClickListener { onVerificationButtonClicked() }
            sendNewCodeButton.setOnClickListener { showResendCodePopup() }

            // Request verification code
            if (sendCodeOnStart) sendCodeRequest()
        }
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentVerificationCodeBinding {
        // attachToParent is false because the fragment framework adds the returned view to the
        // container itself.
        return FragmentVerificationCodeBinding.inflate(inflater, container, false)
    }
}
