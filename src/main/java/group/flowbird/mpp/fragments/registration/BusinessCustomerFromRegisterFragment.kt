/*
 * The fragment collects the first page of a business customer's registration: company name and
 * person names, plus either address fields or birthday and gender, depending on whether the
 * favourite country is a post-payment country. onCreate reads the register type and an optional
 * social profile from the arguments and creates an empty business CustomerModel. onViewCreated
 * then sets field visibility, text watchers and picker listeners, and builds the validator last,
 * because the validator receives only the fields that are visible at that moment. Each text change
 * decides whether the continue button is enabled. The button's click checks the vehicle count when
 * that field is shown, validates the form, copies it into the customer and passes the customer to
 * BusinessRegistrationFragment.
 */
package group.flowbird.mpp.fragments.registration

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractRegistrationActivity
import group.flowbird.mpp.databinding.BusinessRegistrationCustomerFormLayoutBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.fragments.registration.AbstractRegistrationFragment.RegistrationType
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.customer.SocialModel
import group.flowbird.mpp.modifyers.NewBusinessCustomerModifier
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.applyZipCodeFormat
import group.flowbird.mpp.validation.fieldsValidator.BusinessCustomerFormFieldsValidator
import group.flowbird.mpp.views.textInput.DatePickerInputField
import group.flowbird.mpp.views.viewFields.BasePickInputEditText
import group.flowbird.mpp.views.viewFields.GenderPiker
import group.flowbird.mpp.whitebranding.ui.dynamic.initializer.UiParamsInitializer
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.BusinessCustomerFromRegistrationFragmentSetter

class BusinessCustomerFromRegisterFragment : ScreenTrackAbstractFragment() {

    /**
     * Created empty in onCreate and filled only by updateNewCustomer, right before navigation.
     */
    private lateinit var newCustomer: CustomerModel
    private var socialProfile: SocialModel? = null
    /**
     * Stays null until onViewCreated, so calls made through ?. before then do nothing.
     */
    private var customerModifier: NewBusinessCustomerModifier? = null
    /**
     * Built by setupValidator. The picker cancel listeners and the vehicle checkbox use ?., so
     * events that arrive earlier are ignored.
     */
    private var formValidator: BusinessCustomerFormFieldsValidator? = null
    private var registrationType: RegistrationType = RegistrationType.BUSINESS_REGISTRATION
    /**
     * Set in onViewCreated before setupNumberVehicleCheckbox reads it through
     * isQuoteRequestActive; reading it earlier throws.
     */
    private lateinit var countryCode: String
    /**
     * Empty until collectMandatoryInputLayouts runs. addTextWatchers must come after that call, or
     * no watchers are attached.
     */
    private var mandatoryInputLayouts: List<TextInputLayout> = emptyList()

    /**
     * Valid only after initViewBinding has produced the binding that the base class holds.
     */
    private val formBinding: BusinessRegistrationCustomerFormLayoutBinding
        get() = binding as BusinessRegistrationCustomerFormLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        socialProfile = arguments?.getParcelable("com.parkeon-mpp.androidapp.registration_social_profile")
        // The caller must put a RegistrationType under this key, because a null result cannot be
        // cast to the non-null type.
        registrationType = arguments?.getSerializable(Constants.KEY_REGISTER_TYPE) as RegistrationType
        newCustomer = CustomerModel.create(CustomerCategory.BUSINESS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: return

        countryCode = ParkeonUtils.getFavouriteCountryCode(activity)
        // The postal code field is formatted for the favourite country, even in cases where
        // setupFieldVisibility later hides it.
        formBinding.businessFieldsLayout.postalCodeTextInputField.editText?.applyZipCodeFormat(countryCode)

        context?.let { customerModifier = NewBusinessCustomerModifier(it, view) }

        BusinessCustomerFromRegistrationFragmentSetter().setParams(binding, uiParams)
        // Must run before setupValidator, which decides from isVisible which optional fields to
        // validate.
        setupFieldVisibility()

        setupNumberVehicleCheckbox()

        prefillSocialProfile()
        setupValidator()
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?)=
        BusinessRegistrationCustomerFormLayoutBinding.inflate(inflater, container, false)

    /**
     * Hidden fields are included here as well; areMandatoryFieldsFilled skips them by checking
     * visibility.
     */
    private fun collectMandatoryInputLayouts() {
        with(formBinding) {
            mandatoryInputLayouts = listOf(
                businessFieldsLayout.companyNameTextInputField,
                firstNameTextInputField,
                lastNameTextInputField,
                birthdayInputField,
                genderPickInputField,
                numberVehicleTextInputField
            )
        }
    }

