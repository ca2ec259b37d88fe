/*
 * Lets the user edit a postal address and send an account update. onViewCreated wires, in order,
 * the country and state fields, text watchers, zip and house focus listeners and the button, then
 * subscribes to the view model's two LiveData results. In post-payment countries the button needs
 * all five address fields non-blank, and the update goes out only after
 * BillingAddressStepFieldValidator passes. If the deployment country has address auto-complete on,
 * moving from zip or house to street or city starts a post code lookup that fills and locks street
 * and city. Picking a new country resets the state field, clears the address fields and unlocks
 * them.
 */
package group.flowbird.mpp.fragments.account

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.PrivateLocalizationPickerActivity
import group.flowbird.mpp.databinding.MyPersonalDataAddressLayoutBinding
import group.flowbird.mpp.enumeration.USState
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.holders.CountryHolder
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.rateplan.PostCodeResponse
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.UserErrorProvider
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.applyZipCodeFormat
import group.flowbird.mpp.validation.fieldsValidator.BillingAddressStepFieldValidator
import group.flowbird.mpp.viewModel.account.AccountInformationViewModel
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.views.viewFields.MTextInputLayout
import group.flowbird.mpp.views.viewFields.StatePickInputEditText
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.BaseAddressFragmentSetter

/**
 * Subclasses can override the binding, setup, button and update hooks. The fragment is the focus
 * listener for the zip and house fields only.
 */
abstract class BaseAddressFragment : ScreenTrackAbstractFragment(), View.OnFocusChangeListener {

    private var regionState: USState? = null
    private var addressValidator: BillingAddressStepFieldValidator? = null
    /**
     * Replaced by the picked country's isoLocale in onCountryResult; it is also the country sent
     * with every post code lookup.
     */
    private var countryCode: String? = ""

    /**
     * Lets subclasses preset the country and state before onViewCreated runs setupAddressData,
     * which reads both.
     */
    protected var baseAddressCountryCode: String?
        get() = countryCode
        set(value) { countryCode = value }

    protected var baseAddressRegionState: USState?
        get() = regionState
        set(value) { regionState = value }

    /**
     * Casts the base binding; a subclass that inflates another layout in initViewBinding must
     * override this too, or the cast throws.
     */
    open val addressBinding: MyPersonalDataAddressLayoutBinding
        get() = binding as MyPersonalDataAddressLayoutBinding

