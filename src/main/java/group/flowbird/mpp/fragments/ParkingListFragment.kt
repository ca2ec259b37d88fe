/*
 * Lists the parking search results in a vertical RecyclerView, fed by a map view model that is
 * scoped to the hosting activity. In onViewCreated the fragment registers itself for location
 * updates, and every fix is handed to the adapter as a LatLng. Each change to the view model's
 * googleMapsObjects replaces the adapter's items.
 */
package group.flowbird.mpp.fragments

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.model.LatLng
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.adapters.ParkingSearchAdapter
import group.flowbird.mpp.databinding.FragmentParkingListBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.helpers.LocationHelper
import group.flowbird.mpp.viewModel.parkingmap.ParkingMapViewModel

class ParkingListFragment(override val trackScreenNameResId: Int? = R.string.analytics_tag_park_overview_list_view) :
    HeaderAbstractFragment(), LocationHelper.LocationCallback {

    /**
     * Scoped to the activity, so every fragment of that activity that uses activityViewModels gets
     * this same instance and its googleMapsObjects.
     */
    private val viewModel: ParkingMapViewModel by activityViewModels { viewModelFactory }

    private val parkingSearchAdapter = ParkingSearchAdapter()

    private fun getParkingListBinding() = binding as FragmentParkingListBinding

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentParkingListBinding.inflate(inflater, container, false)

    override val headerStringResId: Int = R.string.map_pos_list_screen_title

    override fun onFirstLocationFound(location: Location) {
        parkingSearchAdapter.currentLocation = LatLng(location.latitude, location.longitude)
    }

    /**
     * Later fixes overwrite the adapter's location in the same way as the first one.
     */
    override fun onNewLocation(location: Location) {
        parkingSearchAdapter.currentLocation = LatLng(location.latitude, location.longitude)
    }

    /**
     * Availability changes are ignored, so the adapter keeps the last location it was given.
     */
    override fun onLocationStatusChanged(isAvailable: Boolean) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no attached activity the method returns here, before location updates start and
        // before the list is set up.
        val activity = activity as NoTitleActivity? ?: return
        activity.setDefaultToolbar(getParkingListBinding().toolbar.root)
        startLocationUpdates(this)
        val recyclerView = getParkingListBinding().recyclerView
        recyclerView.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = parkingSearchAdapter
        }
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed. Each emitted
        // value replaces the whole item list.
        viewModel.googleMapsObjects.observe(viewLifecycleOwner) {
            parkingSearchAdapter.items = it!!
        }
    }
}
