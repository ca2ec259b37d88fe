/*
 * Lets a signed-in customer edit their name and, in post-payment countries, their birthday and
 * gender. It also shows summaries of the billing and shipping addresses and submits the changes.
 * onViewCreated fills the fields from accountRepository.currentCustomer, copies those values into
 * `person`, then attaches text watchers. isDataChanged compares `person` with the field contents
 * to enable the update button and to decide whether leaving needs confirmation. On submit,
 * updateCustomer refreshes `person`, writes the fields into the shared customer object and sends
 * it to the server, rolling the customer back from `person` on error. A back-stack listener
 * refreshes the address rows when the user returns from the address screens.
 */
package group.flowbird.mpp.fragments.account

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.databinding.MyPersonalDataFragmentBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.customer.PersonModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.validation.fieldsValidator.MyPersonalDataContactFieldValidator
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.views.textInput.DatePickerInputField
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.MyPersonalDataFragmentSetter
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Listens to the activity's back stack so the address rows can be redrawn after
 * BillingAddressFragment or ShippingAddressFragment is popped.
 */
class MyPersonalDataFragment : ScreenTrackAbstractFragment(), FragmentManager.OnBackStackChangedListener {

    override val trackScreenNameResId = R.string.firebase_analytics_screen_user_profile_info_screen

    /**
     * Baseline copy of the customer's saved values. isDataChanged compares the form against it,
     * and restoreCustomerFromCache uses it to undo in-place edits after a failed update.
     */
    var person: PersonModel = PersonModel()

    private var genderValues: Array<String>? = null
    /**
     * Built only in the post-payment branch of onViewCreated and stays null otherwise.
     */
    private var fieldValidator: MyPersonalDataContactFieldValidator? = null

    /**
     * Casts the binding created by initViewBinding; only valid while that view binding exists.
     */
    private val personalDataBinding: MyPersonalDataFragmentBinding
        get() = binding as MyPersonalDataFragmentBinding

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding = MyPersonalDataFragmentBinding.inflate(inflater, container, false)

    /**
     * Writes the snapshot back into the repository's current customer, which
     * persistCustomerChanges mutated before the request. The fields on screen are left as typed.
     * Inside run the customer is the innermost receiver, so `person` here means the customer's own
     * person, not the fragment's snapshot.
     */
    private fun MyPersonalDataFragmentBinding.restoreCustomerFromCache(cache: PersonModel) {
        repository.accountRepository.currentCustomer?.run {
            updateFirstName(cache.givenName)
            updateLastName(cache.familyName)
            person.honorificPrefix = cache.honorificPrefix
            person.birthDate = cache.birthDate
            updatePostalCode(cache.address.postalCode)
            updateStreetNumber(cache.address.streetNumber)
            updateStreet(cache.address.streetName)
            updateCityOfResidence(cache.address.addressLocality)
            updateCountryOfResidence(cache.address.addressCountry)
        }
    }


    /**
     * Shows both shipping rows only when the legal entity has product order management active and
     * the customer is neither BUSINESS nor MEMBER. For example, if legalEntity is null the check
     * is false and both rows are hidden. Run last in initViews, so it overrides the earlier
     * visibility settings.
     */
    private fun MyPersonalDataFragmentBinding.updateShippingVisibility() {
        repository.accountRepository.currentCustomer?.run {
            val hasShippingManagement = repository.accountRepository.legalEntity?.productOrderManagementActive == true
            val isNotBusinessOrMember = category != CustomerCategory.BUSINESS && category != CustomerCategory.MEMBER
            val shouldShow = hasShippingManagement && isNotBusinessOrMember

            addShippingAddressLayout.visibility = if (shouldShow) View.VISIBLE else View.GONE
            shippingAddressLayout.root.visibility = if (shouldShow) View.VISIBLE else View.GONE
        }
    }

    /**
     * Reached only from the toolbar navigation button; confirming calls the activity's back
     * handling directly, so the dialog is not shown again.
     */
    private fun showLeaveConfirmation() {
        context?.let { context ->
            val popup = Popup(context, uiParams)
            popup.setMessage(R.string.my_account_back_button_leave_confirmation_body_text)
            popup.setNegativeButton(R.string.general_cancel)
            popup.setPositiveButton(R.string.my_account_back_button_leave_confirmation_primary_button_text) { _, _ ->
                activity?.onBackPressed()
            }
            popup.show()
        }
    }