    /**
     * Registered as a property initializer so it exists before the fragment is created, which
     * AndroidX requires for launch to work.
     */
    private val countryPickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onCountryResult(it)
        }

    /**
     * The view model is built lazily on first use, through the fragment's viewModelFactory.
     */
    private val viewModelLazy = viewModels<AccountInformationViewModel> { viewModelFactory }
    private val viewModel by viewModelLazy

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return MyPersonalDataAddressLayoutBinding.inflate(inflater, container, false)
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Auto-complete the street and city once zip code and house number are entered
        val country = TrademarkSingleton.getDeploymentCountry(countryCode)
        // Example: zip and house are filled and the user taps the street field; the listener fires
        // as house loses focus, street has focus, so the lookup runs.
        if (country?.addressAutoCompleteActive == true && isAddressFieldFocused() && isZipAndHouseFilled()) {
            requestPostCodeLookup()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing is set up if the fragment is no longer attached.
        val activity = activity ?: return

        BaseAddressFragmentSetter().setParams(binding, uiParams)

        val mAddressBinding = addressBinding
        (activity as? AbstractActivity)?.setDefaultToolbar(mAddressBinding.toolbar.root)
        // Elsewhere addressValidator stays null and updateCustomer skips validation.
        if (MigrationUtils.isPostPaymentCountry(activity, repository.accountRepository.currentCustomer?.favouriteCountryCode)) {
            addressValidator = BillingAddressStepFieldValidator(
                activity,
                mAddressBinding.tiZipCode,
                mAddressBinding.tiHouse,
                mAddressBinding.tiAddress,
                mAddressBinding.tiCity,
                mAddressBinding.tiCountry
            )
        }

        setupAddressData()
        initTextWatchers()
        setFocusListeners()
        initFloatingButton()
        flowbirdRepository.accountRepository.currentCustomer?.favouriteCountryCode?.let {
            // The zip format follows the customer's favourite country, not the one picked in this
            // screen.
            mAddressBinding.tiZipCode.editText?.applyZipCodeFormat(it)
        }
        // Observers are added last, after every field they update is configured.
        initViewModel()
    }

    protected open fun setupAddressData() {
        val mAddressBinding = addressBinding
        // A US country code shows the state picker, preselecting the stored state; other codes
        // hide it.
        setupStateField(baseAddressRegionState, baseAddressCountryCode)

        // The country field can't be typed into; a tap opens the picker, whose result arrives in
        // onCountryResult.
        mAddressBinding.tiCountry.editText.clickOnCountryPickerEditText {
            launchCountryPicker()
        }
    }

    protected open fun initFloatingButton() {
        addressBinding.button.root.apply {
            text = getTranslatedString(R.string.general_update)
            // Sets the initial enabled state; the text watchers recompute it after each edit.
            updateButtonBottomState()
            setOnClickListener { refreshData() }
        }
    }

    open fun updateButtonBottomState() {
        val activity = activity ?: return
        val mAddressBinding = addressBinding
        if (MigrationUtils.isPostPaymentCountry(activity, repository.accountRepository.currentCustomer?.favouriteCountryCode)) {
            mAddressBinding.button.root.apply {
                // Example: country set, zip "1234", house "5", street blank: all() is false, so
                // the button stays disabled until street and city are filled.
                isEnabled = listOf(
                    mAddressBinding.tiCountry,
                    mAddressBinding.tiZipCode,
                    mAddressBinding.tiHouse,
                    mAddressBinding.tiAddress,
                    mAddressBinding.tiCity
                ).all { it.editText?.text?.isNotBlank() == true }
            }
        } else {
            mAddressBinding.button.root.isEnabled = true
        }
    }

    private fun refreshData() {
        // Passes the repository's current customer; this class doesn't copy the field texts into
        // it.
        updateCustomer(repository.accountRepository.currentCustomer)
    }

    protected open fun updateCustomer(customer: CustomerModel?) {
        val activity = activity ?: return
        if (MigrationUtils.isPostPaymentCountry(activity, customer?.favouriteCountryCode)) {
            // A failed or missing validator stops the update; no request is sent.
            if (addressValidator?.validate() == true) {
                sendCustomerUpdate(customer)
            }
        } else {
            sendCustomerUpdate(customer)
        }
    }

    private fun launchCountryPicker() {
        activity?.let {
            val intent = Intent(it, PrivateLocalizationPickerActivity::class.java)
            countryPickerLauncher.launch(intent)
        }
    }

    private fun sendCustomerUpdate(it: CustomerModel?) {
        // A null customer sends nothing.
        it?.let {
            viewModel.updateFacebookCustomer(it)
        }
    }

    /**
     * Runs after the error message is shown, so subclasses can react to a failed update.
     */
    protected open fun onUpdateCustomerRequestError() {}

    private fun initViewModel() {
        // Bound to viewLifecycleOwner, so results stop arriving once the view is destroyed.
        viewModel.updatedCustomer.observe(viewLifecycleOwner) { result ->
            onCustomerUpdated(result)
        }
        viewModel.postCode.observe(viewLifecycleOwner) { result ->
            onPostCodeResult(result)
        }
    }

    private fun setupStateField(stateOfResidence: USState?, addressCountryCode: String?) {
        // With no country code, the default favourite country decides whether the US state picker
        // shows.
        val locale = addressCountryCode ?: uiParams.defaultFavouriteCountry
        // Both views are looked up by id and may be absent; then this method changes nothing.
        val tiState: MTextInputLayout? = view?.findViewById(R.id.tiState)
        val pickStateInput: StatePickInputEditText? = view?.findViewById(R.id.pickStateInput)
        val visibility: Int

        if (ParkeonUtils.isUSCountryCode(locale)) {
            pickStateInput?.apply {
                listOfSelection = mutableListOf(*USState.values()).toTypedArray()
                // With no saved state, the first enum value is selected, so a US address always
                // has a state.
                selectedValue = stateOfResidence ?: listOfSelection?.get(0)
            }
            visibility = View.VISIBLE
        } else {
            pickStateInput?.apply {
                // Clears the list and selection so a hidden picker keeps no US state.
                listOfSelection = null
                selectedValue = null
            }
            visibility = View.GONE
        }

        tiState?.visibility = visibility
    }

    private fun onCustomerUpdated(result: HttpResult<*>) {
        if (result is HttpResult.Success) {
            (result.data as CustomerModel?)?.let {
                // Null data leaves the stored customer unchanged, but the success snackbar still
                // shows.
                repository.accountRepository.currentCustomer = it
            }

            IosStyleSnackBar.showSnackBar(
                activity,
                uiParams,
                getTranslatedString(R.string.account_information_save_success)
            ) {
                // Runs from the snackbar's callback: callers that built arguments with
                // createArguments(true) get ON_ADDRESS_UPDATED, then the screen closes.
                if (arguments?.getBoolean(KEY_SUMMARY_ADDRESS_REQ, false) == true) {
                    NotificationCenter.notify(NotificationCenter.ON_ADDRESS_UPDATED, null)
                }
                activity?.onBackPressed()
            }
        } else if (result is HttpResult.Error) {
            // Maps the API error to a message with the user-update error table.
            displayMessage(
                UserErrorProvider.getUserErrorMessageResID(
                    result.parkeonApiError,
                    Constants.USER_UPDATING_ERRORS
                )
            )
            // Runs only on errors, after the message is displayed.
            onUpdateCustomerRequestError()
        }
    }

    private fun onPostCodeResult(result: HttpResult<*>) {
        if (result is HttpResult.Success) {
            // A success without data changes no field.
            val postCode = result.data as PostCodeResponse? ?: return
            addressBinding.apply {
                tiAddress.editText?.setText(postCode.streetName)
                tiCity.editText?.setText(postCode.city)
                tiHouse.error = null

                // Locks the filled-in street and city so they keep the looked-up values.
                setAddressFieldsEditable(false)
            }
        } else if (result is HttpResult.Error) {
            // After the base error handling, the error shows under the house field, as zip plus
            // house number drove the lookup.
            super.onUnSuccessResponse(result.parkeonApiError)
            addressBinding.tiHouse.error =
                getTranslatedString(R.string.account_setup_billing_address_postcode_error_body_text)
        }
    }

    private fun setFocusListeners() {
        addressBinding.apply {
            // Only these two fields trigger auto-complete checks; street and city have no
            // listener.
            tiZipCode.editText?.onFocusChangeListener = this@BaseAddressFragment
            tiHouse.editText?.onFocusChangeListener = this@BaseAddressFragment
        }
    }

    private fun initTextWatchers() {
        addressBinding.apply {
            attachTextWatchers(tiHouse, tiZipCode, tiAddress, tiCity)
        }
    }

    private fun attachTextWatchers(vararg textInputFields: TextInputLayout?) {
        textInputFields.forEach {
            // Null layouts are skipped; return@forEach moves on to the next field.
            val layout = it ?: return@forEach
            layout.editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Any edit removes that field's error and recomputes whether the button is
                    // enabled.
                    layout.error = null
                    updateButtonBottomState()
                }
            })
        }
    }

    private fun isZipAndHouseFilled(): Boolean {
        return !addressBinding.tiZipCode.editText?.text.isNullOrBlank() &&
            !addressBinding.tiHouse.editText?.text.isNullOrBlank()
    }

    // Focus has left zip code and house number and moved to street or city
    private fun isAddressFieldFocused(): Boolean {
        return addressBinding.tiZipCode.editText?.hasFocus() == false &&
            addressBinding.tiHouse.editText?.hasFocus() == false &&
            (addressBinding.tiAddress.editText?.hasFocus() == true ||
                addressBinding.tiCity.editText?.hasFocus() == true)
    }

    /**
     * Called with false after a successful lookup and with true after a new country is picked.
     */
    private fun setAddressFieldsEditable(isEditable: Boolean) {
        addressBinding.apply {
            tiAddress.editText?.apply {
                isFocusable = isEditable
                isFocusableInTouchMode = isEditable
            }
            tiCity.editText?.apply {
                isFocusable = false
                isFocusableInTouchMode = isEditable
            }
        }
    }

    private fun clearAddressFields() {
        addressBinding.apply {
            // Each setText fires the text watchers, so errors clear and the button is recomputed
            // even though the country field has no watcher.
            tiZipCode.editText?.setText("")
            tiHouse.editText?.setText("")
            tiAddress.editText?.setText("")
            tiCity.editText?.setText("")
        }
    }

    private fun onCountryResult(it: ActivityResult) {
        if (it.resultCode == Activity.RESULT_OK) {
            @Suppress("deprecation")
            val country = it.data?.getSerializableExtra(Constants.BundleKey.COUNTRY_LABEL) as CountryHolder
            baseAddressCountryCode = country.isoLocale
            addressBinding.tiCountry.editText?.setText(country.name)

            // Passing null as the state makes a US country start at the first state.
            setupStateField(null, baseAddressCountryCode)
            setFocusListeners()
            setAddressFieldsEditable(true)
            // Runs after unlocking, so the cleared street and city can be typed into for the new
            // country.
            clearAddressFields()
        }
    }

    private fun requestPostCodeLookup() {
        addressBinding.apply {
            val zipCode = tiZipCode.editText?.text?.toString()
            val houseNumber = tiHouse.editText?.text?.toString()
            // The result arrives in onPostCodeResult through the postCode observer.
            viewModel.getPostCode(baseAddressCountryCode.toString(), zipCode, houseNumber)
        }
    }

    companion object {
        private const val KEY_SUMMARY_ADDRESS_REQ = "key_summary_address_req"

        // Turns the field into a read-only trigger that runs the action on touch release
        @SuppressLint("ClickableViewAccessibility")
        fun EditText?.clickOnCountryPickerEditText(onClickAction: (EditText) -> Unit) {
            if (this == null) return
            // Without a key listener the field takes no typed input.
            keyListener = null
            isFocusableInTouchMode = false
            isFocusable = false

            setOnTouchListener { text, touchEvent ->
                if (touchEvent?.action == MotionEvent.ACTION_UP) {
                    onClickAction(this)
                }
                // Returning true consumes every touch event, so the field never gains focus or
                // opens a keyboard; only a finger lift runs the action.
                true
            }
        }

        /**
         * Defaults to false; pass true when the caller needs ON_ADDRESS_UPDATED after a successful
         * save.
         */
        fun createArguments(isSummaryAddressReq: Boolean = false) = bundleOf(
            KEY_SUMMARY_ADDRESS_REQ to isSummaryAddressReq
        )
    }
}
