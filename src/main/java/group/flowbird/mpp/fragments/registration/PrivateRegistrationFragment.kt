/*
 * Drives the private-customer registration screen: it inflates the fragment's binding and shows or
 * hides the name, address, birthday and gender fields. Which fields appear depends on whether the
 * site country is post-paid and whether two-step registration is enabled. The validator is built
 * only from the optional fields that are visible when initValidator runs, so field visibility
 * decides what gets validated. When the mail or phone field loses focus and passes local
 * validation, a server lookup checks whether that login is already taken. updateNewCustomer then
 * copies the filled-in values onto newCustomer after the base class has filled it.
 */
package group.flowbird.mpp.fragments.registration

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.EulaLayoutBinding
import group.flowbird.mpp.databinding.PrivateRegistrationFragmentBinding
import group.flowbird.mpp.enumeration.USState
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.applyZipCodeFormat
import group.flowbird.mpp.validation.fieldsValidator.PrivateRegistrationFieldValidator
import group.flowbird.mpp.validation.inputLayout.MailInputLayoutValidator
import group.flowbird.mpp.validation.validator.PhoneValidator
import group.flowbird.mpp.views.textInput.DatePickerInputField
import group.flowbird.mpp.views.viewFields.BasePickInputEditText
import group.flowbird.mpp.views.viewFields.GenderPiker
import group.flowbird.mpp.views.viewFields.PasswordTextInputLayout
import group.flowbird.mpp.views.viewFields.PhoneTextInputLayout
import group.flowbird.mpp.views.viewFields.StatePickInputEditText
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.PrivateRegistrationFragmentSetter

open class PrivateRegistrationFragment : BasePrivateRegistrationFragment() {