    private fun setupFieldVisibility() {
        val activity = activity ?: return
        collectMandatoryInputLayouts()
        addTextWatchers()
        setupGenderListener()
        setupBirthdayListener()
        // Post-payment countries show birthday and gender instead of the address, postal code and
        // city fields.
        val isPostPayment = MigrationUtils.isPostPaymentCountry(activity)

        with(formBinding) {
            businessFieldsLayout.addressTextInputField.isVisible = !isPostPayment
            businessFieldsLayout.postalCodeTextInputField.isVisible = !isPostPayment
            businessFieldsLayout.cityTextInputField.isVisible = !isPostPayment

            birthdayInputField.isVisible = isPostPayment
            genderPickInputField.isVisible = isPostPayment
        }
    }

    private fun setupBirthdayListener() {
        (formBinding.birthdayInputField.editText as DatePickerInputField).setOnCancelSelectListener(object :
            DatePickerInputField.OnCancelSelectListener {
            override fun onCancelSelect() {
                // Dismissing the picker without a choice re-runs this field's validation so that
                // its error can show.
                formValidator?.validateDayOfBirthInputField()
            }
        })
    }

    private fun setupGenderListener() {
        (formBinding.genderPickInputField.editText as GenderPiker).setOnCancelSelectListener(object :
            BasePickInputEditText.OnCancelSelectListener {
            override fun onCancelSelect() {
                formValidator?.validateGenderInputField()
            }
        })
    }


    private fun setupValidator() {
        val activity = activity ?: return

        // takeIf passes null for hidden fields, so the validator leaves them out. The vehicle
        // field is switched on and off later through isValidateNumberOFVehicle.
        formValidator = BusinessCustomerFormFieldsValidator(
            activity,
            uiParams,
            formBinding.businessFieldsLayout.companyNameTextInputField,
            formBinding.businessFieldsLayout.vatNumberTextInputField,
            formBinding.businessFieldsLayout.identificationNumberTextInputField,
            formBinding.businessFieldsLayout.postalCodeTextInputField.takeIf { it.isVisible },
            formBinding.firstNameTextInputField,
            formBinding.lastNameTextInputField,
            formBinding.birthdayInputField.takeIf { it.isVisible },
            formBinding.genderPickInputField.takeIf { it.isVisible },
            formBinding.numberVehicleTextInputField.takeIf { it.isVisible })
    }

    private fun hideNumberVehicleField() {
        formBinding.numberVehicleTextInputField.apply {
            visibility = View.GONE
            // Clearing the text fires the text watcher, which re-evaluates the continue button.
            editText?.setText(null)
        }
        formValidator?.isValidateNumberOFVehicle = false
    }

    // A quote request is only accepted for more than five vehicles
    private fun validateNumberOfVehicles() {
        // For example, "6" passes, while "5", "abc" or an empty field fail, because toIntOrNull
        // gives null for non-numbers.
        val text = formBinding.numberVehicleTextInputField.editText?.text.toString()
        val number = text.toIntOrNull()
        if (number != null && number > 5) {
            formBinding.numberVehicleTextInputField.error = null
            navigateToNextStep()
        } else {
            formBinding.numberVehicleTextInputField.error = getTranslatedString(R.string.registration_quote_request_more_than_five_error_message_text)
        }
    }

    /**
     * True when no visible mandatory field has blank text. A field holding only "  " counts as
     * empty, and a layout with no EditText counts as filled.
     */
    private fun areMandatoryFieldsFilled(): Boolean {
        return mandatoryInputLayouts
            .filter { it.isVisible }
            .none {
                val editText = it.editText
                val text = editText?.text
                editText != null && text != null && text.isBlank()
            }
    }

    /**
     * Names are set first, then the organization from the modifier. For post-payment countries the
     * organization address is then cleared, and finally the gender and birthday are set.
     */
    private fun updateNewCustomer() {
        val activity = activity ?: return

        with(formBinding) {
            newCustomer.updateFirstName(firstNameTextInputField.editText?.text.toString())
            newCustomer.updateLastName(lastNameTextInputField.editText?.text.toString())
        }

        customerModifier?.updateCustomerOrganization(newCustomer)

        if (MigrationUtils.isPostPaymentCountry(activity)) {
            newCustomer.organization?.clearAddress()
        }

        // The validator's gender value is applied first; the picker's value at the next step
        // replaces it when the picker is visible.
        formValidator?.selectedGenderValue?.takeIf { it.isNotEmpty() }?.let {
            newCustomer.person.honorificPrefix = it
        }

        with(formBinding) {
            if (birthdayInputField.isVisible) {
                (birthdayInputField.editText as DatePickerInputField?)?.currentSelectedDate?.let { date ->
                    newCustomer.person.birthDate = date
                }
            }

            if (genderPickInputField.isVisible) {
                (genderPickInputField.editText as GenderPiker?)?.selectedValueForBO?.let { selectedGender ->
                    newCustomer.person.honorificPrefix = selectedGender
                }
            }
        }

        // The fleet size is the raw field text, for example "12", when the box is checked, and an
        // empty string otherwise.
        if (formBinding.numberVehicleCheckbox.isChecked) {
            newCustomer.organization?.fleetSize = formBinding.numberVehicleTextInputField.editText?.text.toString()
        } else {
            newCustomer.organization?.fleetSize = ""
        }

        // Stored as the text "true" or "false".
        newCustomer.organization?.isQuoteRequested = formBinding.numberVehicleCheckbox.isChecked.toString()
    }