    /**
     * Order matters here. The fields are filled before watchers are attached, so the initial
     * setText calls do not trigger updateSaveButton. The snapshot is taken before
     * updateSaveButton, because isDataChanged compares against `person`.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // `as AuthenticatedActivity?` throws for any other activity type; the elvis return happens
        // only when there is no activity.
        val currentActivity = activity as AuthenticatedActivity? ?: return
        currentActivity.setDefaultToolbar(personalDataBinding.toolbar.root)
        MyPersonalDataFragmentSetter().setParams(binding, uiParams)
        genderValues = currentActivity.resources?.getStringArray(R.array.gender_values)
        personalDataBinding.contactInfoLayout.apply {
            val isPostPayment = MigrationUtils.isPostPaymentCountry(currentActivity)
            birthdayInputField.visibility = if (isPostPayment) View.VISIBLE else View.GONE
            genderPickInputField.visibility = if (isPostPayment) View.VISIBLE else View.GONE

            if (isPostPayment) {
                // Both fields were just made visible, so the validator receives the birthday and
                // gender inputs.
                fieldValidator = MyPersonalDataContactFieldValidator(
                    currentActivity,
                    firstNameTextInputField,
                    lastNameTextInputField,
                    if (birthdayInputField.visibility == View.VISIBLE) birthdayInputField else null,
                    if (genderPickInputField.visibility == View.VISIBLE) genderPickInputField else null
                )
            }
        }


        personalDataBinding.initViews()

        personalDataBinding.attachFieldWatchers()

        personalDataBinding.button.root.text = getTranslatedString(R.string.general_update)
        personalDataBinding.button.root.setOnClickListener {
            onSubmit()
        }

        // Asks for confirmation only when the form differs from the snapshot.
        personalDataBinding.toolbar.root.setNavigationOnClickListener {
            if (isDataChanged()) {
                showLeaveConfirmation()
            } else {
                currentActivity.onBackPressed()
            }
        }
        // Opens the address editor; when it is popped, onBackStackChanged redraws this row.
        personalDataBinding.billingAddressLayout.root.setOnClickListener {
            screenManager?.goToFragment(BillingAddressFragment::class.java.canonicalName, null, false)
        }
        personalDataBinding.shippingAddressLayout.root.setOnClickListener {
            screenManager?.goToFragment(ShippingAddressFragment::class.java.canonicalName, null, false)
        }
        // Handles the shipping toggle. Unchecking while a delivery address exists enables the
        // button, because submitting with the box unchecked clears the delivery address. Checking
        // it with an existing address and no contact edits disables the button again.
        personalDataBinding.addShippingAddressCheckbox.setOnCheckedChangeListener { _, isChecked ->
            personalDataBinding.shippingAddressLayout.root.visibility = if (isChecked) View.VISIBLE else View.GONE

            val hasDeliverAddress =
                !repository.accountRepository.currentCustomer?.person?.deliverAddress?.addressCountry.isNullOrEmpty()
            if (isChecked) {
                // Posted so the scroll runs after layout has measured the newly shown shipping
                // row.
                personalDataBinding.scrollView.post {
                    personalDataBinding.scrollView.fullScroll(View.FOCUS_DOWN)
                }
                if (hasDeliverAddress && !isDataChanged()) {
                    personalDataBinding.button.root.isEnabled = false
                }
            } else if (hasDeliverAddress) {
                personalDataBinding.button.root.isEnabled = true
            }
        }


        // Throws if no customer is loaded.
        val customer = repository.accountRepository.currentCustomer!!
        cachePersonFromCustomer(customer)
        updateSaveButton()
        // Registered on the activity's fragment manager and removed in onDestroy, so it outlives
        // this fragment's view.
        currentActivity.supportFragmentManager.addOnBackStackChangedListener(this)
    }


    /**
     * The birthday is overwritten only when the date picker holds a selection. Gender is stored as
     * the picker's back-office value.
     */
    private fun MyPersonalDataFragmentBinding.persistCustomerChanges(customer: CustomerModel) {
        customer.updateFirstName(contactInfoLayout.firstNameTextInputField.editText?.text?.toString())
        customer.updateLastName(contactInfoLayout.lastNameTextInputField.editText?.text?.toString())
        customer.person.honorificPrefix = contactInfoLayout.genderPicker.selectedValueForBO
        (contactInfoLayout.birthdayInputField.editText as? DatePickerInputField)?.currentSelectedDate?.let {
            customer.person.birthDate = it
        }
    }

