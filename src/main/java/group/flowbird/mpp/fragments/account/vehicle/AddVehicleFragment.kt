/*
 * Screen for adding a vehicle, or editing one when an IdentifiedVehicle is passed in the "Vehicle"
 * argument. It collects plate, plate country, US state, label, category and flags, and keeps the
 * bottom save button enabled only when the form is worth submitting. The bottom button formats the
 * plate and validates it, then builds savedVehicle. The view model checks for a duplicate, then
 * creates the vehicle, or updates the existing one after the user confirms. View-model results
 * arrive through LiveData observers and end in notifyAndClose, which pops the screen and
 * broadcasts ON_VEHICLE_ADDED.
 */
package group.flowbird.mpp.fragments.account.vehicle

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding

import group.flowbird.mpp.R
import group.flowbird.mpp.Constants
import group.flowbird.mpp.account.cars.models.VehicleCategoryModel
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.PrivateLocalizationPickerActivity
import group.flowbird.mpp.databinding.AddVehicleFragmentBinding
import group.flowbird.mpp.enumeration.USState
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.holders.CountryHolder
import group.flowbird.mpp.model.customer.Car
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.NotIdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.Vehicle
import group.flowbird.mpp.rest.UserErrorProvider
import group.flowbird.mpp.utils.ApplicationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.validation.PlateFormatValidator
import group.flowbird.mpp.validation.validator.PlateValidator
import group.flowbird.mpp.viewModel.vehicle.AddVehicleViewModel
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.views.viewFields.BasePickInputEditText
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.AddVehicleFragmentSetter

open class AddVehicleFragment : HeaderAbstractFragment() {
    protected val viewModel by viewModels<AddVehicleViewModel> { viewModelFactory }
    /**
     * Non-null only in edit mode, set in onCreate from the "Vehicle" argument. initSaveBtnState
     * compares the form against it, and it is passed to the duplicate check.
     */
    protected var vehicle: IdentifiedVehicle? = null
    /**
     * Vehicle built from the form by saveVehicle. processDuplicateCheck and
     * onDuplicateSaveConfirmed read it later, so saveVehicle must run before any duplicate result
     * arrives.
     */
    var savedVehicle: Vehicle? = null

    /**
     * Read from arguments in onCreate. A value of 0 makes the new vehicle the locked default in
     * setupDefaultCheckbox.
     */
    var vehicleListSize: Int? = null

    /**
     * Read once when the fragment is constructed. When it is null, onViewCreated skips all plate,
     * state, category and button setup.
     */
    val customer = repository.accountRepository.currentCustomer

    /**
     * Subclasses can override this to relabel the bottom button, which setupBottomButton applies.
     */
    open val actionButtonTextResId: Int = R.string.general_save

    override val headerStringResId: Int = R.string.my_account_vehicles_add_title

    /**
     * Created only in initPlateInputField. While it is null, submitForm does nothing.
     */
    var plateValidator: PlateValidator? = null
    private var resumeAfterPlateCountryChoose = false

    /**
     * Initial plate country: the customer's favourite country, else the UI default. In edit mode
     * onCreate replaces it with the vehicle's own country.
     */
    open var plateCountryCode: String = customer?.favouriteCountryCode ?: uiParams.defaultFavouriteCountry

