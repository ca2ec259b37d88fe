/*
 * Runs the business sign-up form. On finish it validates the fields and sends a HEAD request for
 * the email; the reply comes back through onSuccessResponse, where 204 leads to
 * performCreateCustomerRequest and 200 marks the email as used. A created customer goes to
 * MessageSentActivity when a quote is requested. Otherwise, when fingerprint is available and the
 * sign-up is not social, the customer is held in pendingCustomer until the fingerprint dialog
 * reports back. Separately, leaving the email or phone field checks that value against the server
 * in a coroutine.
 */
package group.flowbird.mpp.fragments.registration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.MessageSentActivity
import group.flowbird.mpp.activities.ThankYouPrivateActivity
import group.flowbird.mpp.databinding.BusinessRegistrationCredentialsFormLayoutBinding
import group.flowbird.mpp.databinding.EulaLayoutBinding
import group.flowbird.mpp.fingerprint.FingerprintAuthentic
import group.flowbird.mpp.fingerprint.OnFingerprintEncryptListener
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.normalizePhoneNumber
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.validation.fieldsValidator.BaseRegistrationFieldValidator
import group.flowbird.mpp.validation.fieldsValidator.BusinessRegistrationFieldValidator
import group.flowbird.mpp.validation.inputLayout.MailInputLayoutValidator
import group.flowbird.mpp.validation.validator.PhoneValidator
import group.flowbird.mpp.views.viewFields.PasswordTextInputLayout
import group.flowbird.mpp.views.viewFields.PhoneTextInputLayout
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.BusinessRegistrationFragmentSetter
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BusinessRegistrationFragment : AbstractSocialRegistrationFragment(),
    OnFingerprintEncryptListener {
    override fun getEulaLayoutBinding(): EulaLayoutBinding
        = formBinding.eulaLayout

    override fun getFloatingButton(): Button
        = formBinding.button
    override fun getMailTextInputField(): TextInputLayout
        = formBinding.mailTextInputField
    override fun getPasswordTextInputField(): PasswordTextInputLayout
        = formBinding.passwordTextInputField
    override fun getPhoneSelectionInputField(): PhoneTextInputLayout
        = formBinding.phoneSelectionInputField
    override val thankYouClass: Class<*>
        get() = ThankYouPrivateActivity::class.java
    override val trackScreenNameResId: Int
        get() = R.string.firebase_analytics_screen_business_register

    /**
     * Kept as a field so the shared response callbacks can tell the HEAD reply apart from other
     * calls by reference.
     */
    protected var customerHeadCall: Call<Void>? = null
    private var fingerprintAuthentic: FingerprintAuthentic? = null
    /**
     * Set only just before the fingerprint suggestion dialog opens. Both fingerprint callbacks
     * finish registration with this customer, whether the user accepts or declines.
     */
    private var pendingCustomer: CustomerModel? = null
    private var finishCall: Call<Void>? = null
    private var finishCall1: Call<Void>? = null

    /**
     * The cast holds because initViewBinding inflates this binding type.
     */
    private val formBinding: BusinessRegistrationCredentialsFormLayoutBinding
        get() = binding as BusinessRegistrationCredentialsFormLayoutBinding

    /**
     * Read fresh from the field on every access, so it reflects whatever the user typed last.
     */
    private val passwordText: String
        get() = formBinding.passwordTextInputField.editText?.text.toString()

    /**
     * The reply is delivered through this fragment's callback methods, which is why it is cast to
     * Callback. With an empty email field nothing is sent.
     */
    @Suppress("UNCHECKED_CAST")
    private fun requestCustomerHead() {
        val email = formBinding.mailTextInputField.editText?.text?.takeIf { it.isNotEmpty() }
        if (email != null) {
            customerHeadCall = Rest.headCustomer(email.toString())
            customerHeadCall?.enqueue(this as Callback<Void>)
        }
    }

    /**
     * Runs on leaving the email field, apart from the finish flow. Only a success result is acted
     * on; failures stay silent.
     */
    private fun checkEmailAvailability() {
        val email = getMailTextInputField()
            .editText
            ?.text
            .toString()
        if (email.isNotEmpty()) {
            lifecycleScope.launch {
                val result = BaseRepository.safeApiCall { Rest.headCustomerSuspend(email) }
                // A success code of 200 shows the email as used, while 204 means it is free and
                // does nothing. The isAdded check skips UI work if the fragment was detached
                // before the call returned.
                if (result is HttpResult.Success && result.code != 204 && isAdded) {
                    displayEmailUsed()
                }
            }
        }
    }

    /**
     * Uses the same HEAD endpoint as the email check, with the phone in
     * "(countryCode)nationalNumber" form, and the same code rule.
     */
    private fun checkPhoneAvailability(phone: String) {
        lifecycleScope.launch {
            val result = BaseRepository.safeApiCall { Rest.headCustomerSuspend(phone) }
            if (result is HttpResult.Success && result.code != 204 && isAdded) {
                displayDuplicatePhone()
            }
        }
    }

    private fun setupMailFocusListener() {
        val mailInputField = formBinding.mailTextInputField
        // Validation and the server check happen only when focus leaves the field. A null context
        // or a failed validation skips the request.
        mailInputField.editText?.setOnFocusChangeListener { _, hasFocus ->
            run {
                if (!hasFocus) {
                    if (mailInputField.context?.let {
                            MailInputLayoutValidator(
                                it,
                                mailInputField,
                                false
                            )
                        }?.validate() == true
                    ) {
                        checkEmailAvailability()
                    }
                }
            }
        }
    }

    private fun showBusinessPricing() {
        val binding = formBinding
        context?.let { ctx ->
            TrademarkSingleton
                .getDeploymentCountry(ParkeonUtils.getFavouriteCountryCode(ctx))
                ?.businessPricingDescription?.also {
                    binding.infoWebView.visibility = View.VISIBLE
                    // The web view stays in its layout state when the deployment country has no
                    // business pricing description. Otherwise the HTML is shown at 80 percent of
                    // the default text size.
                    binding.infoWebView.settings.textZoom = 80
                    binding.infoWebView.loadData(it, "text/html", "UTF-8")
                }
        }
    }

    private fun setupPhoneFocusListener() {
        val phoneSelectionInputField = getPhoneSelectionInputField()
        phoneSelectionInputField.editText?.setOnFocusChangeListener { _, hasFocus ->
            run {
                if (!hasFocus) {
                    val phoneValidator =
                        PhoneValidator(phoneSelectionInputField, uiParams, false)
                    // For example, country code 33 and national number 612345678 give
                    // "(33)612345678".
                    if (phoneValidator.validate()) {
                        // Checked in the form "(countryCode)nationalNumber"
                        val phone: String? = StringBuilder().append('(')
                            .append(phoneValidator.phoneNumber?.countryCode)
                            .append(')')
                            .append(phoneValidator.phoneNumber?.nationalNumber)
                            .toString()

                        phone?.let { checkPhoneAvailability(it) }
                    }
                }
            }
        }
    }

    /**
     * A null organization or null flag gives false. Otherwise toBoolean returns true only for the
     * text "true", ignoring case.
     */
    private val isQuoteRequired: Boolean
        get() {
            newCustomer.organization?.isQuoteRequested.let { if (it != null) return it.toBoolean() }
            return false
        }

    /**
     * The password field is passed only when visible, so a quote request, which hides it, is
     * validated without a password.
     */
    override fun initValidator(context: Context): BaseRegistrationFieldValidator = with(formBinding) {
        BusinessRegistrationFieldValidator(
            context,
            mailTextInputField,
            phoneSelectionInputField,
            null,
            passwordTextInputField.takeIf { it.visibility == View.VISIBLE }
        )
    }

    /**
     * The user declined fingerprint use, so registration finishes with the held customer.
     */
    override fun onCancelSuggestFingerprintUsage() {
        if (pendingCustomer != null) super.onCustomerSuccessCreated(pendingCustomer!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The form argument is required; a missing one throws here. isQuoteRequired in
        // onViewCreated depends on newCustomer being set at this point.
        newCustomer = arguments?.getParcelable<CustomerModel>("register_customer_form")!!
    }

    override fun onCustomerSuccessCreated(customer: CustomerModel) {
        if (context == null) return
        fingerprintAuthentic = FingerprintAuthentic(requireContext(), this)
        // Social sign-ups and devices without fingerprint support finish straight through the base
        // class.
        if (!fingerprintAuthentic!!.isFingerprintAvailable || isSocialRegistration) {
            super.onCustomerSuccessCreated(customer)
            return
        }
        val email: String? = customer.email
        val password = passwordText
        // With no email or password there is nothing to store for fingerprint login. The customer
        // is finished at once with no suggestion dialog.
        if (email == null || email.isEmpty() || password.isEmpty()) {
            super.onCustomerSuccessCreated(customer)
            return
        }
        pendingCustomer = customer
        // The login email is saved before the dialog opens, so it is stored whichever choice the
        // user makes.
        credentialsKeeper.saveLogin(email)
        fingerprintAuthentic!!.showSuggestFingerprintUsageDialog(email, password)
    }

    override fun onFinishButtonClicked() {
        // Cancels either call if it has been executed and not yet canceled, before a new attempt
        // starts.
        if (finishCall?.isExecuted == true && finishCall!!.isCanceled.not()) finishCall!!.cancel()
        if (finishCall1?.isExecuted == true && finishCall1!!.isCanceled.not()) finishCall1!!.cancel()

        // On success the customer model is updated before the HEAD check, so the later create
        // request sends the current form values.
        if (validate()) {
            displayProgressDialog()
            updateNewCustomer()
            requestCustomerHead()
        } else {
            requestFocusToFirstErrorField()
        }
    }

    override fun onStop() {
        super.onStop()
        // Lets the fingerprint helper react to the fragment stopping.
        if (this.fingerprintAuthentic != null) this.fingerprintAuthentic!!.onStop()
    }

    override fun onSuccessEncrypt() {
        if (pendingCustomer != null) super.onCustomerSuccessCreated(pendingCustomer!!)
    }

    /**
     * Each branch compares the incoming call with the stored call objects to tell which request
     * answered.
     */
    override fun onSuccessResponse(call: Call<Any>, successResponse: Response<Any>) {
        when (call) {
            customerHeadCall -> {
                val code = successResponse.code()
                // 204 means no customer has this email, so creation proceeds with the progress
                // dialog still shown. Any other code hides it, and only 200 marks the email as
                // taken.
                if (code == 204) {
                    performCreateCustomerRequest()
                } else {
                    hideProgressDialog()
                    if (code == 200) {
                        displayEmailUsed()
                        requestFocusToFirstErrorField()
                    }
                }
            }
            createCustomerRequest -> {
                // For a quote request the base success handling is skipped, and
                // MessageSentActivity opens with the id 105.
                if (isQuoteRequired) {
                    startActivity(
                        Intent(context, MessageSentActivity::class.java).putExtra(
                            "fragment_registration_id_bundle",
                            105
                        )
                    )
                } else {
                    super.onSuccessResponse(call, successResponse)
                }
            }
            else -> super.onSuccessResponse(call, successResponse)
        }
    }

    override fun onUnSuccessResponse(call: Call<Any>, unSuccessResponse: Response<Any>) {
        // The base class handles every failure first; a failed HEAD call then also goes to the
        // customer failure handling.
        super.onUnSuccessResponse(call, unSuccessResponse)
        when (call) {
            customerHeadCall -> onUnSuccessCustomerResponse(call, unSuccessResponse)
        }
    }

    /**
     * Both overloads show the default error message. When the fragment has no activity they do
     * nothing.
     */
    override fun onUndefinedCustomerCreateUnSuccessResponseMessage(
        call: Call<Any>,
        unSuccessResponse: Response<Any>
    ) {
        activity?.let {
            displayMessage(ParkeonUtils.getDefaultErrorMessage(it))
        }
            ?: return
    }

    override fun onUndefinedCustomerCreateUnSuccessResponseMessage(parkeonApiError: ParkeonApiError) {
        activity?.let {
            displayMessage(ParkeonUtils.getDefaultErrorMessage(it))
        }
            ?: return
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pricing and password visibility are set before super.onViewCreated, and the branding
        // setter is applied after it.
        showBusinessPricing()
        val passwordInputLayout = formBinding.passwordTextInputField
        passwordInputLayout.visibility = if (isQuoteRequired) View.GONE else View.VISIBLE
        super.onViewCreated(view, savedInstanceState)
        BusinessRegistrationFragmentSetter().setParams(binding, uiParams)
        setupMailFocusListener()
        setupPhoneFocusListener()
    }

    override fun setBasicAuthString() {
        if (isSocialRegistration) {
            super.setBasicAuthString()
        } else {
            val login = repository.accountRepository.getCurrentCustomer()?.login
            // An existing customer login always wins. Otherwise the login is the email text when
            // email visibility is enabled, or else the phone text normalized with the favourite or
            // default country.
            val loginToSave = login ?: if (uiParams.isEmailVisibilityEnabled) {
                getMailTextInputField().editText?.text.toString()
            } else {
                val country = repository.accountRepository.getCurrentCustomer()?.person?.favouriteCountry
                    ?: uiParams.defaultFavouriteCountry
                normalizePhoneNumber(
                    getPhoneSelectionInputField().editText?.text?.toString() ?: "",
                    country
                )
            }

            // The login type follows the email visibility flag even when the login came from the
            // current customer.
            val loginType = if (uiParams.isEmailVisibilityEnabled) {
                LoginActivity.LogInType.EMAIL
            } else {
                LoginActivity.LogInType.PHONE
            }.type

            newCustomer.login = loginToSave
            saveLoginType(loginType)
        }
    }

    override fun updateNewCustomer() {
        super.updateNewCustomer()
        // An empty password is skipped, so a hidden password field for a quote request leaves the
        // model's password untouched.
        passwordText.takeIf { it.isNotEmpty() }?.let { newCustomer.updatePassword(it) }
    }

    /**
     * Inflated without attaching; the fragment adds the returned view to the container.
     */
    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): BusinessRegistrationCredentialsFormLayoutBinding =
        BusinessRegistrationCredentialsFormLayoutBinding.inflate(inflater, container, false)
}