    /**
     * Null values become empty strings so the fields show blank rather than stale text.
     */
    private fun MyPersonalDataFragmentBinding.initializeContactFields(customer: CustomerModel) {
        contactInfoLayout.firstNameTextInputField.editText?.setText(customer.firstName ?: "")
        contactInfoLayout.lastNameTextInputField.editText?.setText(customer.lastName ?: "")
        contactInfoLayout.birthdayInputField.editText?.setText(customer.person.formattedBirthDate ?: "")
        contactInfoLayout.genderPicker.setSelectedValueByKey(customer.person.honorificPrefix ?: "")
    }

    /**
     * Copies into the existing `person` and its address object rather than replacing them.
     */
    private fun cachePersonFromCustomer(customer: CustomerModel) {
        person.givenName = customer.firstName
        person.familyName = customer.lastName
        person.honorificPrefix = customer.person.honorificPrefix
        person.birthDate = customer.person.birthDate
        person.address.postalCode = customer.postalCode
        person.address.streetNumber = customer.streetNumber
        person.address.streetName = customer.street
        person.address.addressLocality = customer.cityOfResidence
        person.address.addressCountry = customer.countryOfResidence
    }

    /**
     * Mutates the passed customer in place before the request, so the repository copy already
     * holds the edits while the call runs. The button is disabled first to block a second submit.
     */
    private fun updateCustomer(customer: CustomerModel) = personalDataBinding.apply {
        button.root.isEnabled = false
        // Snapshot taken before persistCustomerChanges, so a rollback restores the pre-edit
        // values.
        cachePersonFromCustomer(customer)
        persistCustomerChanges(customer)

        if (!addShippingAddressCheckbox.isChecked) {
            customer.person.clearDeliverAddress()
        }

        displayProgressDialog()
        lifecycleScope.launch {
            // safeApiCall turns the call's outcome into Success or Error; both branches are
            // handled below.
            val result = BaseRepository.safeApiCall { Rest.updateFacebookCustomer(customer, null) }
            when (result) {
                is HttpResult.Success -> {
                    val updatedCustomer: CustomerModel? = result.data
                    updatedCustomer?.let {
                        // Replaces the repository customer with the server's copy only when the
                        // response carries one.
                        repository.accountRepository.currentCustomer = it
                    }

                    trackProfileUpdate()
                    hideProgressDialog()
                    IosStyleSnackBar.showSnackBar(
                        activity,
                        uiParams,
                        getTranslatedString(R.string.account_information_save_success)
                    ) {
                        // Runs the back action when the snackbar callback fires.
                        activity?.onBackPressed()
                    }
                }
                is HttpResult.Error -> {
                    // Undoes the in-place edits, then recomputes the button from the unchanged
                    // fields so the user can retry.
                    restoreCustomerFromCache(person)
                    updateSaveButton()
                    onUserErrorResponse(result.parkeonApiError)
                }
            }
            // Hides the dialog for both outcomes.
            hideProgressDialog()
        }
    }


