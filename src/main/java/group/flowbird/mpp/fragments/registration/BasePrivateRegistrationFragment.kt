/*
 * Runs the private (email or phone plus password) registration screen on top of the social
 * registration flow. A finish click validates the form, copies the fields into newCustomer and
 * asks the server whether the login is already taken. Depending on the answer it flags the login
 * field, opens phone verification (creation resumes later through onNotification), or creates the
 * customer at once. After creation it may offer fingerprint enrollment and hold the customer in
 * lastCustomer until the dialog's callbacks finish creation. A language picker is launched for a
 * result, and the typed password survives recreation through the saved state bundle.
 */
package group.flowbird.mpp.fragments.registration

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.PrivateLocalizationPickerActivity
import group.flowbird.mpp.activities.ThankYouPrivateActivity
import group.flowbird.mpp.databinding.PrivateRegistrationFragmentBinding
import group.flowbird.mpp.fingerprint.FingerprintAuthentic
import group.flowbird.mpp.fingerprint.OnFingerprintEncryptListener
import group.flowbird.mpp.fragments.VerificationCodeFragment
import group.flowbird.mpp.holders.CountryHolder
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.validation.fieldsValidator.BasePrivateRegistrationFieldValidator
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.BasePrivateRegistrationFragmentSetter
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Response

/**
 * @see AbstractSocialRegistrationFragment
 * @see FingerprintAuthentic
 */
