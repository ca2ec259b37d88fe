/*
 * Lets the user pick a vehicle from a list or add a new one. Tapping a row closes any search mode,
 * marks that vehicle as favourite through the view model, broadcasts it as the picked vehicle and
 * then goes back. The "canAdd" argument, built by createArguments, controls whether the add button
 * is shown. That button opens the add-vehicle screen.
 */
package group.flowbird.mpp.fragments.vehicles

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels

import group.flowbird.mpp.adapters.vehicle.adapter.AddPickVehicleAdapter
import group.flowbird.mpp.fragments.account.vehicle.AddVehicleFragment
import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle
import group.flowbird.mpp.model.pojo.vehicle.toIdentifiedVehicle
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.viewModel.vehicle.AddPickVehicleListViewModel
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnFloatingActionButton

class AddPickVehicleListFragment : VehicleListFragment() {

    companion object {

        fun createArguments(canAdd: Boolean): Bundle {
            return bundleOf("canAdd" to canAdd)
        }
    }

    private val vehicleAdapter = AddPickVehicleAdapter(uiParams) { item ->
        searchMode?.finish()
        // The pick is stored and broadcast before going back, while this fragment is still
        // attached.
        selectVehicle(item)
        activity?.onBackPressed()
    }

    override val viewModel by viewModels<AddPickVehicleListViewModel> { viewModelFactory }

    // If flag is set to false, then keep FAB hidden
    private var canAdd: Boolean = true

    private fun selectVehicle(item: LocalVehicle) {
        viewModel.setFavorite(item.id)
        NotificationCenter.notify(NotificationCenter.ON_VEHICLE_PICK, item.toIdentifiedVehicle())
    }

    private fun onAddVehicleClick(view: View) {
        searchMode?.finish()
        // The current number of list items is passed to the add screen.
        screenManager?.goToFragment(
            AddVehicleFragment::class.java.canonicalName,
            AddVehicleFragment.createArgument(pagedListAdapter.itemCount),
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If there are no arguments or the key is missing, this defaults to true, so the button is
        // shown.
        canAdd = arguments?.getBoolean("canAdd", true) ?: canAdd

        with(getVehicleBinding().fabVehicleAction) {

            visibility = if (canAdd) View.VISIBLE else View.GONE

            // A hidden button gets no colours and no click listener.
            if (!canAdd) return@with

            applyColorOnFloatingActionButton(
                uiParams.themeColor,
                uiParams.primaryButton100
            )

            setOnClickListener(::onAddVehicleClick)
        }
    }

    /**
     * This returns the same adapter instance on every call.
     */
    override val pagedListAdapter: AddPickVehicleAdapter get() {
        return vehicleAdapter
    }
}
