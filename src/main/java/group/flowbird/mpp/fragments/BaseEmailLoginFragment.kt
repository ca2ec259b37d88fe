/*
 * Drives a login screen where the user signs in with an email or phone number and a password, and
 * hands the result to the hosting LoginActivity. onViewCreated colours and wires the views from
 * uiParams, pre-fills the login and, when remember-me is on, the password from credentialsKeeper.
 * It also offers a fingerprint prompt when the stored login is shown. submitForm runs validate
 * first, which shows an error popup for a blank field. It then stores the login type and
 * remember-me choice in shared preferences before calling emailLogin. The forgot-password flow
 * starts ForgotPasswordActivity through a result launcher and shows a confirmation popup when that
 * screen returns RESULT_OK.
 */
package group.flowbird.mpp.fragments

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.ForgotPasswordActivity
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.OnboardingActivity
import group.flowbird.mpp.activities.SubmitFormInterface
import group.flowbird.mpp.databinding.FragmentEmailLoginBinding
import group.flowbird.mpp.listeners.SubmitKeyListener
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.getParkeonSharedPreference
import group.flowbird.mpp.utils.normalizePhoneNumber
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.views.viewFields.MTextInputLayout
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnCheckBox
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

/**
 * Subclasses get this screen's behaviour and may override initButtons, which receives the root
 * view.
 */
abstract class BaseEmailLoginFragment : ScreenTrackAbstractFragment(), SubmitFormInterface {
    private var shakeAnimation: Animation? = null
    private val phoneRegex by lazy { Regex("^[+]?\\(?[0-9]{1,4}\\)?[-\\s0-9]*$") }

    /**
     * Registered as a field initializer so the registration happens while the fragment is being
     * constructed, before it is created, as the Activity Result API requires.
     */
    private val forgotPasswordLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult

        // Any result other than RESULT_OK has already returned above, so the reset event is
        // tracked only for a completed request.
        trackEvent(
            getString(R.string.firebase_analytics_categpry_user),
            getString(R.string.firebase_analytics_action_reset_password),
            null,
            null
        )