abstract class BasePrivateRegistrationFragment : AbstractSocialRegistrationFragment(), OnFingerprintEncryptListener {
    override val thankYouClass: Class<*>
        get() = ThankYouPrivateActivity::class.java
    override val trackScreenNameResId: Int
        get() = R.string.firebase_analytics_screen_register
    /**
     * Set only while the fingerprint suggestion dialog is open; while it is null the two
     * fingerprint callbacks do nothing.
     */
    private var lastCustomer: CustomerModel? = null
    /**
     * Created in onCustomerSuccessCreated and kept so onStop can pass the lifecycle event on to
     * it.
     */
    private var fingerprintAuthentic: FingerprintAuthentic? = null
    /**
     * Registered in a property initializer because AndroidX requires registerForActivityResult to
     * be called before the fragment is created.
     */
    private val languageLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onLanguageResult(result)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        // Restores the password written by onSaveInstanceState under KEY_PASSWORD, only on
        // recreation and only when the key is present.
        if (savedInstanceState != null) {
            val password = savedInstanceState.getString(KEY_PASSWORD, null)
            if (password != null) {
                getPasswordTextInputField().editText?.setText(password)
            }
        }
    }

    /**
     * Calls the parent implementation directly rather than this class's override, so finishing
     * after the dialog cannot show the fingerprint dialog again.
     */
    override fun onSuccessEncrypt() {
        lastCustomer?.let {
            super.onCustomerSuccessCreated(it)
        }
    }
    override fun onCancelSuggestFingerprintUsage() {
        lastCustomer?.let {
            super.onCustomerSuccessCreated(it)
        }
    }

    override fun onCustomerSuccessCreated(customer: CustomerModel) {
        // Returns when detached, because requireContext below would throw without a context.
        if (context == null) {
            return
        }
        // Enrollment is offered only when the device reports fingerprint support and the
        // registration is not social. The login is the typed email when email visibility is on,
        // otherwise newCustomer.phone.
        if (FingerprintAuthentic(requireContext(), this).also { fingerprintAuthentic = it }
                .isFingerprintAvailable && !isSocialRegistration) {
            val login: CharSequence? =
                if (uiParams.isEmailVisibilityEnabled) getMailTextInputField().editText?.text else newCustomer.phone
            val password = getPasswordTextInputField().editText?.text
            if (!login.isNullOrEmpty() && !password.isNullOrEmpty()) {
                // The customer is held here so the fingerprint dialog callbacks (encrypt success
                // or cancel) can finish creation later; if either field is empty creation
                // completes at once.
                lastCustomer = customer
                // The login is stored before the dialog appears, so it stays saved whether the
                // user accepts or cancels.
                credentialsKeeper.saveLogin(login.toString())
                fingerprintAuthentic?.showSuggestFingerprintUsageDialog(
                    login.toString(),
                    password.toString()
                )
            } else {
                super.onCustomerSuccessCreated(customer)
            }
        } else {
            super.onCustomerSuccessCreated(customer)
        }
    }

    override fun initValidator(context: Context): BasePrivateRegistrationFieldValidator {
        return BasePrivateRegistrationFieldValidator(
            context,
            getPasswordTextInputField(),
            getMailTextInputField(),
            getPhoneSelectionInputField()
        )
    }

    /**
     * Uses the same login rule as onCustomerSuccessCreated. When the phone is null no request is
     * made.
     */
    private fun checkCustomerExists() {
        val email: String? = if (uiParams.isEmailVisibilityEnabled) {
            getMailTextInputField().editText?.text.toString()
        } else {
            newCustomer.phone
        }
        email?.let { login ->
            lifecycleScope.launch {
                // A 200 code means the login is taken. A 204 or 205 means it is free; this either
                // routes to verification or creates the customer. Any other success code shows the
                // generic existing-account error, and transport or API errors go to
                // onUnSuccessCustomerResponse.
                when (val result = BaseRepository.safeApiCall { Rest.headCustomerSuspend(login) }) {
                    is HttpResult.Success -> {
                        when (result.code) {
                            200 -> {
                                hideProgressDialog()
                                /* 200 Customer exists with login */
                                if (uiParams.isEmailVisibilityEnabled) {
                                    displayEmailUsed()
                                } else {
                                    displayDuplicatePhone()
                                }
                                // Moves focus to the field that just received the duplicate-login
                                // error.
                                requestFocusToFirstErrorField()
                            }

                            204, 205 -> if (uiParams.isPhoneNumberVerificationEnabled) {
                                hideProgressDialog()
                                // The telephone and the value 102 are passed as fragment
                                // arguments. Creation then waits for
                                // ON_VERIFICATION_CODE_COMPLETE. If the telephone is null, nothing
                                // further happens here.
                                newCustomer.person.telephone?.let {
                                    (activity as AbstractActivity)
                                            .goToFragment(
                                                VerificationCodeFragment::class.java.canonicalName,
                                                bundleOf(
                                                    "identifier" to it,
                                                    "code" to 102
                                                ),
                                                false
                                            )
                                }
                            } else {
                                // With verification disabled, a free login goes straight to
                                // creation with the progress dialog still showing.
                                performCreateCustomerRequest()
                            }

                            else -> showExistingAccountError()
                        }
                    }

                    is HttpResult.Error -> onUnSuccessCustomerResponse(result.parkeonApiError)

                }

            }
        }
    }


    /**
     * Both overloads, the raw Retrofit response and the parsed API error, map an unclassified
     * creation failure to the same existing-account error.
     */
    override fun onUndefinedCustomerCreateUnSuccessResponseMessage(
        call: Call<Any>,
        unSuccessResponse: Response<Any>
    ) {
        showExistingAccountError()
    }

    override fun onUndefinedCustomerCreateUnSuccessResponseMessage(
        parkeonApiError: ParkeonApiError
    ) {
        showExistingAccountError()
    }

    private fun showExistingAccountError() {
        // Reports the duplicate login to analytics when the application object is available, then
        // puts the error on whichever field carries the login.
        val app = activity?.applicationContext as ApplicationParkeon?
        app?.sendGAException(
            getString(R.string.stats_exception_login_already_exists),
            false
        )
        if (uiParams.isEmailVisibilityEnabled) {
            getMailTextInputField().error =
                getTranslatedString(R.string.my_account_informations_edit_invalid_email_message_text)
        } else {
            getPhoneSelectionInputField().error =
                getTranslatedString(R.string.my_account_informations_edit_invalid_phone_message_text)
        }
    }

    override fun onNotification(id: Int, obj: Any?) {
        super.onNotification(id, obj)
        // Resumes creation after phone verification. The activity check skips it when the fragment
        // is no longer attached.
        if (id == NotificationCenter.ON_VERIFICATION_CODE_COMPLETE) {
            activity?.let {
                performCreateCustomerRequest()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the password text so initViews can put it back after recreation.
        outState.putString(
            KEY_PASSWORD,
            getPasswordTextInputField().editText?.text.toString()
        )
    }

    /**
     * Only non-empty values overwrite newCustomer. An empty email keeps the previous login, and an
     * empty password leaves the password unchanged.
     */
    override fun updateNewCustomer() {
        super.updateNewCustomer()
        val email = getMailTextInputField().editText?.text
        if (email != null && email.isNotEmpty()) {
            newCustomer.login = email.toString()
        }
        val password = getPasswordTextInputField().editText?.text
        if (password != null && password.isNotEmpty()) {
            newCustomer.updatePassword(password.toString())
        }
    }

    override fun validate(): Boolean {
        // When language selection is enabled, a missing language fails validation before any field
        // check runs.
        if (uiParams.isLanguageSelectionFeatureEnabled && selectedLanguage == null) {
            return false
        }
        return super.validate()
    }

    override fun updateLocalization(localizedContext: Context?) {
        // A null context leaves all labels untouched, including those handled by the parent.
        localizedContext?.let {
            super.updateLocalization(it)
            getMailTextInputField().hint = getTranslatedString(R.string.general_email_label)
            getPasswordTextInputField().hint =
                getTranslatedString(R.string.authent_authent_password_field_label)
        }
    }


    override fun onFinishButtonClicked() {
        // Order matters. newCustomer must be filled before checkCustomerExists, because the check
        // and verification read newCustomer.phone and person.telephone.
        if (validate()) {
            displayProgressDialog()
            updateNewCustomer()
            checkCustomerExists()
        } else {
            requestFocusToFirstErrorField()
            // The focus request happens first. The extra alert explains the one failure that has
            // no field error to show.
            if(uiParams.isLanguageSelectionFeatureEnabled && selectedLanguage == null){
                showAlertDialog(null, R.string.cgu_label_select_lang, false, { dialogInterface, i-> dismissDialog(dialogInterface,i)  })
            }
        }
    }

    override fun setBasicAuthString() {
        if (isSocialRegistration) {
            super.setBasicAuthString()
        } else {
            // The login prefers the current repository customer's login and falls back to the
            // typed email or phone. When either the login or the password is empty, nothing is
            // saved.
            val customer = repository.accountRepository.currentCustomer
            var login: CharSequence? =
                customer?.login ?: if (uiParams.isEmailVisibilityEnabled) {
                    getMailTextInputField().editText?.text
                } else {
                    newCustomer.phone
                }
            val password = getPasswordTextInputField().editText?.text
            if (login.isNullOrEmpty() || password.isNullOrEmpty()) {
                return
            }
            credentialsKeeper.saveLogin(login.toString())
            // The password is kept only with remember-me enabled, while the login is always saved.
            // The login type follows email visibility, for example EMAIL when email visibility is
            // on.
            if (uiParams.isRememberMeEnabled) {
                credentialsKeeper.savePassword(password.toString())
            }
            var logInType: String = if (uiParams.isEmailVisibilityEnabled) {
                LoginActivity.LogInType.EMAIL.type
            } else {
                LoginActivity.LogInType.PHONE.type
            }
            saveLoginType(logInType)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is cast to the private layout. When it is null, no view setup runs.
        val registrationBinding = binding as PrivateRegistrationFragmentBinding?
        if (registrationBinding != null) {
            BasePrivateRegistrationFragmentSetter().setParams(registrationBinding, uiParams)
            applyTintColorOnImageView(registrationBinding.languageSelectionIcon, uiParams.themeColor)
            registrationBinding.languageSelectionDataLayout.visibility =
                if (uiParams.isLanguageSelectionFeatureEnabled) View.VISIBLE else View.GONE
            registrationBinding.languageSelectionDataLayout.setOnClickListener { view: View ->
                onLanguageLayoutClick(
                    view
                )
            }
            registrationBinding.passwordTextInputField.hint = getTranslatedString(R.string.authent_authent_password_field_label);
        }
    }

    override fun onStop() {
        super.onStop()
        // Lets the fingerprint helper react to the fragment stopping, when a helper has been
        // created.
        fingerprintAuthentic?.onStop()
    }

    private fun dismissDialog(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
    }


    private fun onLanguageLayoutClick(view: View) {
        goToLanguageSelection()
    }

    private fun onLanguageResult(result: ActivityResult) {
        // Only an OK result is handled. The safe cast gives a null language when the extra is
        // missing or of another type.
        if (result.resultCode == Activity.RESULT_OK) {
            selectedLanguage =
                result.data?.getSerializableExtra("com.parkeon-mpp.androidapp.language_label_bundle_key") as? CountryHolder
            // setLanguage returns a context for the chosen locale. updateLocalization then
            // re-reads the hints from it, and a null context leaves them unchanged.
            val newContext = ApplicationParkeon.setLanguage(
                activity, selectedLanguage?.locale?.language
            )
            (binding as PrivateRegistrationFragmentBinding?)?.languageSelectionTextView?.text = selectedLanguage?.name
            updateLocalization(newContext)
        }
    }

    private fun goToLanguageSelection() {
        val intent = Intent(activity, PrivateLocalizationPickerActivity::class.java)
        // Flags the picker as being opened for language selection. The result comes back through
        // languageLauncher to onLanguageResult.
        intent.putExtra("group.flowbird.mpp.language_selection", true)
        languageLauncher.launch(intent)
    }



    companion object {
        /**
         * Bundle key shared by onSaveInstanceState and initViews for the unsaved password.
         */
        private const val KEY_PASSWORD = "key_password"
    }
}
