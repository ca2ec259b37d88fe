/*
 * Drives the shared final step of account registration: email and phone fields, the terms (EULA)
 * and data-privacy (DPP) acceptance checkboxes, and a finish button that is enabled only once the
 * required boxes are ticked. Subclasses supply the actual views through the abstract getters and
 * decide what the finish button does. onViewCreated sets up the views, starts loading the
 * favourite country, then builds the field validator. The loaded country, the country code,
 * newCustomer and uiParams are inherited state read across these methods. A creation request
 * stored in createCustomerRequest comes back through onSuccessResponse or onUnSuccessResponse,
 * which show field errors or finish sign-in.
 */
package group.flowbird.mpp.fragments.registration

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.CallSuper
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.ManualRegistrationActivity
import group.flowbird.mpp.activities.PrivateLocalizationPickerActivity
import group.flowbird.mpp.activities.legal.DppActivity
import group.flowbird.mpp.databinding.EulaLayoutBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.holders.CountryHolder
import group.flowbird.mpp.listeners.ChangeViewStateListener
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.customer.UserTypeCategory
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.utils.getParkeonSharedPreference
import group.flowbird.mpp.validation.fieldsValidator.BaseRegistrationFieldValidator
import group.flowbird.mpp.views.viewFields.PhoneTextInputLayout
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import kotlinx.coroutines.launch
import java.io.IOException
import retrofit2.Call
import retrofit2.Response

