/*
 * Uses the base vehicle list with a ViewModeVehicleAdapter and a view model built by
 * viewModelFactory. It hides the floating action button and turns on the options menu.
 */
package group.flowbird.mpp.fragments.vehicles

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels

import group.flowbird.mpp.R
import group.flowbird.mpp.adapters.vehicle.adapter.ViewModeVehicleAdapter
import group.flowbird.mpp.viewModel.vehicle.VehicleListViewModel

class ViewModeVehicleListFragment : VehicleListFragment() {

    override val trackScreenNameResId = R.string.stats_screen_vehicles_list

    override val pagedListAdapter = ViewModeVehicleAdapter(uiParams)

    override val viewModel by viewModels<VehicleListViewModel> { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getVehicleBinding().fabVehicleAction.visibility = View.GONE
        // Without this call, onCreateOptionsMenu is never called, and the search menu is not
        // inflated.
        setHasOptionsMenu(true)
    }

}
