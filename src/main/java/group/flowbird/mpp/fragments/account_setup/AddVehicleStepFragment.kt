/*
 * Account-setup step that either adds a first vehicle or shows the one already on the account. It
 * puts AddVehicleFragment's form inside a step layout, hides most of its fields and forces the new
 * vehicle to be the default. On creation it asks for the first page of vehicles. If any come back,
 * the observer shows a summary card and marks step 0 complete; if the list is empty or the call
 * fails, it shows the add form instead. After a save, onVehicleChanged shows the new vehicle,
 * marks the step complete, shows a snackbar and moves on to the selection step.
 */
package group.flowbird.mpp.fragments.account_setup

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AccountSetupActivity
import group.flowbird.mpp.databinding.AddVehicleFragmentBinding
import group.flowbird.mpp.databinding.FragmentAddVehicleStepBinding
import group.flowbird.mpp.fragments.account.vehicle.AddVehicleFragment
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.rest.UserErrorProvider
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.AddVehicleStepFragmentSetter

class AddVehicleStepFragment : AddVehicleFragment() {
    /**
     * The cast only holds because initViewBinding inflates this layout.
     */
    private val stepBinding get() = binding as FragmentAddVehicleStepBinding
    /**
     * Both fields are written by showSelectedVehicle.
     */
    private var selectedVehicle: IdentifiedVehicle? = null
    private var multipleVehicle = false
    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAddVehicleStepBinding = FragmentAddVehicleStepBinding.inflate(inflater, container, false)

    /**
     * The parent's form logic runs on the add form nested inside the step layout.
     */
    override val vehicleBinding: AddVehicleFragmentBinding
        get() = stepBinding.addVehicleContainer

    /**
     * Every vehicle added from this step is saved as the default.
     */
    override fun isDefaultVehicle(): Boolean {
        return true
    }

    /**
     * Maps the API error through the vehicle-create error table before showing it.
     */
    override fun onUnSuccessResponse(error: ParkeonApiError) {
        displayMessage(
            UserErrorProvider.getUserErrorMessageResID(
                error,
                getVehicleCreateErrors()
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are set up before the setter applies UI params, and the observers are registered
        // before the first request so its result is not missed.
        initViews()
        AddVehicleStepFragmentSetter().setParams(
            binding,
            uiParams
        )

        initViewModel()
        requestDefaultVehicle()
    }

    private fun initViews() {
        with(stepBinding) {
            with(addVehicleContainer) {
                toolbar.root.isVisible = false
                headerTextView.root.isVisible = false
                tvVehicleTypeDesc.isVisible = false
                notificationsLinearLayout.isVisible = false
                vehicleStateLayout.isVisible = false
                vehicleCategoryPickerRoot.isVisible = false
                // Checked so the vehicle is saved as default, although resetPlateInput hides the
                // checkbox afterwards.
                defaultCheckbox.isChecked = true
                saveCheckbox.isVisible = false
                // Posted so it runs after the current layout pass; `view` is the fragment's view,
                // and `this` is the nested form binding.
                view?.post {
                    resetPlateInput(this)
                }
                // The submit button stays disabled until the plate watcher below accepts the text.
                floatingBottomButton.root.isEnabled = false
                plateInputField.editText?.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Enabled only for non-empty text that an existing plateValidator accepts;
                        // a null validator keeps the button disabled.
                        floatingBottomButton.root.isEnabled =
                            !s.isNullOrEmpty() && plateValidator?.validate() == true
                    }

                })
                floatingBottomButton.root.setOnClickListener {
                    // Dashes are inserted before submitting, so the request carries the formatted
                    // plate.
                    formatPlateWithDashes()
                    submitForm()
                }
            }
            with(gasHeaderLayout) {
                headerText.text = getTranslatedString(R.string.my_account_vehicles_title)
                headerMessageTextView.text =
                    getTranslatedString(R.string.account_setup_choose_vehicle_body_text)
            }
            itemVehicleContainer.btVehicleContinue.setOnClickListener {
                navigateToSelectionStep()
            }
        }
    }

    private fun navigateToSelectionStep() {
        // Navigates only when the fragment is attached to an AccountSetupActivity that is not
        // finishing; 1 is the selection index passed on.
        if (activity != null && requireActivity().isFinishing.not() && activity is AccountSetupActivity) {
            (activity as AccountSetupActivity).setSelectionFragment(1)
        }
    }

    private fun initViewModel() {

        viewModel.callError.observe(viewLifecycleOwner) {
            showStepContent(showAdd = true)
        }

        viewModel.vehiclesFirstPage.observe(viewLifecycleOwner) { vehicles ->
            if (!vehicles.isNullOrEmpty()) {
                showStepContent(showAdd = false)
                // For [A, B(default), C] this picks B; with no default it falls back to C, the
                // last item. Passing size > 1 shows the info label.
                val defaultVehicle = vehicles.firstOrNull { it.default }
                val selected = defaultVehicle ?: vehicles.last()
                showSelectedVehicle(selected, vehicles.size > 1)
                markStepCompleted()
            } else {
                showStepContent(showAdd = true)
            }
        }
    }

    private fun requestDefaultVehicle() {
        viewModel.getDefaultVehicleFromFirstPage()
    }

    override fun onVehicleChanged(vehicle: IdentifiedVehicle?, actionRes: Int?) {

        if(vehicle!=null){
            // Refreshes the list; its observer may later redraw the card from the fetched page.
            // Meanwhile the saved vehicle is shown without the info label.
            viewModel.getDefaultVehicleFromFirstPage()
            showSelectedVehicle(vehicle, false)
            markStepCompleted()
            IosStyleSnackBar.showSnackBar(
                this.activity,
                R.id.snackbarContainer,
                uiParams,
                "${vehicle.plate}  ${getTranslatedString(R.string.account_setup_car_saved_successfully_snackbar_text)}"
            )
            navigateToSelectionStep()
        }
        else {
            // A null vehicle only triggers a reload of the first page.
            requestDefaultVehicle()
        }
    }

    private fun markStepCompleted() {
        // Same attachment guard as navigateToSelectionStep; step 0 is recorded as completed.
        if (activity != null && requireActivity().isFinishing.not() && activity is AccountSetupActivity) {
            (activity as AccountSetupActivity).setLastCompletedStep(0)
        }
    }

    private fun showStepContent(showAdd: Boolean) {
        with(stepBinding) {
            // The add form and the vehicle card are never visible at the same time.
            addVehicleContainer.root.isVisible = showAdd
            itemVehicleContainer.root.isVisible = !showAdd
        }
    }

    private fun showSelectedVehicle(vehicle: IdentifiedVehicle?, showLabel: Boolean) {
        selectedVehicle = vehicle
        multipleVehicle = showLabel
        with(stepBinding.itemVehicleContainer) {
            vehicle?.let {
                tvVehiclePlate.text = it.plate
                tvVehicleLabel.text = it.nullIfFalseLabel
                // Visibility depends on the raw label, while the text comes from nullIfFalseLabel.
                val hideLabel = it.label.isNullOrEmpty()
                ivVehicleCheck.isVisible = !hideLabel
                tvVehicleLabel.isVisible = !hideLabel
            }
            infoLabelContainer.isVisible = showLabel
        }
    }

    /**
     * Hides the default checkbox and clears any error left on the plate field.
     */
    private fun resetPlateInput(binding: AddVehicleFragmentBinding) {
        binding.defaultCheckbox.isVisible = false
        binding.plateInputField.error = null
    }

}