abstract class AbstractRegistrationFragment :
    BaseRegistrationFragment(),
    CompoundButton.OnCheckedChangeListener {

    /**
     * Seven registration kinds, split by private or business account and by sign-up source, plus a
     * travel card kind.
     */
    enum class RegistrationType {
        PRIVATE_REGISTRATION, BUSINESS_REGISTRATION,
        FB_PRIVATE_REGISTRATION, FB_BUSINESS_REGISTRATION,
        GOOGLE_PRIVATE_REGISTRATION, GOOGLE_BUSINESS_REGISTRATION,
        TRAVEL_CARD_REGISTRATION,
    }

    /**
     * Assigned in onViewCreated only after initViews has run, and only when a context is
     * available. Any access before that throws UninitializedPropertyAccessException. It is read by
     * the country picker result, error handling, updateNewCustomer and validate.
     */
    protected lateinit var registrationValidator: BaseRegistrationFieldValidator
    /**
     * Holds the call started by performCreateCustomerRequest. The response callbacks compare the
     * incoming call against it by equality to tell customer-creation responses apart from other
     * requests.
     */
    protected var createCustomerRequest: Call<CustomerModel>? = null
    /**
     * Stays null until loadCountry succeeds and updateTermAndConditionsUrl runs. While it is null,
     * tapping the EULA text does nothing.
     */
    protected var eulaUrl: String? = null

    //region ACTIVITY RESULT LAUNCHERS
    private val countryPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onCountryPickerResult(result)
    }

    /**
     * Like the country picker launcher above, this is registered in a property initializer, so
     * registration happens while the fragment is being constructed, before it is created, as the
     * Activity Result API requires.
     */
    private val eulaLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onEulaResult(result)
    }

    private val dppLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onDppResult(result)
    }
    //endregion

    protected abstract fun onFinishButtonClicked()

    /**
     * Subclasses must return the same view instances on every call, because listeners are attached
     * through one call and states are read through later calls.
     */
    abstract fun getEulaLayoutBinding(): EulaLayoutBinding
    abstract fun getMailTextInputField(): TextInputLayout
    abstract fun getFloatingButton(): Button
    abstract fun getPhoneSelectionInputField(): PhoneTextInputLayout

    /**
     * Prefixed with the runtime class's simple name, so each subclass gets its own keys. For
     * example, a subclass named FooFragment uses "FooFragment_key_email".
     */
    private val emailKey: String by lazy { javaClass.simpleName + "_key_email" }
    private val countryKey: String by lazy { javaClass.simpleName + "_key_country" }
    private val phoneKey: String by lazy { javaClass.simpleName + "_key_phone" }

    /**
     * The analytics event is sent only when openDocumentUrl reports that it opened the document.
     * The opened screen reports back through eulaLauncher to onEulaResult, which ticks the EULA
     * checkbox.
     */
    private fun openEulaDocument() {
        eulaUrl?.let { eulaFileUrl ->
            if (ParkeonUtils.openDocumentUrl(
                    requireActivity() as AbstractActivity,
                    eulaFileUrl, activityResultLauncher = eulaLauncher
                )
            ) {
                trackEvent(
                    getString(R.string.stats_category_feature),
                    getString(R.string.stats_action_redirect),
                    getString(R.string.stats_label_gcu_reading_at_signup)
                )
            }
        }
    }

    /**
     * Does nothing until a country with a personal data policy URL has been loaded. The document
     * opens through DppActivity, and its result goes through dppLauncher to onDppResult.
     */
    private fun openPersonalDataPolicy() {
        country?.personalDataPolicy?.let { dataPrivacyUrl ->
            ParkeonUtils.openDocumentUrl(
                requireActivity() as AbstractActivity,
                dataPrivacyUrl, DppActivity::class.java, dppLauncher
            )
        }
    }

    /**
     * The text is the first label, a space, then the spannable built from the second label.
     * Inserting the prefix at index 0 leaves the styling of the second part in place. The whole
     * text view, not only the styled part, opens the EULA.
     */
    private fun setupEulaText() {
        val eulaTextView = getEulaLayoutBinding().eulaTextView

        var prefix =
            getTranslatedString(R.string.authent_create_account_step_six_terms_acceptation_field_first_label)
        prefix += " "
        var eula =
            getTranslatedString(R.string.authent_create_account_step_six_terms_acceptation_field_second_label)
        val partsHistory = ParkeonUtils.getSpannableString(eula)
        partsHistory.insert(0, prefix)
        eulaTextView.setText(partsHistory, TextView.BufferType.SPANNABLE)
        eulaTextView.setOnClickListener(::onEulaTextClicked)
    }

    /**
     * Same layout as the EULA text. Here the separating space goes inside the inserted string
     * instead of being appended to the prefix first.
     */
    private fun setupDppText() {
        val dppTextView = getEulaLayoutBinding().dppTextView

        val prefix =
            getTranslatedString(R.string.authent_create_account_data_privacy_policy_field_first_label)
        val dpp =
            getTranslatedString(R.string.authent_create_account_data_privacy_policy_field_second_label)
        val partsHistory = ParkeonUtils.getSpannableString(dpp)
        partsHistory.insert(0, "$prefix ")
        dppTextView.setText(partsHistory, TextView.BufferType.SPANNABLE)
        dppTextView.setOnClickListener(::onDppTextClicked)
    }

    private fun onEulaTextClicked(view: View) {
        openEulaDocument()
    }

    private fun onDppTextClicked(view: View) {
        openPersonalDataPolicy()
    }

    /**
     * Skipped when the fragment has no context. A progress dialog covers the request. On success,
     * the country is stored and the EULA URL is derived from it. On error, the ParkeonApiError
     * goes to the inherited onUnSuccessResponse overload, which this class does not override.
     */
    private fun loadCountry() {
        context?.also { context ->
            lifecycleScope.launch {
                displayProgressDialog()
                val result = BaseRepository.safeApiCall {
                    Rest.getCountry(ParkeonUtils.getFavouriteCountryCode(context))
                }
                hideProgressDialog()
                when (result) {
                    is HttpResult.Success -> {
                        country = result.data
                        updateTermAndConditionsUrl()
                    }
                    is HttpResult.Error -> {
                        onUnSuccessResponse(result.parkeonApiError)
                    }
                }
            }
        }
    }

    /**
     * Toggling the checkbox lets the whole notification row act as the tap target.
     */
    private fun onNotificationRowClicked(binding: EulaLayoutBinding, v: View) {
        binding.turnOnNotificationCheckbox.apply {
            isChecked = !isChecked
        }
    }

    /**
     * Same row-toggle behaviour for the resident preference checkbox.
     */
    private fun onResidentRowClicked(binding: EulaLayoutBinding, v: View) {
        binding.residentPreferencesCheckbox.apply {
            isChecked = !isChecked
        }
    }

    /**
     * The boolean extra asks the picker for phone prefixes. Its answer comes back through
     * countryPickerLauncher to onCountryPickerResult.
     */
    private fun onPhonePrefixIconClicked(v: View?) {
        activity?.also { activity ->
            val intent = Intent(activity, PrivateLocalizationPickerActivity::class.java)
            intent.putExtra(
                "group.flowbird.mpp.country_picker_phone_prefixes_key",
                true
            )
            countryPickerLauncher.launch(intent)
        }
    }

    private fun onFloatingButtonClicked(v: View) {
        onFinishButtonClicked()
    }

    /**
     * Enabled only when the EULA box is ticked and, if the DPP row is not GONE, the DPP box is
     * ticked too. Example: EULA ticked with the DPP row GONE gives enabled. EULA ticked with the
     * DPP row visible and unticked gives disabled.
     */
    private fun updateFloatingButton() {
        getFloatingButton().apply {
            val binding = getEulaLayoutBinding()
            isEnabled = binding.eulaCheckbox.isChecked &&
                    !(binding.dppCheckboxLayout.visibility != View.GONE &&
                            !binding.dppCheckbox.isChecked)
        }
    }

    /**
     * A cancelled picker leaves countryCode and the phone field untouched.
     */
    private fun onCountryPickerResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) {
            return
        }

        // The ISO locale of the picked CountryHolder becomes the inherited countryCode that is
        // later used for the phone region.
        countryCode = (result.data?.getSerializableExtra(
            "com.parkeon-mpp.androidapp.country_label_bundle_key"
        ) as CountryHolder).isoLocale
        getPhoneSelectionInputField().setRegionCode(countryCode)
        // when the phone code is changed, revalidation of phone number is necessary
        registrationValidator.updateCountryCode()
    }

    /**
     * Returning with RESULT_OK from the privacy document counts as acceptance. Ticking the box
     * fires onCheckedChanged, provided the listener was attached in initViews.
     */
    private fun onDppResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) {
            return
        }
        getEulaLayoutBinding().dppCheckbox.isChecked = true
    }

    /**
     * RESULT_OK from the EULA document ticks the box, which refreshes the finish button through
     * onCheckedChanged.
     */
    private fun onEulaResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) {
            return
        }
        getEulaLayoutBinding().eulaCheckbox.isChecked = true
    }

    /**
     * Returns null when there is no error body or when reading it throws IOException. Either case
     * sends onUnSuccessCustomerResponse to the generic base handling.
     */
    private fun readErrorBody(unSuccessResponse: Response<*>) : String? {
        return try {
            unSuccessResponse.errorBody()?.string()
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The loaded country's terms URL is preferred. A translated default URL is used when no
     * country is loaded or the country has no terms.
     */
    protected open fun updateTermAndConditionsUrl() {
        eulaUrl =
            country?.termAndConditions ?: getTranslatedString(R.string.general_optional_legal_references_url)
    }

    /**
     * The default validator covers only the mail and phone fields. Subclasses override this to
     * validate more fields.
     */
    protected open fun initValidator(context: Context): BaseRegistrationFieldValidator {
        return BaseRegistrationFieldValidator(context, getMailTextInputField(), getPhoneSelectionInputField())
    }

    /**
     * Order matters here: the legal texts and checkbox listeners are set up before
     * updateFloatingButton computes the initial enabled state at the end. Overrides must call
     * super.
     */
    @CallSuper
    protected open fun initViews(savedInstanceState: Bundle?) {
        // Any edit clears the error that a failed validation or a server response placed on the
        // field.
        getMailTextInputField().editText?.also { mailEditText ->
            mailEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {}

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {}

                override fun afterTextChanged(editable: Editable?) {
                    mailEditText.error = null
                }
            })
        }

        // Same error clearing for the phone field.
        getPhoneSelectionInputField().editText?.also { phoneEditText ->
            phoneEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {}

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {}

                override fun afterTextChanged(editable: Editable?) {
                    phoneEditText.error = null
                }
            })
        }

        setupEulaText()
        setupDppText()

        ChangeViewStateListener(getFloatingButton())

        // When the email field is hidden, onCustomerSuccessCreated saves the phone number as the
        // login instead.
        if (!uiParams.isEmailVisibilityEnabled) {
            getMailTextInputField().visibility = View.GONE
        }

        // Only non-null saved values are restored. A fresh start leaves the fields as the layout
        // defines them.
        if (savedInstanceState != null) {
            val savedEmail = savedInstanceState.getString(emailKey, null)
            if (savedEmail != null) {
                getMailTextInputField().editText?.setText(savedEmail)
            }

            val savedPhone = savedInstanceState.getString(phoneKey, null)
            if (savedPhone != null) {
                getPhoneSelectionInputField().editText?.setText(savedPhone)
            }
        }

        // setup checkboxes layout
        (getEulaLayoutBinding()).apply {
            // The fragment listens to this checkbox, so every change reaches onCheckedChanged and
            // updateFloatingButton.
            eulaCheckbox.setOnCheckedChangeListener(this@AbstractRegistrationFragment)

            val dppCheckboxLayout = dppCheckboxLayout
            // The DPP row appears only when the deployment country for countryCode has data
            // privacy active. When the row is GONE, updateFloatingButton no longer requires the
            // DPP box.
            if (TrademarkSingleton.getDeploymentCountry(countryCode)?.dataPrivacyActive == true) {
                dppCheckbox.setOnCheckedChangeListener(this@AbstractRegistrationFragment)
                dppCheckboxLayout.visibility = View.VISIBLE
            } else {
                dppCheckboxLayout.visibility = View.GONE
            }

            // The newsletter box needs both marketing flags on and push setup off. This matches
            // updateNewCustomer, which writes either the push reminder or the email offers choice,
            // never both.
            emailSubscriptionCheckbox.visibility =
                if (uiParams.isRegistrationMarketingNewsletterEnabled &&
                    uiParams.isOptInSubscriptionEnabled && !uiParams.isPushSetupDuringRegiFeature
                ) View.VISIBLE else View.GONE

            turnOnNotificationLayout.visibility =
                if (uiParams.isPushSetupDuringRegiFeature) View.VISIBLE else View.GONE
            // The click handler is attached only when the notification row is shown.
            if (uiParams.isPushSetupDuringRegiFeature) {
                notificationClick.setOnClickListener {
                    onNotificationRowClicked(this, it)
                }
            }

            // set user type preference layout visibility accordingly to the specific feature flag
            userTypePreferencesContainer.visibility =
                if (uiParams.isParkingPreferencesEnabled) View.VISIBLE else View.GONE
            // The row click is attached only when the preferences container was just made visible.
            if (userTypePreferencesContainer.visibility == View.VISIBLE) {
                userPreferencesClick.setOnClickListener {
                    onResidentRowClicked(this, it)
                }
            }
        }

        // hide phone fields if necessary
        if (!uiParams.isPhoneNumberVisibilityEnabled) {
            // When the phone field is hidden, it gets no region code and no prefix picker.
            getPhoneSelectionInputField().visibility = View.GONE
        } else {
            // The region code seeds the phone prefix. The start icon opens the country picker to
            // change it.
            getPhoneSelectionInputField().apply {
                setRegionCode(countryCode)
                setStartIconOnClickListener(::onPhonePrefixIconClicked)
            }
        }

        getFloatingButton().run {
            applyColorOnButton(this, uiParams.themeColor)
            setOnClickListener(::onFloatingButtonClicked)
            text = getTranslatedString(R.string.general_terminer)
        }

        // Computes the initial enabled state once the checkbox listeners and the DPP visibility
        // are in place.
        updateFloatingButton()
    }

    /**
     * Fires for the EULA checkbox and, when data privacy is active, for the DPP checkbox.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        updateFloatingButton()
    }

    /**
     * Focus listeners are removed first, so leaving the fields no longer triggers per-field
     * handling. The customer is stored in the account repository and read back before the login is
     * saved.
     */
    protected open fun onCustomerSuccessCreated(customer: CustomerModel) {
        getMailTextInputField().editText?.onFocusChangeListener = null
        getPhoneSelectionInputField().editText?.onFocusChangeListener = null

        repository.accountRepository.currentCustomer = customer
        val det = repository.accountRepository.currentCustomer
        if (det != null) {
            context?.also { context ->
                val login: Any? = if (uiParams.isEmailVisibilityEnabled) {
                    getMailTextInputField().editText?.text
                } else {
                    newCustomer.phone
                }
                if (login != null) {
                    credentialsKeeper.saveLogin(login.toString())
                }

                // save phone code for current selected phone number
                val editor = context.getParkeonSharedPreference().edit()
                editor.putString(
                    "com.parkeon-mpp.androidapp.phone_code" + login,
                    getPhoneSelectionInputField().regionCode
                )
                editor.apply()
            }

            // With a known country, it is attached to the customer before requesting the JWT.
            // Without one, manual registration still requests the JWT, while any other activity is
            // notified to ask for a country code.
            val tmpCountry = country
            if (tmpCountry != null) {
                det.countryData = tmpCountry
                getJwt(det)
            } else {
                if (activity is ManualRegistrationActivity) {
                    getJwt(det)
                } else {
                    NotificationCenter.notify(NotificationCenter.ON_REQUEST_COUNTRY_CODE, det)
                }
            }
        }
    }

    /**
     * Saves the current email and phone text under the per-class keys that initViews reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(emailKey, getMailTextInputField().editText?.text.toString())
        outState.putString(phoneKey, getPhoneSelectionInputField().editText?.text.toString())
    }

    /**
     * Only the customer-creation call is handled here; the base handling runs first for every
     * call. The app language is applied from the returned person when language selection is
     * enabled. The email-offer and company-size analytics are sent before
     * onCustomerSuccessCreated. The progress dialog is hidden even when the body is not a
     * CustomerModel.
     */
    protected override fun onSuccessResponse(
        call: Call<Any>,
        successResponse: Response<Any>
    ) {
        super.onSuccessResponse(call, successResponse)
        if (call == createCustomerRequest) {
            val body = successResponse.body()
            if (body is CustomerModel) {
                if (uiParams.isLanguageSelectionFeatureEnabled) {
                    ApplicationParkeon.setLanguage(
                        context,
                        body.person.language
                    )
                }
                body.mpp?.let { mpp ->
                    if (mpp.isAcceptOffersEmail) {
                        trackEvent(
                            getString(R.string.firebase_analytics_categpry_user),
                            getString(R.string.firebase_analytics_action_enable_email_subscription)
                        )
                    }
                }

                if (body.customerCategory == CustomerCategory.BUSINESS) {
                    // The company size event is sent only for business customers with an
                    // organization size.
                    body.organization?.size?.let { companySize ->
                        val eventParamsMyAccount = bundleOf(
                            getString(R.string.firebase_analytics_param_category) to getString(R.string.firebase_analytics_categpry_user),
                            getString(R.string.firebase_analytics_param_company_size) to companySize,
                        )
                        trackEvent(
                            getString(R.string.firebase_analytics_action_select_company_size),
                            eventParamsMyAccount
                        )
                    }
                }

                onCustomerSuccessCreated(body)
            }
            hideProgressDialog()
        }
    }

    /**
     * Display specific errors on specific form fields
     * or generic popup otherwise
     */
    protected fun onUnSuccessCustomerResponse(call: Call<Any>, unSuccessResponse: Response<Any>) {
        // The error body is compared exactly against three literal server messages. Email and
        // phone duplicates set field errors, and any other body goes to the overridable hook.
        // Focus then moves to the first field with an error.
        var errorBody = readErrorBody(unSuccessResponse)
        if (errorBody != null) {
            hideProgressDialog()
            when (errorBody) {
                "<error>Field 'email' already used</error>" -> displayEmailUsed()
                "<error>Suspicious keyword</error>" -> displayMessage(R.string.keywords_suspicious_error_message)
                "<error>Field 'telephone' already used</error>" -> displayDuplicatePhone()
                else -> {
                    onUndefinedCustomerCreateUnSuccessResponseMessage(call, unSuccessResponse)
                }
            }
            registrationValidator.requestFocusToFirstErrorField()
        } else {
            super.onUnSuccessResponse(call, unSuccessResponse)
        }
    }

    /**
     * The default hook falls back to the inherited generic handling. Subclasses override it to map
     * further server messages.
     */
    protected open fun onUndefinedCustomerCreateUnSuccessResponseMessage(
        call: Call<Any>,
        unSuccessResponse: Response<Any>
    ) {
        super.onUnSuccessResponse(call, unSuccessResponse)
    }

    /**
     * Only the creation call is routed to the field-specific handling. For other calls this
     * override only hides the progress dialog and does not call super.
     */
    protected override fun onUnSuccessResponse(
        call: Call<Any>,
        unSuccessResponse: Response<Any>
    ) {
        if (call == createCustomerRequest) {
            onUnSuccessCustomerResponse(call, unSuccessResponse)
        }
        hideProgressDialog()
    }

    /**
     * The views are initialised before the validator, which reads the mail and phone fields
     * through initValidator. The country load runs asynchronously and may finish after this method
     * returns.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(savedInstanceState)
        loadCountry()
        context?.let { context ->
            registrationValidator = initValidator(context)
        }
    }

    /**
     * The call is stored before it is enqueued, so the callbacks reached through asCallback can
     * match it against createCustomerRequest.
     */
    open fun performCreateCustomerRequest() {
        setBasicAuthString()
        displayProgressDialog()
        createCustomerRequest = Rest.createFacebookCustomer(newCustomer, password = newCustomer.password)
        createCustomerRequest?.enqueue(asCallback())
    }

    protected fun requestFocusToFirstErrorField() {
        registrationValidator.requestFocusToFirstErrorField()
    }

    /**
     * Saves the login type in the shared prefs
     */
    protected fun saveLoginType(type: String) {
        // Returns without saving when the fragment is not attached to an activity.
        val prefs = activity?.getParkeonSharedPreference() ?: return
        val editor = prefs.edit()
        editor.putString("login_type", type)
        editor.apply()
    }

    /**
     * Copies the form into newCustomer. The phone is written as the country code in parentheses
     * followed by the national number; for example, 33 and 612345678 give (33)612345678. The
     * resident category is set to null when its box is unticked. The EULA and DPP URLs are added
     * only when a country is loaded.
     */
    override fun updateNewCustomer() {
        super.updateNewCustomer()
        getMailTextInputField().editText?.also { edittext ->
            edittext.text?.also { text ->
                newCustomer.updateEmail(text.toString())
            }
        }
        if (uiParams.isPhoneNumberVisibilityEnabled) {
            val phoneNumber = registrationValidator.getPhoneNumber()
            val phone = String.format("(%s)%s", phoneNumber?.countryCode, phoneNumber?.nationalNumber)
            newCustomer.updatePhone(phone)
            newCustomer.updatePhoneReminder(newCustomer.phone)
        }
        val binding = getEulaLayoutBinding()
        if (uiParams.isParkingPreferencesEnabled) {
            newCustomer.updateDefaultUserTypeCategory(
                if (binding.residentPreferencesCheckbox.isChecked) UserTypeCategory.RESIDENT.category
                   else null
            )
        }

        if (uiParams.isPushSetupDuringRegiFeature) {
             newCustomer.mpp?.isReminderPush = binding.turnOnNotificationCheckbox.isChecked
        } else {
            newCustomer.mpp?.isAcceptOffersEmail = binding.emailSubscriptionCheckbox.isChecked
        }

        country?.also { country ->
            newCustomer.addEULABandDPPloc(country.termAndConditions, country.personalDataPolicy)
        }
    }

    /**
     * The context only decides whether the texts are refreshed: with null, nothing changes.
     * Otherwise every translated label in the legal section, on the button and on the phone hint
     * is reapplied.
     */
    protected open fun updateLocalization(localizedContext: Context?) {
        localizedContext?.also {
            // update eulas
            setupEulaText()
            setupDppText()

            // update other resources
            (getEulaLayoutBinding()).apply {
                turnOnNotificationTitle.text =
                    getTranslatedString(R.string.register_account_turn_on_notification_button_label)
                turnOnNotificationTitle2.text =
                    getTranslatedString(R.string.register_account_turn_on_notification_description_button_label)
                residentPreferencesTitle.text =
                    getTranslatedString(R.string.parking_user_type_preferences_resident_label)
                residentPreferencesDescription.text =
                    getTranslatedString(R.string.parking_user_type_preferences_resident_text)
            }
            getFloatingButton().text = getTranslatedString(R.string.general_terminer)
            getPhoneSelectionInputField().hint =
                getTranslatedString(R.string.my_account_informations_phone_field_label)
        }
    }

    /**
     * Delegates to the validator, so subclasses overriding this can add checks on top of the field
     * checks.
     */
    protected open fun validate(): Boolean {
        return registrationValidator.validate()
    }

    /**
     * Reports a non-fatal exception to analytics, then sets the phone field error. The text
     * watcher clears it on the next edit.
     */
    protected fun displayDuplicatePhone() {
        (activity?.applicationContext as ApplicationParkeon?)?.sendGAException(
            this.getString(R.string.stats_exception_phone_number_already_registered),
            false
        )
        getPhoneSelectionInputField().error = getTranslatedString(
            R.string.authent_create_account_step_one_unavailable_phone_message_text
        )
    }

    /**
     * Same pattern as the duplicate phone case, applied to the email field.
     */
    protected fun displayEmailUsed() {
        (activity?.applicationContext as ApplicationParkeon?)?.sendGAException(
            this.getString(R.string.stats_exception_login_already_exists), false
        )
        getMailTextInputField().error = getTranslatedString(
            R.string.authent_create_account_step_one_unavailable_email_message_text
        )
    }

    /**
     * Default handling for unrecognised server messages on the ParkeonApiError path. Subclasses
     * override it to map further messages.
     */
    protected open fun onUndefinedCustomerCreateUnSuccessResponseMessage(parkeonApiError: ParkeonApiError) {
        super.onUnSuccessResponse(parkeonApiError)
    }

    /**
     * Mirrors the Response-based handler, but matches on the error's raw message. A blank message
     * skips the field-specific handling and goes to the inherited generic handling.
     */
    protected fun onUnSuccessCustomerResponse(parkeonApiError: ParkeonApiError) {
        val rawMessage = parkeonApiError.rawMessage

        if (rawMessage.isNotBlank()) {
            hideProgressDialog()
            when (rawMessage) {
                "<error>Field 'email' already used</error>" -> displayEmailUsed()
                "<error>Suspicious keyword</error>" -> displayMessage(R.string.keywords_suspicious_error_message)
                "<error>Field 'telephone' already used</error>" -> displayDuplicatePhone()
                else -> {
                    onUndefinedCustomerCreateUnSuccessResponseMessage(parkeonApiError)
                }
            }
            registrationValidator.requestFocusToFirstErrorField()
        } else {
            super.onUnSuccessResponse(parkeonApiError)
        }
    }
}
