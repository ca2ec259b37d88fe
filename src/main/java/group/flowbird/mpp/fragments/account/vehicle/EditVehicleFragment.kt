/*
 * Edit screen for an existing vehicle, reusing the add-vehicle form from AddVehicleFragment. On
 * view creation it fills the form from `vehicle`, wires the default checkbox, and watches for
 * deletion so it can log an analytics event and go back. Saving goes through the parent flow:
 * getModifiedVehicle writes the form values into that same vehicle object, then
 * processDuplicateCheck either sends the update or shows the duplicate dialog. The trash menu item
 * opens a confirmation popup, and its positive button starts the delete request.
 */
package group.flowbird.mpp.fragments.account.vehicle

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.AddVehicleFragmentBinding
import group.flowbird.mpp.enumeration.USState
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.Vehicle
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable

class EditVehicleFragment : AddVehicleFragment() {

    override val headerStringResId get() = R.string.my_account_vehicles_edit_title

    override val vehicleBinding: AddVehicleFragmentBinding
        get() = binding as AddVehicleFragmentBinding

    override val editedVehicle: Vehicle?
        get() = vehicle

    // Writes the form values into the vehicle being edited instead of creating a new one
    override fun getModifiedVehicle(
        label: String, plate: String, countryPlate: String,
        regionPlate: String?, category: String?,
        isDefault: Boolean, isExternalTicketNotification: Boolean
    ): Vehicle? = with(vehicle) {
        // With a null vehicle every safe call is skipped and the function returns null; otherwise
        // the vehicle is changed in place, so it keeps the new values even if the later update
        // request fails.
        this?.label = label
        this?.plate = plate
        this?.countryPlate = countryPlate
        this?.regionPlate = regionPlate
        this?.category = category
        this?.default = isDefault
        this?.isExternalTicketNotification = isExternalTicketNotification
        // Returns the same instance that was changed, not a copy.
        this
    }
    // Unchecking the current default vehicle shows a message unless it is the only vehicle
    private val isDefaultCarClicked: (buttonView: CompoundButton, isChecked: Boolean) -> Unit = { _, isChecked ->
        when {
            (vehicleListSize != 1) && vehicle?.default ==true && !isChecked -> displayMessage(R.string.vehicle_add_edit_default_success)
        }
        setSaveBtnStateListener.afterTextChanged(null)
    }
    /**
     * Adds the trash action on top of the parent's menu and tints its icon with the nav bar action
     * colour; the safe calls skip tinting if the item or icon is absent.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.action_edit_menu, menu)
        menu.findItem(R.id.action_trash)?.icon?.applyTintColorOnDrawable(uiParams.navBarActionColor)
    }

    companion object {
        /**
         * Bundle key for the vehicle being edited, stored as a Serializable.
         */
        const val VehicleBundleKey = "Vehicle"

        /**
         * Starts from the parent's bundle, which holds the list size, then adds the vehicle, e.g.
         * createArgument(v, 3) gives a bundle with size 3 and v under "Vehicle".
         */
        fun createArgument(vehicle: IdentifiedVehicle, vehicleListSize: Int): Bundle {
            return AddVehicleFragment.createArgument(vehicleListSize).apply {
                putSerializable(VehicleBundleKey, vehicle)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true consumes the trash click; every other item goes to the parent.
        return if (item.itemId == R.id.action_trash) {
            showRemoveConfirmation()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is set before populateVehicleFields, so setting isChecked there fires it
        // whenever the state changes, which also refreshes the save button state.
        vehicleBinding.defaultCheckbox.setOnCheckedChangeListener(isDefaultCarClicked)

        populateVehicleFields()

        // Runs once the view model reports the delete, which happens after confirmation in
        // showRemoveConfirmation.
        viewModel.vehicleDeleted.observe(viewLifecycleOwner) {
            trackEvent(
                getString(R.string.firebase_analytics_categpry_user),
                getString(R.string.firebase_analytics_action_delete_vehicle)
            )
            requireActivity().onBackPressed()
        }
    }

    override fun processDuplicateCheck(result: IdentifiedVehicle?) {
        if (result == null) {
            // A null result means no duplicate was found; the `!!` throws if no vehicle is being
            // edited.
            performUpdateVehicleRequest(vehicle!!)
        } else {
            showDuplicateVehicleDialog(result)
        }
    }

    private fun deleteCurrentVehicle() {
        // Does nothing when there is no vehicle.
        vehicle?.let { viewModel.deleteVehicle(it.id) }
    }

    private fun populateVehicleFields() {
        vehicle?.run {
            vehicleBinding.plateInputField.editText?.setText(plate)

            // The state picker is filled only for US plates, from the region code when one is
            // present.
            if (ParkeonUtils.isUSCountryCode(countryPlate)) {
                vehicleBinding.pickStateInput.selectedValue = (nullIfFalseRegionPlate?.let { stateCode ->
                    USState.valueOfAbbreviation(stateCode)
                })
            }
            vehicleBinding.labelInputField.editText?.setText(nullIfFalseLabel)
            vehicleBinding.defaultCheckbox.isChecked = default
            vehicleBinding.externalTicketNotificationCheckBox.isChecked = this.isExternalTicketNotification
        }
    }

    private fun showRemoveConfirmation() {
        with(
            Popup(
                requireContext(), R.mipmap.ic_launcher,
                uiParams.error100, uiParams.inputHintTextColor, 0,
                titleTextResId = R.string.my_account_cars_confirm_remove_car_title
            )
        ) {
            setMessage(R.string.my_account_cars_confirm_remove_car_message)
            // The popup is dismissed first; deletion then completes through the vehicleDeleted
            // observer.
            setPositiveButton(R.string.general_confirm) { dialog, _ ->
                dialog.dismiss()

                deleteCurrentVehicle()
            }

            setNegativeButton(R.string.general_cancel)
            show()
        }
    }
}