    /**
     * Each edit clears the field's error and recomputes whether the update button is enabled.
     */
    private fun addChangeWatcher(textInput: TextInputLayout?) {
        textInput?.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                textInput.error = null
                updateSaveButton()
            }
        })
    }

    /**
     * Sends two analytics events: one with category, action and label, one with category and
     * action only.
     */
    private fun trackProfileUpdate() {
        trackEvent(
            getString(R.string.stats_category_general_modification),
            getString(R.string.stats_action_adjust),
            getString(R.string.stats_label_profile)
        )
        trackEvent(
            getString(R.string.firebase_analytics_categpry_user),
            getString(R.string.firebase_analytics_action_update_personal_data)
        )
    }


    private fun updateSaveButton(){
        personalDataBinding.button.root.isEnabled = isDataChanged()
    }

    /**
     * Acts only when this fragment is the last one in the manager, meaning an address screen above
     * it has just been popped.
     */
    override fun onBackStackChanged() {
        val currentFragment = activity?.supportFragmentManager?.fragments?.last()
        if (currentFragment != this) {
            return
        }
        // Skips view work while the activity is finishing or the fragment is detached.
        if (activity?.isFinishing != true && isAdded) {
            personalDataBinding.run {
                updateBillingAddressText()
                updateShippingAddressView()
                // Ensure the checkbox reflects the current visibility
                addShippingAddressCheckbox.isChecked = shippingAddressLayout.root.isVisible
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        activity?.supportFragmentManager?.removeOnBackStackChangedListener(this)
    }

    /**
     * Shows a placeholder when there is no country code or when street name, number, postal code
     * and city are all blank. Otherwise the street goes on the main line and postal code, city and
     * country on the sub line. Example: Main, 5, 1000, Brussels, BE gives "Main, 5" over "1000
     * Brussels, Belgium" in an English locale. With only 1000 and Brussels, the main line reads
     * "1000 Brussels, Belgium" and the sub line is hidden.
     */
    private fun MyPersonalDataFragmentBinding.updateBillingAddressText() {
        val accountRepository = repository.accountRepository
        val address = accountRepository.currentCustomer?.person?.address ?: return
        val countryCode = address.addressCountry
        val streetName = address.streetName
        val streetNumber = address.streetNumber
        val postalCode = address.postalCode
        val city = address.addressLocality

        if (countryCode.isNullOrEmpty() || (streetName.isNullOrBlank() && streetNumber.isNullOrBlank() && postalCode.isNullOrBlank() && city.isNullOrBlank())) {
            billingAddressLayout.addressItemTextView.text = getTranslatedString(
                    R.string.my_account_my_personal_data_billing_address_placeholder_text)
            billingAddressLayout.addressItemSubTextView.visibility = View.GONE
            return
        }

        // Locale with an empty language gives the country's name in the default locale.
        val countryName = Locale("", countryCode.toString()).displayCountry ?: ""

        billingAddressLayout.run {
            addressItemTextView.text = when {
                !streetName.isNullOrBlank() && !streetNumber.isNullOrBlank() -> "$streetName, $streetNumber"
                !streetName.isNullOrBlank() -> streetName
                !streetNumber.isNullOrBlank() -> streetNumber
                !postalCode.isNullOrBlank() && !city.isNullOrBlank() -> "$postalCode $city, $countryName"
                !postalCode.isNullOrBlank() -> "$postalCode, $countryName"
                !city.isNullOrBlank() -> "$city, $countryName"
                else -> ""
            }

            val addressPrefix = when {
                !postalCode.isNullOrBlank() && !city.isNullOrBlank() -> "$postalCode $city, "
                !postalCode.isNullOrBlank() -> "$postalCode, "
                !city.isNullOrBlank() -> "$city, "
                else -> ""
            }

            val fullAddress = addressPrefix + countryName

            // The sub line appears only when there is both a street part for the main line and a
            // postal code or city; otherwise the main line already holds everything.
            if (postalCode.isNullOrBlank() && city.isNullOrBlank()) {
                addressItemSubTextView.visibility = View.GONE
            } else if (streetName.isNullOrBlank().not() || streetNumber.isNullOrBlank().not()) {
                addressItemSubTextView.text = fullAddress
                addressItemSubTextView.visibility = View.VISIBLE
            } else {
                addressItemSubTextView.visibility = View.GONE
            }
        }
    }

    /**
     * Sets the shipping icon and hides the title, then works only when the customer has a delivery
     * address object. Visibility requires a non-null country, active product order management and
     * a non-BUSINESS customer. An empty country still passes the visibility check but shows the
     * placeholder text.
     */
    private fun MyPersonalDataFragmentBinding.updateShippingAddressView() {
        shippingAddressLayout.apply {
            context?.let {
                addressItemIcon.setImageDrawable(
                    AppCompatResources.getDrawable(it, R.drawable.ic_shipping_cover)
                )
            }
            addressTitleTextView.visibility = View.GONE

            val accountRepository = repository.accountRepository
            accountRepository.currentCustomer?.person?.deliverAddress?.run {
                val hasProductOrderManagement = accountRepository.legalEntity?.productOrderManagementActive == true
                val isNotBusinessCustomer = accountRepository.currentCustomer?.category != CustomerCategory.BUSINESS
                root.visibility = if (addressCountry != null && hasProductOrderManagement && isNotBusinessCustomer) View.VISIBLE else View.GONE
                if (!addressCountry.isNullOrEmpty()) {
                    addressItemTextView.text = "${streetName ?: ""}, ${streetNumber ?: ""}"
                    val country = Locale("", addressCountry.toString())
                    addressItemSubTextView.text = "$postalCode $addressLocality, ${country.displayCountry}"
                    addressItemSubTextView.visibility = View.VISIBLE
                } else {
                    addressItemTextView.text = getTranslatedString(R.string.my_account_my_personal_data_billing_address_placeholder_text)
                    addressItemSubTextView.visibility = View.GONE
                }

            }
        }
    }

    /**
     * The post-payment check here uses the customer's favourite country code. When it is true,
     * submission happens only if the validator exists and passes. Otherwise the update is sent
     * without validation.
     */
    private fun onSubmit() {
        val currentActivity = activity ?: return
        val customer = repository.accountRepository.currentCustomer
        if (MigrationUtils.isPostPaymentCountry(currentActivity, customer?.favouriteCountryCode)) {
            if (fieldValidator?.validate() == true) {
                updateCustomer(customer ?: return)
            }
        } else {
            updateCustomer(customer ?: return)
        }
    }

    /**
     * The gender picker field is watched too, so choosing a gender also updates the button.
     */
    private fun MyPersonalDataFragmentBinding.attachFieldWatchers() {
        addChangeWatcher(contactInfoLayout.firstNameTextInputField)
        addChangeWatcher(contactInfoLayout.lastNameTextInputField)
        addChangeWatcher(contactInfoLayout.birthdayInputField)
        addChangeWatcher(contactInfoLayout.genderPickInputField)
    }

    /**
     * Sets hints and labels, then chooses a layout by category. BUSINESS and MEMBER customers get
     * the member title and no address rows; others get billing and the shipping toggle. Fields and
     * address rows are then filled from the customer.
     */
    private fun MyPersonalDataFragmentBinding.initViews() {
        contactInfoLayout.apply {
            firstNameTextInputField.hint = getTranslatedString(
                    R.string.my_account_informations_first_name_field_label)
            lastNameTextInputField.hint = getTranslatedString(
                    R.string.authent_create_account_step_one_last_name_field_label)
            birthdayInputField.hint = getTranslatedString(
                    R.string.registration_dob_text_field_initial_text)
            genderPickInputField.hint = getTranslatedString(
                    R.string.registration_gender_text_field_initial_text)
        }

        addressItemTitleCheckbox.text = getTranslatedString(
            R.string.my_account_add_shipping_address_switcher_title_text
        )
        addressItemSubTitleCheckbox.text = getTranslatedString(
            R.string.my_account_add_shipping_address_switcher_subtitle_text
        )
        // Without a customer, the labels are set but the fields stay empty.
        val customer = repository.accountRepository.currentCustomer ?: return

        if (customer.category != CustomerCategory.BUSINESS && customer.category != CustomerCategory.MEMBER) {
            headerTextView.text = getTranslatedString(R.string.my_account_personal_data_title)
            billingAddressLayout.root.visibility = View.VISIBLE
            addShippingAddressLayout.visibility = View.VISIBLE
            shippingAddressLayout.root.visibility = View.GONE
        } else {
            headerTextView.text = getTranslatedString(R.string.fleet_management_member_form_personal_data_title_text)
            billingAddressLayout.root.visibility = View.GONE
            addShippingAddressLayout.visibility = View.GONE
            shippingAddressLayout.root.visibility = View.GONE

        }

        initializeContactFields(customer)
        updateBillingAddressText()
        updateShippingAddressView()
        updateShippingVisibility()
    }

    /**
     * True when first name, last name, gender or the formatted birthday differs from the snapshot.
     * Gender counts as unchanged when the snapshot has none and the picker is at its default, or
     * when the snapshot's prefix equals the picker's back-office value. Example: snapshot null and
     * a gender chosen counts as a change. A missing EditText yields null text, which never equals
     * the snapshot string.
     */
    fun isDataChanged(): Boolean {
       return personalDataBinding.run {
            person.run {
                givenName.orEmpty() != contactInfoLayout.firstNameTextInputField.editText?.text?.toString()
                        || familyName.orEmpty() != contactInfoLayout.lastNameTextInputField.editText?.text?.toString()
                        || run {
                        (honorificPrefix != null || contactInfoLayout.genderPicker.selectedValue == contactInfoLayout.genderPicker.defaultValue) &&
                                (honorificPrefix == null || honorificPrefix == contactInfoLayout.genderPicker.selectedValueForBO)
                    }.not()
                        || formattedBirthDate.orEmpty() != contactInfoLayout.birthdayInputField.editText?.text?.toString()
            }
        }
    }

}