        // Retrieve the email from the result
        val email = result.data?.getStringExtra("group.flowbird.mpp#email")
        // Show the password reset confirmation popup using the email
        showPasswordResetPopup(email)
    }

    /**
     * Does nothing when the fragment is detached. Otherwise it sends both analytics events before
     * the launch, and the returned result comes back to forgotPasswordLauncher's callback.
     */
    private fun openForgotPasswordScreen() {
        (activity as LoginActivity?)?.let { loginActivity ->
            trackEvent(
                getString(R.string.firebase_analytics_categpry_user),
                getString(R.string.firebase_analytics_action_open_forgot_password_screen),
                null,
                null
            )
            (loginActivity.applicationContext as ApplicationParkeon).sendGAEvent(
                getString(R.string.stats_category_feature),
                getString(R.string.stats_action_request),
                getString(R.string.stats_label_ask_reset_pincode_form)
            )
            // Launch the activity using the launcher and Intent
            forgotPasswordLauncher.launch(
                Intent(
                    loginActivity,
                    ForgotPasswordActivity::class.java
                )
            )
        }
    }

    private fun openOnboardingScreen() {
        // Plain start with no result handling, unlike the forgot-password screen.
        val intent = Intent(activity, OnboardingActivity::class.java)
        startActivity(intent)
    }


    private fun onPasswordFocusChanged(
        binding: FragmentEmailLoginBinding,
        activity: LoginActivity,
        view: View,
        hasFocus: Boolean
    ) {
        // The prompt is offered only on gaining focus, and only while the login field still holds
        // exactly the stored login, so typing another account skips it.
        if (hasFocus) {
            val login = credentialsKeeper.login
            if (binding.loginEditText.editText?.text.toString() == login) {
                credentialsKeeper.encryptedPassword?.let { encryptedPassword ->
                    activity.fingerprintAuthentic?.showFingerprintDialog(
                        encryptedPassword,
                        false
                    )
                }
            }
        }
    }

    private fun showRememberMeInfo(view: View) {
        displayMessage(R.string.login_remember_me_info_icon_popup_text)
    }

    private fun showPasswordResetPopup(email: String?) {
        // Returns when the fragment is detached; the cast throws for a host that is not a
        // LoginActivity.
        val activity = activity as LoginActivity? ?: return

        val message = StringBuilder()
        if (TextUtils.isEmpty(email)) {
            message.append(
                getTranslatedString(
                    R.string.authent_forget_password_phone_login_confirmation_check_label
                )
            )
        } else {
            message.append(getTranslatedString(R.string.authent_forget_password_confirmation_label))
            message.append(" ")
            message.append(email)
            message.append("\n")
            message.append(getTranslatedString(R.string.authent_forget_password_confirmation_check_label))
        }

        val dialog = Popup(activity, uiParams)
        dialog.setMessage(message.toString())

        // OK only closes the popup; nothing else follows the confirmation.
        dialog.setPositiveButton(R.string.general_ok, this::dismissDialog)
        dialog.show()
    }

    private fun dismissDialog(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
    }


    /**
     * Does nothing itself: focusing the bad field is left to the dismiss listener set in validate.
     */
    private fun onEmptyPopupOk(dialogInterface: DialogInterface, i: Int) {
        //nothing
    }

    //positionning focus and applying error when the popup is removed
    private fun onErrorPopupDismissed(
        errorText: MTextInputLayout?,
        dialogInterface: DialogInterface
    ) {
        // Focus is moved only after the popup has gone, so the keyboard targets the field the user
        // must fix.
        errorText?.editText?.requestFocus()
        // A blank, non-empty error flags the field without repeating the popup text. For the login
        // field, the TextWatcher in onViewCreated clears it on the next edit.
        errorText?.error = " "
    }


    private fun initUIColors() {
        val binding = getLoginBinding()

        val textActionColor = uiParams.textActionColor
        val mainTextColor = uiParams.mainTextColor

        binding.forgotButton.applyTextColor(textActionColor)

        binding.loginOkButton.applyColorOnButton(uiParams.primaryColor)
        binding.loginOkButton.applyTextColor(uiParams.primaryButton100)


        // The register button and the "not a member" label sit inside the included sign-up layout,
        // so they are looked up by id rather than through the binding.
        binding.signUpLayout.root.findViewById<TextView>(R.id.registerButton)
            .applyTextColor(textActionColor)

        binding.tutorialButton.applyTextColor(textActionColor)

        binding.signUpLayout.root.findViewById<TextView>(R.id.login_notamember)
            .applyTextColor(uiParams.textBlackColor)

        binding.loginEditText.editText?.applyTextColor(mainTextColor)
        binding.passwordEditText.editText?.applyTextColor(mainTextColor)

        binding.rememberMeCheckBox.applyColorOnCheckBox(
            uiParams.themeColor,
            uiParams.inputHintTextColor,
            uiParams.mainTextColor
        )

        binding.welcomeBackLabel.applyTextColor(uiParams.textBlackColor)
        binding.enterCredsLabel.applyTextColor(uiParams.textBlackColor)
    }

    private fun getLoginBinding(): FragmentEmailLoginBinding {
        // This cast assumes binding is the object made by initViewBinding below.
        return binding as FragmentEmailLoginBinding
    }

    private fun validate(): Boolean {
        val binding = getLoginBinding()

        // The login is checked before the password, so when both are blank only the login error is
        // shown and focused.
        val (error, errorField) = when {
            binding.loginEditText.editText?.text.toString().isBlank() -> {
                R.string.authent_authent_empty_login_message_text to binding.loginEditText
            }

            binding.passwordEditText.editText?.text.toString().isBlank() -> {
                R.string.authent_authent_empty_password_message_text to binding.passwordEditText
            }

            else -> {
                null to null
            }
        }

        // True when either field is blank, not only the password.
        val passwordIsEmpty = error != null

        return if (passwordIsEmpty) {
            val dialog =
                Popup(requireContext(), uiParams, R.string.general_error_message_oops_title)
            dialog.setMessage(dialog.getTranslatedString(error!!))
            // Showing the popup makes validate return false, which makes submitForm stop before
            // any preference is written.
            dialog.setPositiveButton(R.string.general_ok, this::onEmptyPopupOk)
            dialog.setOnDismissListener { dialogInterface ->
                onErrorPopupDismissed(
                    errorField,
                    dialogInterface
                )
            }
            dialog.show()

            false
        } else {
            true
        }
    }

    private fun onRegisterButtonClick(view: View) {
        val loginActivity = activity as LoginActivity? ?: return
        loginActivity.onRegisterButtonClicked()
    }

    private fun onBackButtonClick(view: View) {
        activity?.onBackPressed()
    }

    private fun onLoginOkClick(view: View) {
        submitForm()
    }

    /**
     * Reads views through getLoginBinding rather than rootView. The tutorial button is hidden
     * entirely when onboarding is disabled.
     */
    open fun initButtons(rootView: View) {
        val binding = getLoginBinding()

        binding.backButton.setOnClickListener(this::onBackButtonClick)
        binding.loginOkButton.setOnClickListener(this::onLoginOkClick)
        binding.signUpLayout.root.findViewById<TextView>(R.id.registerButton)
            .setOnClickListener(this::onRegisterButtonClick)
        binding.tutorialButton.setOnClickListener(this::onTutorialButtonClick)
        binding.forgotButton.setOnClickListener(this::onForgotButtonClick)
        binding.tutorialButton.visibility =
            if (uiParams.isOnboardingEnabled) View.VISIBLE else View.GONE
    }

    private fun onTutorialButtonClick(view: View) {
        openOnboardingScreen()
    }

    private fun onForgotButtonClick(view: View) {
        openForgotPasswordScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When detached, nothing below is set up. Colours and listeners are applied before the
        // fields are filled.
        val activity = activity as LoginActivity? ?: return
        val binding = getLoginBinding()

        initUIColors()
        initButtons(view)

        binding.rememberMeCheckBox.visibility =
            if (uiParams.isRememberMeEnabled) View.VISIBLE else View.GONE
        // Equivalent to checking isRememberMeEnabled, because the visibility was set from it on
        // the line above.
        if (binding.rememberMeCheckBox.visibility == View.VISIBLE) {

            binding.rememberMeCheckBox.isChecked =
                activity.getParkeonSharedPreference()
                    .getBoolean("group.flowbird.mpp.keep_me_logged_in", false)

            if (binding.rememberMeCheckBox.isChecked) {
                // The saved password is restored only when the previous login stored
                // keep_me_logged_in as true.
                binding.passwordEditText.editText?.setText(credentialsKeeper.password ?: "")
            }
        }
        if (uiParams.isAuthViaPhoneNumber) {
            binding.loginEditText.editText?.inputType =
                InputType.TYPE_CLASS_PHONE
        }

        binding.passwordEditText.editText?.setOnEditorActionListener(
            SubmitKeyListener(
                this
            )
        )

        binding.passwordEditText.hint =
            getTranslatedString(R.string.authent_authent_password_field_label)
        binding.loginEditText.hint = getTranslatedString(R.string.authent_authent_login_field_label)

        // The focus listener exists only when an encrypted password is stored and the activity
        // reports fingerprint support; otherwise focusing the password does nothing extra.
        if (credentialsKeeper.isEncryptedPasswordAvailable() && activity.fingerprintAuthentic?.isFingerprintAvailable == true) {
            binding.passwordEditText.editText?.onFocusChangeListener =
                View.OnFocusChangeListener { view, hasFocus ->
                    onPasswordFocusChanged(binding, activity, view, hasFocus)
                }
        }

        shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.shake)

        val login = credentialsKeeper.login
        if (!login.isNullOrEmpty()) {
            binding.loginEditText.editText?.setText(login)
            // Puts the cursor after the pre-filled login so typing appends.
            binding.loginEditText.editText?.setSelection(login.length)
        }

        binding.loginEditText.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                //nothing
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                //nothing
            }

            override fun afterTextChanged(editable: Editable?) {
                // Any edit of the login clears the error that onErrorPopupDismissed set on it; the
                // password field has no such watcher.
                binding.loginEditText.error = null
            }
        })
        val selectedCountry =
            TrademarkSingleton.getDeploymentCountry(ParkeonUtils.getFavouriteCountryCode(activity))
        // A null country for the favourite country code hides the help icon, as does
        // dataPrivacyActive being false.
        binding.rememberMeCheckBoxQuestionIcon.visibility =
            if (selectedCountry?.dataPrivacyActive == true) View.VISIBLE else View.GONE
        binding.rememberMeCheckBoxQuestionIcon.setOnClickListener(this::showRememberMeInfo)
    }

    /**
     * Reached from the OK button and from the password field's editor action through
     * SubmitKeyListener.
     */
    override fun submitForm() {
        val isValid = validate()

        if (!isValid) {
            return
        }

        val activity = activity as LoginActivity? ?: return

        val sharedPreferences = activity.getParkeonSharedPreference()

        val binding = getLoginBinding()
        // Trims leading and trailing spaces and control characters, since every char up to ' ' is
        // dropped.
        val login = binding.loginEditText.editText?.text.toString().trim { it <= ' ' }
        var finalLogin = login
        var isPhoneNumber = false
        // Only a login matching phoneRegex is normalized; an email keeps its trimmed text as
        // finalLogin.
        if (login.matches(phoneRegex)) {
            finalLogin = normalizePhoneNumber(activity, login)
            isPhoneNumber = true
        }
        // The login type is saved on every valid submit, even when the blank check below then
        // skips the login.
        val sharedPreferenceEditor = sharedPreferences.edit()
        sharedPreferenceEditor.putString(
            "login_type",
            if (isPhoneNumber) LoginActivity.LogInType.PHONE.type else LoginActivity.LogInType.EMAIL.type
        )
        sharedPreferenceEditor.apply()
        // Writes back the trimmed text, not the normalized phone number, so the user sees what
        // they typed.
        binding.loginEditText.editText?.setText(login)
        binding.passwordEditText.editText?.text.toString().let { password ->
            if (password.isNotBlank() && finalLogin.isNotBlank()) {
                activity.loginTracking(finalLogin, true)
                val sharedPrefs = activity.getParkeonSharedPreference()
                val editor = sharedPrefs.edit()
                // The remember-me choice is saved before emailLogin runs, so onViewCreated reads
                // it on the next visit whatever the outcome.
                editor.putBoolean(
                    "group.flowbird.mpp.keep_me_logged_in",
                    binding.rememberMeCheckBox.isChecked
                )
                editor.apply()

                activity.emailLogin(finalLogin, password)
            }
        }
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentEmailLoginBinding {
        // Passes false so the view is not attached to the container here; getLoginBinding casts
        // the stored binding back to this type.
        return FragmentEmailLoginBinding.inflate(inflater, container, false)
    }

}
