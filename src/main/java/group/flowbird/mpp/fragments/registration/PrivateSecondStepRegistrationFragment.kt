/*
 * Drives the vehicle step of a private-customer registration form. initViews restores any vehicle
 * the view model already holds, sets the plate region, and subscribes to the category flow; the
 * plate region can later change through the country picker, which refreshes the state picker.
 * Losing focus on the plate starts an EV lookup, and each result reloads the categories with the
 * EV flag. On finish, the confirm plate is checked, then the plate is validated in a coroutine,
 * with a prompt if its format looks unusual. prepareVehicleForSaving then copies the form into two
 * view-model objects and either starts phone verification or creates the customer.
 */
package group.flowbird.mpp.fragments.registration

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.core.widget.doOnTextChanged
import androidx.lifecycle.lifecycleScope

import com.google.android.material.textfield.TextInputLayout

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.CountrySelectionActivity
import group.flowbird.mpp.databinding.FragmentRegistrationSecondStepVehicleBinding
import group.flowbird.mpp.fragments.account.vehicle.AddVehicleFragment
import group.flowbird.mpp.fragments.account.vehicle.setUSMatcherTextWatcher
import group.flowbird.mpp.fragments.vehicles.VehicleCategory
import group.flowbird.mpp.holders.CountryHolder
import group.flowbird.mpp.model.customer.VehicleOnRegistrationModel
import group.flowbird.mpp.model.pojo.vehicle.NotIdentifiedVehicle
import group.flowbird.mpp.utils.ApplicationUtils
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.utils.observeInLifecycle
import group.flowbird.mpp.validation.PlateFormatValidator
import group.flowbird.mpp.validation.validator.PlateValidator
import group.flowbird.mpp.views.viewFields.FlagInputLayout
import group.flowbird.mpp.views.viewFields.PasswordTextInputLayout
import group.flowbird.mpp.views.viewFields.PhoneTextInputLayout
import group.flowbird.mpp.views.viewFields.StatePickInputEditText
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Overrides the base registration hooks for a form that has a plate, a category, a vehicle name
 * and EULA checkboxes, but no mail, password or phone field.
 */
class PrivateSecondStepRegistrationFragment : BasePrivateRegistrationFragment() {

    /**
     * The switch's checked state is saved as isEulaVehicleTicketEmail, so hiding it leaves that
     * value at whatever the switch holds.
     */
    private fun updateVisibilityDependsOnSwitch() {
        getVehicleBinding().externalTicketNotificationSwitch.visibility =
            if (uiParams.isRegistrationMarketingNewsletterEnabled) View.VISIBLE else View.GONE
    }