    /**
     * Registered as a field initializer so registration happens before the fragment is created, as
     * the Activity Result API requires. Only a RESULT_OK result changes the plate country.
     */
    val getCountryPickerResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode != Activity.RESULT_OK) return@registerForActivityResult

        // A successful result must carry a CountryHolder under COUNTRY_LABEL. Changing the region
        // can show or hide the US state field, so the save button is recomputed afterwards.
        val country = it.data?.getSerializableExtra(Constants.BundleKey.COUNTRY_LABEL) as CountryHolder
        vehicleBinding.plateInputField.regionCode = country.isoLocale
        updateStateFieldVisibility()
        resumeAfterPlateCountryChoose = true
        initSaveBtnState()
    }

    // Refreshes the save button state on every text change
    protected val setSaveBtnStateListener = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Do nothing
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Do nothing
        }

        override fun afterTextChanged(s: Editable?) {
            initSaveBtnState()
        }
    }

    /**
     * Binding of this fragment's layout
     */
    protected open val vehicleBinding: AddVehicleFragmentBinding
        get() = binding as AddVehicleFragmentBinding

    /**
     * Edit mode: the button is enabled if any field differs from the stored vehicle, e.g. a label
     * changed from "Work" to "Home". Create mode: it needs a non-empty plate, plus a selected
     * category when categories are enabled. A hidden state picker yields "" here, so it matches a
     * vehicle stored without a region.
     */
    fun initSaveBtnState() {
        val plateText = vehicleBinding.plateInputField.editText?.text.toString()
        val labelText = vehicleBinding.labelInputField.editText?.text.toString()
        val plateInputText = vehicleBinding.plateInputField.editText?.text?.toString()
        val plateInputRegionCode = vehicleBinding.plateInputField.regionCode
        val pickStateInput = vehicleBinding.pickStateInput.selectedValue?.abbreviation ?: ""
        val vehicleCategoryValue = vehicleBinding.vehicleCategoryPicker.selectedValue
        val isDefaultChecked = vehicleBinding.defaultCheckbox.isChecked
        val externalTicketChecked = vehicleBinding.externalTicketNotificationCheckBox.isChecked

        vehicleBinding.floatingBottomButton.root.isEnabled = vehicle?.let {
            it.plate != plateText ||
            it.nullIfFalseLabel != labelText ||
            it.countryPlate != plateInputRegionCode ||
            it.nullIfFalseRegionPlate != pickStateInput ||
            !uiParams.isVehicleCategoryEnabled || it.category != vehicleCategoryValue?.identifier ||
            it.default != isDefaultChecked ||
            it.isExternalTicketNotification != externalTicketChecked
        } ?: (!plateInputText.isNullOrEmpty() && (!uiParams.isVehicleCategoryEnabled || !vehicleCategoryValue?.identifier.isNullOrEmpty()))
    }

    /**
     * The "Vehicle" argument switches the screen to edit mode only when it is an
     * IdentifiedVehicle; any other value leaves create mode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val vehicle = arguments?.getSerializable("Vehicle")
        // With arguments present but no "VehicleListSize" key, Bundle.getInt yields 0. Without
        // arguments the size stays null.
        vehicleListSize = arguments?.getInt("VehicleListSize")

        if (vehicle is IdentifiedVehicle) {
            this.vehicle = vehicle
            plateCountryCode = vehicle.countryPlate
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes every item the activity or parent contributed, so this screen shows no options
        // menu.
        menu.clear()
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return AddVehicleFragmentBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the host is not an AbstractActivity, the method returns here and none of the setup
        // below runs.
        val activity = activity as AbstractActivity? ?: return
        activity.setDefaultToolbar(vehicleBinding.toolbar.root)
        applyColorOnButton(vehicleBinding.floatingBottomButton.root, uiParams.themeColor)

        initViewModel()

        // Form fields are only set up when a customer is available
        customer?.let {
            // Order matters: the plate region must be set before updateStateFieldVisibility reads
            // it to decide whether the US state picker shows.
            initPlateInputField()
            updateStateFieldVisibility()
            setupVehicleCategoryPicker()
            setupBottomButton()

            // The default-checkbox setup is deferred until after the first layout pass through the
            // view's message queue.
            view.post { onViewPosted() }
        }

        setupInteroperability()
        AddVehicleFragmentSetter().setParams(binding, uiParams)

        // Listeners are attached before the first initSaveBtnState call, so the initial state and
        // later edits use the same rule.
        bindSaveButtonListeners()
        initSaveBtnState()
    }

    private fun bindSaveButtonListeners() {
        // The category field is included only when categories are enabled. The takeIf yields null
        // otherwise, and the loop skips null entries through its safe calls.
        val listenerForFields = listOf(
            vehicleBinding.plateInputField.editText,
            vehicleBinding.labelInputField.editText,
            vehicleBinding.plateInputField.editText,
            vehicleBinding.vehicleStateLayout.editText,
            vehicleBinding.vehicleCategoryPickerRoot.editText.takeIf { uiParams.isVehicleCategoryEnabled }
        )

        // Removing before adding keeps at most one registration of the shared watcher per field,
        // even when a field appears twice in the list.
        listenerForFields.forEach { editText ->
            editText?.removeTextChangedListener(setSaveBtnStateListener)
            editText?.addTextChangedListener(setSaveBtnStateListener)
        }

        // Checkbox changes reuse the text watcher, whose afterTextChanged ignores its argument and
        // just recomputes the save button.
        vehicleBinding.externalTicketNotificationCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            setSaveBtnStateListener.afterTextChanged(null)
        }
    }

    /**
     * Initialize plate input region selection
     */
    private fun initPlateInputField() {
        val context = context ?: return
        val plateInputField = vehicleBinding.plateInputField

        clearPlateError()

        // The start icon of the plate field opens the country picker, whose result lands in
        // getCountryPickerResult.
        plateInputField.regionCode = plateCountryCode
        plateInputField.setStartIconOnClickListener { launchCountryPicker(context, it) }
        plateInputField.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                //do nothing
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val edit = plateInputField.editText?.text
                val currentCustomer = repository.accountRepository.currentCustomer
                // This stripping depends on the customer's favourite country, not the plate region
                // currently selected. While the favourite is US, every spaces or dashes are
                // removed as the user types, e.g. "AB 12-3" becomes "AB123".
                if (currentCustomer?.favouriteCountryCode == "US") {
                    if (edit == null || edit.contains(" ") || edit.contains("-")) {
                        // The watcher unregisters itself around setText. Otherwise the replacement
                        // text would fire onTextChanged again and re-enter this block.
                        plateInputField.editText?.removeTextChangedListener(this)
                        plateInputField.editText?.setText(edit?.let { SPACE_DASH_REGEX.replace(it, "") })
                        // The caret is placed one before the old length, capped at the new text
                        // length. On empty text it goes to 0.
                        plateInputField.editText?.setSelection((if (edit?.isNotEmpty() == true) edit.length - 1 else 0)
                            .coerceAtMost(plateInputField.editText?.length() ?: 0))
                        plateInputField.editText?.addTextChangedListener(this)
                    }
                }

            }
            override fun afterTextChanged(s: Editable?) {
                //do nothing
            }
        })
        // Losing focus triggers NL dash formatting, so the user sees the formatted plate before
        // submitting.
        plateInputField.editText?.setOnFocusChangeListener { v, hasFocus ->
            onPlateFocusChanged(v, hasFocus)
        }

        // PlateValidator wraps the input field, and submitForm calls its validate before any
        // format check.
        plateValidator = PlateValidator(plateInputField)
        // Typed plate letters are forced to upper case.
        ApplicationUtils.addInputFilter(plateInputField.editText, upperCaseFilter)
    }

    /**
     * Auto add dash character to nl plates when focus out from input
     * @param v view component
     * @param hasFocus if view component have focus
     */
    private fun onPlateFocusChanged(v: View, hasFocus: Boolean) {
        if (!hasFocus) {
            formatPlateWithDashes()
        }
    }

    private fun updateStateFieldVisibility() {
        // The state picker is shown only when the selected plate region is a US code. Hidden state
        // values are cleared, so saveVehicle and initSaveBtnState see no region.
        val isUSCited = ParkeonUtils.isUSCountryCode(vehicleBinding.plateInputField.regionCode)
        vehicleBinding.vehicleStateLayout.isVisible = isUSCited

        if (isUSCited) {
            vehicleBinding.pickStateInput.listOfSelection = USState.values()
            // Preselection order: the customer's state of residence, then the first entry of
            // USState.values().
            vehicleBinding.pickStateInput.selectedValue = customer?.stateOfResidence ?: vehicleBinding.pickStateInput.listOfSelection?.get(0)
        } else {
            vehicleBinding.pickStateInput.listOfSelection = null
            vehicleBinding.pickStateInput.selectedValue = null
        }
    }

    private fun setupVehicleCategoryPicker() {
        vehicleBinding.apply {
            if (uiParams.isVehicleCategoryEnabled) {
                vehicleCategoryPicker.onSelectionListener = object : BasePickInputEditText.OnBaseSelectionListener<VehicleCategoryModel> {
                        override fun onSelect(value: VehicleCategoryModel?) {
                            applyCategoryIcon(this@apply, value?.icon)
                        }
                    }

                // The picker's choices come from the account repository's vehicle types for the
                // current activity and UI parameters.
                vehicleCategoryPicker.listOfSelection =
                    repository.accountRepository.getVehicleTypes(activity, uiParams)
                        .toTypedArray()

                // Edit mode preselects the stored category. Create mode passes null, which
                // selectVehicleCategory treats as "car".
                selectVehicleCategory(this, vehicle?.category)

                vehicleCategoryPickerRoot.isGone = false
            } else {
                vehicleCategoryPickerRoot.isGone = true
                tvVehicleTypeDesc.isGone = true
            }
        }
    }

    private fun selectVehicleCategory(binding: AddVehicleFragmentBinding, vehicleCategory: String?) {
        binding.vehicleCategoryPicker.apply {
            // A null category looks up "car". If no entry has the wanted identifier, the first
            // entry is used. On a null or empty list the selection becomes null and the icons are
            // left unchanged.
            val vehicleCategoryModel = (listOfSelection?.firstOrNull { it.identifier == (vehicleCategory ?: "car") }
                ?: listOfSelection?.firstOrNull())?.also {
                    applyCategoryIcon(binding, it.icon)
                }
            selectedValue = vehicleCategoryModel
        }
    }

    private fun applyCategoryIcon(binding: AddVehicleFragmentBinding, icon: Drawable?) {
        // One tinted icon is shared by the label field and the category picker. A null icon clears
        // both start icons.
        val image = icon?.applyTintColorOnDrawable(uiParams.primaryIcon100)
        binding.apply {
            labelInputField.setStartIconDrawable(image)
            vehicleCategoryPickerRoot.setStartIconDrawable(image)
        }
    }

    private fun setExternalTicketCheckBox() {
        // Create mode leaves the box unchecked. Edit mode copies the stored flag.
        vehicleBinding.externalTicketNotificationCheckBox.isChecked = vehicle?.isExternalTicketNotification ?: false
    }

    /**
     * Initialize view model
     */
    private fun initViewModel() {
        // Observers are tied to the view lifecycle, so results are dropped once the view is
        // destroyed. Each LiveData maps to one step: error, duplicate check, create, update.
        viewModel.callError.observe(viewLifecycleOwner) { error -> onCallError(error) }
        viewModel.duplicateVehicle.observe(viewLifecycleOwner) { vehicle -> onDuplicateVehicleFound(vehicle) }
        viewModel.createdVehicle.observe(viewLifecycleOwner) { vehicle -> onVehicleCreated(vehicle) }
        viewModel.updatedVehicle.observe(viewLifecycleOwner) { vehicle -> onVehicleUpdated(vehicle) }
    }

    /**
     * Method to translate api error to a more user friendly displayable information
     * @param error [ParkeonApiError] error to format
     */
    private fun onCallError(error: ParkeonApiError) {
        // The API error is mapped to a string resource through Constants.ERROR_MESSAGE_MAP and
        // shown under the plate field.
        showError(UserErrorProvider.getUserErrorMessageResID(error, Constants.ERROR_MESSAGE_MAP))
    }

    /**
     * A null result means no duplicate, so savedVehicle is created directly. Subclasses may
     * override this to handle duplicates differently.
     */
    protected open fun processDuplicateCheck(foundVehicle: IdentifiedVehicle?) {
        if (foundVehicle == null) {
            // Relies on saveVehicle having set savedVehicle before the duplicate request; a null
            // here throws.
            createVehicle(savedVehicle!!)
        } else {
            // Vehicle already exists
            showDuplicateVehicleDialog(foundVehicle)
        }
    }

    /**
     * Called with the result of the duplicate vehicle check
     */
    private fun onDuplicateVehicleFound(vehicle: IdentifiedVehicle?) {
        processDuplicateCheck(vehicle)
    }

    /**
     * Display warning popup when a vehicle already exists.
     */
    protected fun showDuplicateVehicleDialog(vehicle: IdentifiedVehicle) {
        // Without an attached context no dialog is shown and the save stops silently.
        val context = context ?: return

        Popup(context, uiParams).apply {
            setMessage(R.string.my_account_vehicles_edit_duplicate_warning_message_text)
            setPositiveButton(R.string.general_save) { dialog, _ -> onDuplicateSaveConfirmed(vehicle, dialog) }
            setNegativeButton(R.string.general_cancel)

            // Confirming leads to onDuplicateSaveConfirmed, which updates the found vehicle
            // instead of creating a new one. Cancelling leaves everything unsaved.
            displayDialog(this)
        }
    }

    /**
     * Show invalid plate confirmation popup
     */
    private fun showPlateConfirmation() {
        // The popup is built on the hosting AbstractActivity. If the host is another type, nothing
        // is shown and nothing is saved.
        val activity = activity as? AbstractActivity ?: return

        Popup(activity, uiParams).apply {
            setMessage(getTranslatedString(R.string.parking_add_vehicle_plate_confirmation))
            // Confirming saves the plate even though PlateFormatValidator rejected its format.
            setPositiveButton(getTranslatedString(R.string.general_confirm), ::onPlateConfirmed)
            setNegativeButton(android.R.string.no)

            show()
        }
    }

    private fun onPlateConfirmed(dialog: DialogInterface, id: Int) {
        saveVehicle()
        dialog.dismiss()
    }

    private fun onDuplicateSaveConfirmed(vehicle: IdentifiedVehicle, dialog: DialogInterface) {
        dialog.dismiss()

        // savedVehicle must be either an IdentifiedVehicle or a NotIdentifiedVehicle. For the
        // latter, the external-ticket flag is re-read from the checkbox at confirmation time.
        val updateVehicle = when (savedVehicle) {
            is IdentifiedVehicle -> savedVehicle as IdentifiedVehicle
            else -> (savedVehicle as NotIdentifiedVehicle).let {
                IdentifiedVehicle(
                        1,
                        it.getNullIfFalseLabel(),
                        it.plate,
                        it.countryPlate,
                        it.regionPlate,
                        it.category,
                        it.default,
                        vehicleBinding.externalTicketNotificationCheckBox.isChecked
                )
            }
        }

        // The request takes the duplicate's id and the form's fields, so the existing server
        // record is overwritten rather than a second one created.
        performUpdateVehicleRequest(IdentifiedVehicle(vehicle.id, updateVehicle.nullIfFalseLabel, updateVehicle.plate,
                updateVehicle.countryPlate, updateVehicle.nullIfFalseRegionPlate, updateVehicle.category, updateVehicle.default
        ,updateVehicle.isExternalTicketNotification))
    }

    /**
     * Get modified vehicle object on which duplication and validation checks will be done
     * before deciding what request needs to be initiated
     */
    protected open fun getModifiedVehicle(label: String, plate: String, countryPlate: String,
                                          regionPlate: String?, category: String?, isDefault: Boolean, isExternalTicketNotification: Boolean): Vehicle? {
        // The default builds a vehicle without an id, so processDuplicateCheck treats it as a
        // creation. Subclasses can return an identified vehicle instead.
        return NotIdentifiedVehicle(label, plate, countryPlate, regionPlate, category, isDefault, isExternalTicketNotification)
    }

    /**
     * Called after updating a vehicle
     * @param vehicle updated vehicle
     */
    private fun onVehicleUpdated(vehicle: IdentifiedVehicle?) {
        // Records the update action for analytics, then closes the screen if the view model
        // returned a vehicle.
        onVehicleChanged(vehicle, R.string.firebase_analytics_action_update_vehicle)
    }

    /**
     * Called after creating a vehicle
     * @param vehicle new vehicle
     */
    private fun onVehicleCreated(vehicle: IdentifiedVehicle?) {
        onVehicleChanged(vehicle, R.string.firebase_analytics_action_add_vehicle)
    }

    /**
     * Called after creating a vehicle to notify all subscribers that a vehicle has been changed
     * It also closes this screen
     * @param vehicle new vehicle
     */
    open fun onVehicleChanged(vehicle: IdentifiedVehicle?, @StringRes actionRes: Int? = null) {
        // An analytics event is logged only when an action resource is given. The screen closes
        // only for a non-null vehicle, so a null result leaves the user on the form.
        actionRes?.let {
            trackEvent(getString(R.string.firebase_analytics_categpry_user), getString(it))
        }
        if (vehicle != null) {
            notifyAndClose(vehicle)
        }
    }

    protected fun performUpdateVehicleRequest(vehicle: IdentifiedVehicle) {
        viewModel.updateVehicle(vehicle)
    }

    private fun createVehicle(vehicle: Vehicle) {
        viewModel.createVehicle(vehicle)
    }

    /**
     * Also used by checkDuplicateAndSave to hand a vehicle back without any server request.
     */
    private fun notifyAndClose(vehicle: IdentifiedVehicle) {
        // The screen is popped before subscribers are notified, so a screen that they open stays
        // on top.
        activity?.onBackPressed()
        NotificationCenter.notify(NotificationCenter.ON_VEHICLE_ADDED, vehicle)
    }

    private fun setupDefaultCheckbox() {
        vehicleBinding.saveCheckbox.isGone = true
        val isVisible = uiParams.isDefaultVehicleEnabled
        vehicleBinding.defaultCheckbox.isVisible = isVisible
        // With default vehicles enabled and an empty vehicle list, the first vehicle must be the
        // default. The box is checked and locked so the user cannot clear it.
        if (isVisible && vehicleListSize == 0) {
            vehicleBinding.defaultCheckbox.apply {
                isChecked = true
                isEnabled = false
            }
        }
    }

    /**
     * Runs through view.post from onViewCreated, only when a customer exists.
     */
    private fun onViewPosted() {
        setupDefaultCheckbox()
    }

    private fun setupInteroperability() {
        // The notifications block and the external-ticket checkbox value exist only when
        // interoperability is enabled. Otherwise the checkbox keeps its layout state.
        val isVisible = uiParams.isInteroperabilityEnabled
        vehicleBinding.notificationsLinearLayout.isVisible = isVisible
        if (isVisible) {
            setExternalTicketCheckBox()
        }
    }

    private fun setupBottomButton() {
        vehicleBinding.floatingBottomButton.root.apply {
            // The label comes from actionButtonTextResId, so a subclass override changes it before
            // any click.
            text = getTranslatedString(actionButtonTextResId)

            setOnClickListener { onBottomButtonClick(it) }
        }
    }

    private fun onBottomButtonClick(v: View?) {
        // Dashes are added first, so NL plates are validated and saved in their dashed form.
        formatPlateWithDashes()
        submitForm()
    }

    /**
     * Check if all fields are validated
     */
    protected fun submitForm() {
        // Two stages: PlateValidator must pass, then PlateFormatValidator for the selected region.
        // A format mismatch asks for confirmation instead of refusing the plate.
        if (plateValidator?.validate() == true) {
            vehicleBinding.plateInputField.also {
                val regionCode = it.regionCode
                // With no attached context, a valid plate is neither confirmed nor saved.
                context?.let { context ->
                    if (!PlateFormatValidator(context, regionCode).valid(it.editText?.text.toString())) {
                        showPlateConfirmation()
                    } else {
                        saveVehicle()
                    }
                }
            }
        }
    }


    /**
     * Save current form status to a vehicle
     */
    private fun saveVehicle() {
        // Fields are read as they are now. The plate has already passed through dash formatting
        // and the upper-case filter.
        val label = vehicleBinding.labelInputField.editText?.text.toString()
        val plate = vehicleBinding.plateInputField.editText?.text.toString()
        val countryPlate = vehicleBinding.plateInputField.regionCode
        var regionPlate: String? = null
        // Category falls back to "car" when categories are disabled or nothing is selected.
        val category = if (!uiParams.isVehicleCategoryEnabled)
            "car"
        else
            vehicleBinding.vehicleCategoryPicker.selectedValue?.identifier ?: "car"
        // Only US plates carry a region. For any other country regionPlate stays null even if a
        // state was picked earlier.
        if (ParkeonUtils.isUSCountryCode(countryPlate)) {
            regionPlate = vehicleBinding.pickStateInput.selectedValue?.abbreviation

        }
        val default = isDefaultVehicle()
        // Stored before the duplicate request so the asynchronous result handlers can build the
        // create or update call from it.
        savedVehicle = getModifiedVehicle(label, plate, countryPlate, regionPlate, category, default, vehicleBinding.externalTicketNotificationCheckBox.isChecked)
        // The category identifier is passed on and decides whether the duplicate check runs.
        checkDuplicateAndSave(label, plate, countryPlate, regionPlate, category)
    }

    protected open fun isDefaultVehicle() : Boolean {
        // A hidden default checkbox always counts as not default, whatever its checked state.
        return if(vehicleBinding.defaultCheckbox.isVisible) { vehicleBinding.defaultCheckbox.isChecked } else false
    }

    /**
     * Vehicle supplied by subclasses, none by default
     */
    protected open val editedVehicle: Vehicle?
        get() = null

    private fun checkDuplicateAndSave(label: String, plate: String, countryPlate: String,
                                      regionPlate: String?, identifier: String?) {
        // When the save checkbox is shown and unchecked, nothing is sent to the server. The
        // vehicle is returned to subscribers with id 1 and the screen closes.
        if(vehicleBinding.saveCheckbox.isVisible && !vehicleBinding.saveCheckbox.isChecked) {
            notifyAndClose(IdentifiedVehicle(1, label, plate, countryPlate, regionPlate, identifier,
                false, vehicleBinding.externalTicketNotificationCheckBox.isChecked))
        }
        else if (Car.VehicleCategory.getByIdentifier(identifier) == Car.VehicleCategory.PMR) {
            // Vehicles whose category resolves to PMR skip the duplicate lookup and go straight to
            // creation.
            processDuplicateCheck(null)
        }
        else {
        // The edited vehicle, null in create mode, is passed along with plate and region. The
        // answer comes back through the duplicateVehicle observer.
        viewModel.getDuplicateVehicle(plate, regionPlate, vehicle)
        }
    }

    /**
     * Upper case input filter, created lazily
     */
    private val upperCaseFilter: InputFilter by lazy {
        InputFilter.AllCaps()
    }

    /**
     * Regex matching spaces and dashes, created lazily
    */
    internal val SPACE_DASH_REGEX: Regex by lazy { Regex("[ -]") }

    /**
     * Reset input field error
     */
    private fun clearPlateError() {
        vehicleBinding.plateInputField.error = null
    }

    /**
     * Display error at bottom of plate input field
     * @param stringRes string resource to show
     */
    fun showError(stringRes: Int) {
        // The error icon is removed so only the message text appears under the field.
        vehicleBinding.plateInputField.also {
            it.error = getTranslatedString(stringRes)
            it.setErrorIconDrawable(null)
        }
    }

    private fun launchCountryPicker(context: Context, it: View) {
        // Launched through the launcher registered at construction; the picked country is handled
        // in its callback.
        getCountryPickerResult.launch(Intent(context, PrivateLocalizationPickerActivity::class.java))
    }


    /**
     * Method to add dash to plate
     */
    protected fun formatPlateWithDashes() {
        val plateInputField = vehicleBinding.plateInputField
        val regionCode = plateInputField.regionCode

        val plate = plateInputField
                .editText
                ?.text
                .toString()
        // Dashes are added only for NL plates that are non-blank, at most MAX_PLATE_FORMAT_LENGTH
        // characters and still dash-free, so formatting never applies twice.
        if (regionCode == "NL" && !plate.isBlank() && plate.length <= MAX_PLATE_FORMAT_LENGTH && !plate.contains("-")) {
            // Setting the text fires the plate watchers, so the save button is recomputed. The
            // lookarounds insert a dash at each letter/digit group boundary, e.g. "AB12CD" becomes
            // "AB-12-CD".
            plateInputField.editText?.setText(plateSplitRegex.replace(plate, "-"))
        }

    }

    /**
     * The dash regex inserts at zero-width positions, so replacing with "-" only adds characters
     * and never removes any.
     */
    companion object {
        /**
         * Positions between letter and digit groups where a dash is inserted into NL plates
         */
        @Suppress("SpellCheckingInspection")
        private val plateSplitRegex =
                "(?<=[a-zA-Z]{2})(?=[a-zA-Z]{2})|(?<=[a-zA-Z]{2})(?=[0-9]{2})|(?<=[0-9]{2})(?=[0-9]{2})|(?<=[0-9]{2})(?=[a-zA-Z]{2})|(?<=[a-zA-Z]{3})(?=[0-9)]{1})|(?<=[0-9]{1})(?=[a-zA-Z]{3})|(?<=[0-9]{3})(?=[a-zA-Z]{1})|(?<=[a-zA-Z]{1})(?=[0-9]{1})|(?<=[0-9]{2})(?=[a-zA-Z]{1})|(?<=[0-9]{1})(?=[a-zA-Z]{2})".toRegex()

        /**
         * Longer plates are never given dashes by formatPlateWithDashes.
         */
        const val MAX_PLATE_FORMAT_LENGTH = 6

        /**
         * Bundle arguments holding the vehicle list size
         * @return [Bundle] arguments for this fragment
         */
        fun createArgument(vehicleListSize: Int): Bundle {
            // Carries only the list size and no "Vehicle" entry, so a fragment created from it
            // opens in create mode.
            return bundleOf("VehicleListSize" to vehicleListSize)
        }

        /**
         * Keys are complete JSON error bodies, so a server message maps to its string resource
         * only on an exact character-for-character match.
         */
        private val vehicleCreateErrors = mapOf(
                Pair("{\"error\":\"@plate should contain only alphabetical characters and numbers.\"}",
                        R.string.parking_vehicle_error_plate_invalid_character),
                Pair("{\"error\":\"@plate is too long, length should be 1-15 symbols.\"}",
                        R.string.parking_vehicle_error_plate_max_size))

        /**
         * Returns the same map instance every time.
         */
        fun getVehicleCreateErrors(): Map<String, Int> {
            return vehicleCreateErrors
        }
    }
}