    /**
     * Only the names are prefilled. Because the watchers are already attached, setText also
     * updates the continue button.
     */
    private fun prefillSocialProfile() {
        socialProfile?.apply {
            formBinding.firstNameTextInputField.editText?.setText(firstName)
            formBinding.lastNameTextInputField.editText?.setText(lastName)
        }
    }

    private fun setupNumberVehicleCheckbox() {
        with(formBinding) {
            // The checkbox exists only where quote requests are active. Otherwise the vehicle
            // field is never shown or hidden from here.
            if (isQuoteRequestActive()) {
                numberVehicleCheckboxLayout.visibility = View.VISIBLE
                numberVehicleCheckbox.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        showNumberVehicleField()
                    } else {
                        hideNumberVehicleField()
                    }
                    // Showing or hiding the vehicle field changes the set of visible mandatory
                    // fields, so the button state is computed again.
                    updateContinueButtonState()
                }
            } else {
                numberVehicleCheckboxLayout.visibility = View.GONE
            }
        }

    }

    /**
     * Returns true only when the deployment country's businessQuoteRequestActive value contains
     * the string form of the target type. An empty country code or an unknown deployment gives
     * false.
     */
    private fun isQuoteRequestActive(): Boolean {
        if (countryCode.isNotEmpty()) {
            val deployment = TrademarkSingleton.getDeploymentCountry(countryCode)
            val active = deployment?.businessQuoteRequestActive
            // The target type comes from the fixed application id given here, not from the id of
            // the running app.
            val platformCriteria = UiParamsInitializer.AppTargetType.initWithApplicationId("group.flowbird.parkdetroit").toString()
            if (active?.contains(platformCriteria) == true) {
                return true
            }
        }
        return false
    }

    private fun showNumberVehicleField() {
        formBinding.numberVehicleTextInputField.apply { visibility = View.VISIBLE }
        formValidator?.isValidateNumberOFVehicle = true
    }

    /**
     * Each watcher clears the EditText's own error, not the TextInputLayout's error, and then
     * recomputes the button state.
     */
    private fun addTextWatchers() {
        mandatoryInputLayouts.forEach { inputLayout ->
            inputLayout.editText?.let { editText ->
                editText.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        editText.error = null
                        updateContinueButtonState()
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                })
            }
        }
    }


    /**
     * The click listener is set again on every enabling change. When the button is disabled, the
     * previous listener remains but cannot fire.
     */
    private fun updateContinueButtonState() {
        val isFilled = areMandatoryFieldsFilled()
        with(formBinding) {
            if (isFilled) {
                continueRegistrationButton.isEnabled = true
                continueRegistrationButton.setOnClickListener {
                    // When the vehicle field is visible, navigation happens only through
                    // validateNumberOfVehicles, and only for a count above five.
                    if (numberVehicleTextInputField.isVisible) {
                        validateNumberOfVehicles()
                    }else{
                        navigateToNextStep()
                    }
                }
            } else {
                continueRegistrationButton.isEnabled = false
            }
        }
    }

    private fun navigateToNextStep() {
        // Navigation needs both a successful validation and a host that is an
        // AbstractRegistrationActivity; otherwise the call does nothing. The customer is updated
        // only after validation passes.
        if (formValidator?.validate() == true &&
            activity is AbstractRegistrationActivity
        ) {
            updateNewCustomer()
            (activity as AbstractRegistrationActivity).goToFragment(
                BusinessRegistrationFragment::class.java.canonicalName, Bundle().apply {
                    putSerializable(Constants.KEY_REGISTER_TYPE, registrationType)
                    // The next fragment receives the filled customer together with the register
                    // type and the social profile, which may be null.
                    putParcelable("register_customer_form", newCustomer)
                    putParcelable("com.parkeon-mpp.androidapp.registration_social_profile", socialProfile)
                }, false
            )
        }
    }
}