    /**
     * getVehicleBinding casts the base binding back to this type, so every accessor in this class
     * relies on this inflation.
     */
    override fun initViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ) = FragmentRegistrationSecondStepVehicleBinding.inflate(inflater, container, false)

    override val trackScreenNameResId get() =
        R.string.analytics_tag_account_register_vehicle

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        // This must be assigned before the later setup steps run. setupPlateField,
        // loadVehicleCategories and fillVehicleFields all read it.
        vehicleOnRegistration = viewModel.vehicleOnRegistration

        val binding = getVehicleBinding()
        binding.vehicleInfoHeader.root.apply {
            text = getTranslatedString(R.string.registration_vehicle_details_section_title_label)
            applyTextColor(this, uiParams.black50)
        }
        binding.vehicleInfoSection.visibility =
            if (uiParams.isRegistrationVehicleInfoEnabled) View.VISIBLE else View.GONE

        binding.confirmPlateInputField.visibility =
            if (uiParams.isVehicleConfirmPlateNumberFeature) View.VISIBLE else View.GONE

        // Typing in either plate field clears the mismatch error that onFinishButtonClicked puts
        // on the confirm field.
        binding.confirmPlateInputField.editText?.doOnTextChanged { _, _, _, _ ->
            binding.confirmPlateInputField.error = null
        }

        binding.plateInputField.editText?.doOnTextChanged { _, _, _, _ ->
            binding.confirmPlateInputField.error = null
        }

        binding.vehicleTypeHeader.root.apply {
            text = getTranslatedString(R.string.general_vehicle_choose_a_category)
            applyTextColor(this, uiParams.black50)
        }

        applyAfterTextChangedListener(binding.plateInputField, binding.confirmPlateInputField)

        // Registered before the first category load, so each later EV lookup result calls
        // loadVehicleCategories again with the lookup's flag.
        observeEvPlate()

        setupPlateField()

        // The first load uses the default isEvPlate = false.
        loadVehicleCategories()

        updateVisibilityDependsOnSwitch()

        // Runs after setupPlateField so that a stored isoRegionCode replaces the default favourite
        // country set there.
        fillVehicleFields()

        updateStatePicker()
    }

    private fun setupPlateField() {
        val binding = getVehicleBinding()

        // The default region is set first and is kept when no stored vehicle or stored region code
        // exists.
        val defaultCountryCode = uiParams.defaultFavouriteCountry
        binding.plateInputField.regionCode = defaultCountryCode

        val plateInputField = binding.plateInputField
        initPlateInput(plateInputField)

        // plateValidator is lateinit and must be assigned here before validatePlate reads it;
        // plateRequired = true makes an empty plate fail validation.
        plateValidator = PlateValidator(
            plateInputField = binding.plateInputField,
            statePickInputEditText = binding.statePicker.editText as StatePickInputEditText,
            uiScope = lifecycleScope,
            plateRequired = true
        )

        // Typed plate text is upper-cased as it is entered, so saved plates and the EV lookup see
        // capitals.
        ApplicationUtils.addInputFilter(binding.plateInputField.editText, InputFilter.AllCaps())

        // The stored plate fills both the plate and the confirm field, so a returning user passes
        // the confirm check without retyping.
        vehicleOnRegistration?.let { vehicleOnRegistration ->
            if (vehicleOnRegistration.licensePlate != null) {
                getVehicleBinding().plateInputFieldText.setText(vehicleOnRegistration.licensePlate)
                getVehicleBinding().confirmPlateInputFieldText.setText(vehicleOnRegistration.licensePlate)
            }
        }
    }

    private fun fillVehicleFields() {
        vehicleOnRegistration?.let { vehicleOnRegistration ->
            getVehicleBinding().mtilInputField.setText(vehicleOnRegistration.vehicleName)
            // Checkbox states are restored from the stored model, so finish-button availability in
            // the base class reflects earlier choices.
            getVehicleBinding().eulaLayout.eulaCheckbox.isChecked =
                vehicleOnRegistration.isEULAAccepted
            getVehicleBinding().eulaLayout.dppCheckbox.isChecked =
                vehicleOnRegistration.isDPPAccepted
            // Only a non-null stored code changes the region; otherwise the default from
            // setupPlateField remains.
            vehicleOnRegistration.isoRegionCode?.let(
                getVehicleBinding().plateInputField::setRegionCode
            )
        }
    }

    /**
     * A hidden confirm field always counts as matching. When visible, it must be non-blank and
     * equal to the plate text, ignoring case and dashes.
     */
    private fun isConfirmPlateMatching(): Boolean {
        val binding = getVehicleBinding()
        return if (binding.confirmPlateInputField.visibility == View.VISIBLE) {
            val confirmPlate = binding.confirmPlateInputField.editText?.text.toString()
            // Example: confirm "ab-123" and plate "AB123" both reduce to "ab123" and "AB123",
            // which match ignoring case.
            confirmPlate.isNotNullOrBlank() && confirmPlate.replace("-", "").equals(
                binding.plateInputField.editText?.text.toString().replace("-", ""), ignoreCase = true
            )
        } else {
            true
        }
    }

    /**
     * takeIfAvailable may return null for a field. A null field, a blank field or a plate error
     * keeps the finish button unavailable, because each check requires == true or an empty error.
     * A hidden confirm field is not required.
     */
    override fun isFinishButtonAvailable() =
        (getVehicleBinding().confirmPlateInputField.visibility != View.VISIBLE ||
                takeIfAvailable(getVehicleBinding().confirmPlateInputField)?.editText?.text?.isNotBlank() == true) &&
                takeIfAvailable(getVehicleBinding().plateInputField)?.editText?.text?.isNotBlank() == true &&
                takeIfAvailable(getVehicleBinding().plateInputField)?.error.isNullOrEmpty() &&
                super.isFinishButtonAvailable()

    override fun getRootScrollView() = getVehicleBinding().scrollView

    /**
     * These three fields do not exist on this step, so null is returned for each.
     */
    override fun getMailTextInputField(): TextInputLayout? = null

    override fun getPasswordTextInputField(): PasswordTextInputLayout? = null

    override fun getPhoneSelectionInputField(): PhoneTextInputLayout? = null

    override fun getEulaLayoutBinding() = getVehicleBinding().eulaLayout

    override fun getFloatingButton() = getVehicleBinding().floatingBottomButton.root

    /**
     * Reached either directly from validatePlate or through the format-confirmation message. Both
     * objects are built from the same field reads, so name, plate, region, state and category
     * agree between them.
     */
    private fun prepareVehicleForSaving() {
        val binding = getVehicleBinding()
        val vehicleName = binding.labelInputField.editText?.text.toString()
        val licensePlate = binding.plateInputField.editText?.text.toString()
        val region = binding.plateInputField.regionCode
        // A hidden state picker yields a null state even if a value was picked earlier under
        // another region.
        val regionState = if (binding.statePicker.isVisible) {
            (binding.statePicker.editText as StatePickInputEditText).getSelectedValue()?.abbreviation
        } else {
            null
        }

        // Holds the full form snapshot, including both checkbox states, for this registration
        // flow.
        viewModel.createVehicleOnRegistration(
            VehicleOnRegistrationModel(
                licensePlate = licensePlate,
                regionState = regionState,
                vehicleName = vehicleName,
                category = getVehicleBinding().vehicleCategoryPickerRoot.selectedValue.identifier,
                isoRegionCode = getVehicleBinding().plateInputField.regionCode,
                isEULAAccepted = getEulaLayoutBinding().eulaCheckbox.isChecked,
                isDPPAccepted = getEulaLayoutBinding().dppCheckbox.isChecked,
            )
        )

        // Marked isEval = true and carries the ticket-email switch, which the registration model
        // above does not.
        viewModel.setUnsavedRegistrationVehicle(
            NotIdentifiedVehicle(
                name = vehicleName,
                plate = licensePlate,
                isoCode = region,
                regionState = regionState,
                category = getVehicleBinding().vehicleCategoryPickerRoot.selectedValue.identifier,
                isEval = true,
                isEulaVehicleTicketEmail = binding.externalTicketNotificationSwitch.isChecked
            )
        )

        // With the "beforeRegistration" trigger, customer creation is deferred until
        // onNotification receives ON_VERIFICATION_CODE_COMPLETE; any other value creates the
        // customer immediately.
        if (MigrationUtils.getPhoneVerificationTrigger(viewModel.newCustomer) ==
            "beforeRegistration"
        ) verifyPhone()
        else {
            performCreateCustomerRequest()
        }
    }

    override fun onFinishButtonClicked() {
        // A mismatch sets the error and stops here, so no plate validation or saving happens until
        // the fields agree.
        if (!isConfirmPlateMatching()) {
            getVehicleBinding().confirmPlateInputField.error =
                getTranslatedString(R.string.registration_vehicle_details_confirm_plate_unmatch_error_label)
            return
        }

        // validatePlate suspends, so it runs in the fragment's lifecycleScope and is cancelled
        // with the fragment.
        lifecycleScope.launch { validatePlate() }
    }

    private fun observeEvPlate() {
        viewModel.isEVPlate().observe(viewLifecycleOwner) {
            loadVehicleCategories(isEvPlate = it)
        }
    }

    /**
     * If the validator returns false, nothing is saved. If it passes, the plate text is checked
     * against the current region's format, and an invalid format asks the user before saving.
     */
    private suspend fun validatePlate() {
        if (plateValidator.validate()) {
            val plateInput: FlagInputLayout = getVehicleBinding().plateInputField
            val regionCode = plateInput.regionCode

            // With no context attached, neither the format check nor saving runs.
            context?.let {
                if (!PlateFormatValidator(
                        it,
                        regionCode
                    ).valid(plateInput.editText?.text.toString())
                ) {
                    (activity as AbstractActivity?)?.let { activity ->
                        AddVehicleFragment.showPlateFormatConfirmationMessage(activity, ::prepareVehicleForSaving)
                    }
                } else {
                    prepareVehicleForSaving()
                }
            }
        }
    }

    override fun onNotification(notificationId: Int, data: Any?) {
        super.onNotification(notificationId, data)

        when (notificationId) {
            NotificationCenter.ON_VERIFICATION_CODE_COMPLETE -> {
                // Matches the branch in prepareVehicleForSaving, so customer creation after
                // verification happens only for the "beforeRegistration" trigger.
                if (MigrationUtils.getPhoneVerificationTrigger(viewModel.newCustomer) ==
                    "beforeRegistration"
                ) {
                    performCreateCustomerRequest()
                }
            }

            65 -> {
                // The notification data is cast to VehicleCategory and becomes the picker's
                // selection.
                getVehicleBinding().vehicleCategoryPickerRoot.selectedValue = data as VehicleCategory
            }
        }
    }

    /**
     * Collects the category flow for the view's lifecycle. A null or empty emission changes
     * nothing, so the picker and its header stay as they were.
     */
    private fun loadVehicleCategories(isEvPlate: Boolean = false) {
        (activity as AbstractActivity?)?.let { activity ->
            viewModel.vehicleCategoryList.onEach {
                if (it.isNullOrEmpty()) return@onEach
                getVehicleBinding().run {
                    vehicleCategoryPickerRoot.isVisible = true
                    vehicleTypeHeader.root.isVisible = true

                    // With exactly one category, it is selected automatically, and the chevron and
                    // click action are removed so the choice cannot be changed.
                    if (it.size == 1) {
                        vehicleCategoryPickerRoot.setEndIconDrawable(null)
                        vehicleCategoryPickerRoot.selectedValue = it.first()
                        vehicleCategoryPickerRoot.setOnClickListener(null)
                    } else {
                        // When US auto definition is on, plate text changes can pick the category
                        // from the emitted list.
                        if (viewModel.isUSAutoDefinitionEnabled) {
                            plateInputField.editText?.setUSMatcherTextWatcher(
                                vehicleCategory = vehicleCategoryPickerRoot,
                                categories = it
                            )
                        }
                        // Example: stored category "X" with no matching identifier selects the
                        // first category; a null stored category leaves the current selection
                        // alone.
                        vehicleOnRegistration?.category?.let { category ->
                            vehicleCategoryPickerRoot.selectedValue = it.find { categoryModel ->
                                categoryModel.identifier == category
                            } ?: it.first()
                        }
                        vehicleCategoryPickerRoot.setEndIconDrawable(R.drawable.ic_chevron_right)
                        // The click action captures the selection and the plate text as they are
                        // at this emission, plus the list mapped with the current EV flag.
                        vehicleCategoryPickerRoot.setOnClickListener(
                            AddVehicleFragment.getVehicleCategoryOnClickAction(
                                screenManager = screenManager,
                                vehicleCategory = vehicleCategoryPickerRoot.selectedValue,
                                isUSAutoDefEnabled = viewModel.isUSAutoDefinitionEnabled,
                                plate = plateInputField.editText?.text?.toString(),
                                listData = AddVehicleFragment.mapVehicleCategoriesToListModels(
                                    it, activity, isEvPlate
                                )
                            )
                        )
                    }

                    // Receives the EV flag and the full list for both the single-category and the
                    // multi-category case.
                    AddVehicleFragment.updateVehicleCategoryFieldAvailability(
                        vehicleCategoryPickerRoot, isEvPlate, uiParams, it
                    )
                }
            }.observeInLifecycle(viewLifecycleOwner)
        }
    }

    /**
     * Registered in a property initializer because the Activity Result API requires registration
     * before the fragment is created.
     */
    private val countrySelectionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult

        val countryHolder = result.data?.getSerializableExtra("com.parkeon-mpp.androidapp.country_label_bundle_key")
                as CountryHolder

        val binding = getVehicleBinding()
        // The new region is applied first, so updateStatePicker reloads the states for it.
        binding.plateInputField.regionCode = countryHolder.isoLocale
        updateStatePicker()
    }

    private lateinit var plateValidator: PlateValidator

    private fun getVehicleBinding() = binding as FragmentRegistrationSecondStepVehicleBinding

    /**
     * The picker is shown only when the current region has states; otherwise it is hidden, and
     * prepareVehicleForSaving then saves a null state.
     */
    private fun updateStatePicker() {
        val statePicker = getVehicleBinding().statePicker
        val pickerInputEditText = statePicker.editText as StatePickInputEditText

        // The state list follows the field's current region code, which already holds any stored
        // code restored by fillVehicleFields.
        val regionCode = getVehicleBinding().plateInputField.regionCode

        pickerInputEditText.setCountryCode(regionCode)
        statePicker.isVisible = pickerInputEditText.isStatesAvailable
    }

    fun initPlateInput(plateInput: FlagInputLayout) {
        // The flag icon opens country selection, and countrySelectionLauncher handles the result.
        plateInput.setStartIconOnClickListener { view ->
            countrySelectionLauncher.launch(
                Intent(plateInput.context, CountrySelectionActivity::class.java)
            )
        }

        plateInput.editText?.addTextChangedListener(object : TextWatcher {
            // Runs on every change and passes the watcher itself and the customer's favourite
            // country code, which is null when there is no current customer.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                AddVehicleFragment.processUSPlate(
                    plateInput,
                    this,
                    repository.accountRepository.currentCustomer?.favouriteCountryCode
                )
            }

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        })

        plateInput.editText?.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                // On losing focus, the empty-plate message is applied first, then dashes are
                // added, so the EV lookup below receives the dashed text.
                plateInput.validate(R.string.authent_create_account_step_three_empty_plate_message_text)

                AddVehicleFragment.formatPlateWithDashes(plateInput)
                val plateNumber = plateInput.editText?.text.toString()
                val regionCode = plateInput.regionCode
                viewModel.evPlateLookup(plateNumber, regionCode)
            }
        }
    }

    /**
     * Null until initViews copies it from the view model; the setup steps skip restoring when it
     * stays null.
     */
    private var vehicleOnRegistration: VehicleOnRegistrationModel? = null

    /**
     * Uses the "registration_type" argument when present, otherwise the private registration type
     * label.
     */
    override fun getScreenTrackedParams(): List<Pair<Int, String>> = arrayListOf(
        R.string.analytics_tag_param_register_type to (arguments?.getString("registration_type")
            ?: getString(R.string.analytics_tag_param_register_private_type))
    )

}