    /**
     * Casts the base class's binding. This only works because initViewBinding below returns this
     * binding type, and the cast fails if a subclass inflates a different one.
     */
    protected fun getBinding(): PrivateRegistrationFragmentBinding =
        binding as PrivateRegistrationFragmentBinding

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): PrivateRegistrationFragmentBinding {
        return PrivateRegistrationFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * Each optional field becomes null through takeIf when it is not VISIBLE, so hidden fields are
     * not checked. Mail and phone are always passed, whatever their visibility.
     */
    override fun initValidator(context: Context): PrivateRegistrationFieldValidator =
        getBinding().run {
            val firstNameFieldSwitcher = firstNameTextInputField.takeIf { it.visibility == View.VISIBLE }
            val lastNameFieldSwitcher = lastNameTextInputField.takeIf { it.visibility == View.VISIBLE }
            val passwordTextInputLayout =
                this@PrivateRegistrationFragment.getPasswordTextInputField().takeIf { it.visibility == View.VISIBLE }
            val mailInputLayout = this@PrivateRegistrationFragment.getMailTextInputField()
            val phoneTextInputLayout = this@PrivateRegistrationFragment.getPhoneSelectionInputField()
            val dateOfBirthFieldSwitcher = birthdayInputField.takeIf { it.visibility == View.VISIBLE }
            val genderFieldSwitcher = genderPickInputField.takeIf { it.visibility == View.VISIBLE }
            PrivateRegistrationFieldValidator(
                context,
                firstNameFieldSwitcher,
                lastNameFieldSwitcher,
                passwordTextInputLayout,
                mailInputLayout,
                phoneTextInputLayout,
                dateOfBirthFieldSwitcher,
                genderFieldSwitcher
            )
        }

    override fun getEulaLayoutBinding(): EulaLayoutBinding = getBinding().eulaLayout
    override fun getFloatingButton(): Button = getBinding().floatingBottomButton.root
    override fun getMailTextInputField(): TextInputLayout = getBinding().mailTextInputField
    override fun getPasswordTextInputField(): PasswordTextInputLayout = getBinding().passwordTextInputField
    override fun getPhoneSelectionInputField(): PhoneTextInputLayout =
        getBinding().phoneSelectionInputField


    override fun initViews(savedInstanceState: Bundle?) {
        // Without an attached activity the method returns before super.initViews, so nothing on
        // the screen is set up.
        val context = activity ?: return
        super.initViews(savedInstanceState)
        getBinding().apply {
            // An empty countryCode skips the MigrationUtils lookup entirely and counts as not
            // post-paid.
            val isSiteCountryNotConfigured = TextUtils.isEmpty(countryCode)
            val isPostPaid =
                isSiteCountryNotConfigured.not() && MigrationUtils.isPostPaymentCountry(
                    context,
                    countryCode
                )
            // The US layout is chosen from the two-step registration flag in uiParams, not from
            // countryCode.
            val isUs = uiParams.isRegistrationTwoStepsEnabled
            registrationFormTitle.visibility = if (isUs) View.VISIBLE else View.GONE
            loginCredentialsTitle.visibility = if (isUs) View.VISIBLE else View.GONE
            registrationFormTitle.text =
                getTranslatedString(R.string.my_account_login_credentials_subsection_title_text)
            loginCredentialsTitle.text =
                getTranslatedString(R.string.my_account_user_details_subsection_title_text)
            // Name fields appear for post-paid countries or the two-step layout, for example when
            // the flag is off but the country is post-paid.
            firstNameTextInputField.visibility = if (isPostPaid || isUs) View.VISIBLE else View.GONE
            lastNameTextInputField.visibility = if (isPostPaid || isUs) View.VISIBLE else View.GONE

            statePicker.visibility = if (isUs) View.VISIBLE else View.GONE
            (statePicker.editText as StatePickInputEditText).apply {
                // The state picker starts on New York and offers every USState value.
                selectedValue = USState.NEW_YORK
                listOfSelection = USState.values()
            }
            houseNumber.visibility = if (isUs) View.VISIBLE else View.GONE
            street.visibility = if (isUs) View.VISIBLE else View.GONE
            cityInput.visibility = if (isUs) View.VISIBLE else View.GONE
            zipCode.visibility = if (isUs) View.VISIBLE else View.GONE
            (zipCode.editText as EditText?)?.applyZipCodeFormat(countryCode)
            // Birthday and gender appear only for post-paid countries, which also limits their
            // validation and their copying in updateNewCustomer.
            birthdayInputField.visibility = if (isPostPaid) View.VISIBLE else View.GONE
            genderPickInputField.visibility = if (isPostPaid) View.VISIBLE else View.GONE

            firstNameTextInputField.editText?.apply {
                addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(p0: Editable?) {
                        // This runs on the EditText, so it clears the EditText's own error once
                        // the user edits the text. The surrounding layout's error is left
                        // unchanged.
                        error = null
                    }

                    override fun beforeTextChanged(
                        p0: CharSequence?,
                        p1: Int,
                        p2: Int,
                        p3: Int,
                    ) {
                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                })
            }

            lastNameTextInputField.editText?.apply {
                addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(p0: Editable?) {
                        // Same error clearing as for the first name field.
                        error = null
                    }

                    override fun beforeTextChanged(
                        p0: CharSequence?,
                        p1: Int,
                        p2: Int,
                        p3: Int,
                    ) {
                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                })
            }
            // The mail and phone listeners replace any focus listener already set on those
            // EditTexts.
            setMailFocusListener()
            setPhoneFocusListener()
            setGenderCancelListener()
            setBirthdayCancelListener()
        }

        // This runs after all the visibility choices above, so anything it sets on the binding
        // takes effect over them.
        PrivateRegistrationFragmentSetter().setParams(getBinding(), uiParams)
    }

    /**
     * Blank logins make no request. The coroutine runs only while the fragment is at least
     * started, and any non-success result is silently ignored.
     */
    private fun checkUserExists(
        login: String,
        doOnUserAlreadyExist: () -> Unit,
    ) {
        if (login.isBlank().not()) {
            lifecycleScope.launchWhenStarted {
                // A success with code 200 calls doOnUserAlreadyExist, while a 204 means the login
                // is free and nothing happens.
                when (val result = BaseRepository.safeApiCall { Rest.headCustomerSuspend(login) }) {
                    is HttpResult.Success -> {
                        // Any success other than 204 No Content means the login is already taken
                        if (result.code != 204) {
                            doOnUserAlreadyExist()
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    private fun setBirthdayCancelListener() {
        (getBinding().birthdayInputField.editText as DatePickerInputField).apply {
            // When the user cancels the date picker, birthday validation runs again so an empty
            // field shows its error. The safe cast makes this do nothing if the validator is of
            // another type.
            setOnCancelSelectListener(object :
                DatePickerInputField.OnCancelSelectListener {
                override fun onCancelSelect() {
                    (registrationValidator as? PrivateRegistrationFieldValidator)?.validateDayOfBirthInputField()
                }
            })
        }
    }

    private fun setGenderCancelListener() {
        (getBinding().genderPickInputField.editText as GenderPiker).apply {
            setOnCancelSelectListener(object :
                BasePickInputEditText.OnCancelSelectListener {
                // Cancelling the gender picker re-validates gender in the same way.
                override fun onCancelSelect() {
                    (registrationValidator as? PrivateRegistrationFieldValidator)?.validateGenderInputField()
                }
            })
        }
    }

    override fun updateNewCustomer() {
        // The base class fills newCustomer first, and the values copied below overwrite it. Blank
        // inputs are skipped, so earlier values are kept.
        super.updateNewCustomer()
        getMailTextInputField().editText?.text.toString().takeIf { it.isNullOrBlank().not() }?.let {
            // The mail text becomes the customer's login.
            newCustomer.login = (it)
        }
        getPasswordTextInputField().editText?.text.toString().takeIf { it.isNullOrBlank().not() }?.let {
            newCustomer.updatePassword(it)
        }

        getBinding().apply {
            firstNameTextInputField.editText?.text.toString()
                .takeIf { it.isNullOrBlank().not() }?.let {
                    newCustomer.updateFirstName(it)
                }
            lastNameTextInputField.editText?.text.toString()
                .takeIf { it.isNullOrBlank().not() }?.let {
                    newCustomer.updateLastName(it)
                }
            // The birthday is copied only when its field is shown and a date has been picked.
            // Otherwise the existing birthDate stays.
            if (birthdayInputField.visibility == View.VISIBLE) {
                (birthdayInputField.editText as DatePickerInputField?)?.currentSelectedDate.also {
                    if (it != null) {
                        newCustomer.person.birthDate = it
                    }
                }
            }
            if (genderPickInputField.visibility == View.VISIBLE) {
                (genderPickInputField.editText as GenderPiker?)?.selectedValueForBO.also {
                    if (it != null) {
                        // The gender picker's selectedValueForBO is stored as the person's
                        // honorific prefix.
                        newCustomer.person.honorificPrefix = it
                    }
                }
            }
        }

    }

    private fun setMailFocusListener() {
        getMailTextInputField().apply {
            // Runs only when focus is lost. If the context is gone, nothing happens.
            editText?.setOnFocusChangeListener { view, isFocused ->
                if (isFocused.not()) {
                    context?.let {
                        val validator = MailInputLayoutValidator(it, this, false)
                        // The server lookup is made only for addresses that pass local validation,
                        // and displayEmailUsed runs when the address is already taken.
                        if (validator.validate()) {
                            checkUserExists(editText?.text.toString()) {
                                displayEmailUsed()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun setPhoneFocusListener() {
        getPhoneSelectionInputField().apply {
            editText?.setOnFocusChangeListener { view, isFocused ->
                if (isFocused.not()) {
                    val validator = PhoneValidator(this, uiParams, false)
                    // Only a phone number that validates is looked up. A number taken by another
                    // account leads to displayDuplicatePhone.
                    if (validator.validate()) {
                        // The login is built as "(countryCode)nationalNumber". For example,
                        // country code 1 and national number 2125550100 give "(1)2125550100".
                        checkUserExists(
                            String.format(
                                "(%s)%s",
                                validator.phoneNumber?.countryCode,
                                validator.phoneNumber?.nationalNumber
                            )
                        ) {
                            displayDuplicatePhone()
                        }
                    }
                }
            }
        }
    }
}
