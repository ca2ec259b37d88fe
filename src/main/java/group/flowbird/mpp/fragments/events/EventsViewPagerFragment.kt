/*
 * Shows a two-tab pager, with venues first and events second, under a header label naming the
 * customer's default park facility for events. The label is refreshed when the view is created and
 * again on each ON_EVENT_CITY_CHANGED notification, in both cases only when the host is a
 * NoTitleActivity. If a build-time facility is configured, the label is hidden. Otherwise the
 * stored facility is kept if it still accepts event reservations. If it does not, the first
 * facility that does is written onto the customer, and the city picker is opened.
 */
package group.flowbird.mpp.fragments.events

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import group.flowbird.mpp.BuildConfig
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.EventsViewPagerBinding
import group.flowbird.mpp.fragments.BaseViewPagerFragment
import group.flowbird.mpp.model.customer.PersonModel
import group.flowbird.mpp.model.pojo.map.ParkFacility
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyOutlinedTheme
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class EventsViewPagerFragment : BaseViewPagerFragment() {

    /**
     * Casts the base binding, so it is valid only after initViewBinding has produced an
     * EventsViewPagerBinding and while that view exists.
     */
    private val requireEventsBinding: EventsViewPagerBinding
        get() = binding as EventsViewPagerBinding

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): EventsViewPagerBinding {
        return EventsViewPagerBinding.inflate(inflater, container, false)
    }
    /**
     * Tab index follows list order, so 0 is venues and 1 is events; each read of this property
     * builds new fragment instances.
     */
    override val pagesWithNames: ArrayList<Pair<Fragment, Int>>
        get() {
            return java.util.ArrayList<Pair<Fragment, Int>>().apply {
                add(Pair(VenuesListFragment(), R.string.events_tab_venues_segment_label))
                add(Pair(EventsListFragment(), R.string.general_navigation_event))
            }
        }


    override fun onTabSelected(position: Int) {

    }

    override fun onNotification(id: Int, obj: Any?) {
        super.onNotification(id, obj)
        if (id == NotificationCenter.ON_EVENT_CITY_CHANGED) {
            val activity = activity as? NoTitleActivity
                ?: return
            updateFacilityLabel(activity)
        }
    }

    override fun updateOptionMenu(menu: Menu) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity as? NoTitleActivity
            ?: return
        applyOutlinedTheme(tabLayout, activity, uiParams.secondary100)
        updateFacilityLabel(activity)
    }

    /**
     * Takes the first active facility in list order, so for [A inactive, B active, C active] B is
     * chosen; with none active, both name and id become null and the label gets null text.
     */
    private fun selectDefaultFacility(
        currentCustomer: PersonModel,
        facilityList: List<ParkFacility>
    ) {
        val selectedFacility = facilityList.find { it.isEventReservationActive == true }
        currentCustomer.defaultParkFacilityName = selectedFacility?.name
        currentCustomer.defaultParkFacilityId = selectedFacility?.id
        requireEventsBinding.labelsParent.title.setText(currentCustomer.defaultParkFacilityName)
        // The city picker opens right after the fallback is stored and shown.
        screenManager?.goToFragment(
            CityPickerForEventsFragment::class.java.canonicalName,
            null,
            false
        )
    }

    private fun updateFacilityLabel(
        activity: AbstractActivity
    ) {
        val currentCustomer = repository.accountRepository.currentCustomer?.person
        if (currentCustomer == null) {
            return
        }
        val labelsParent = requireEventsBinding.labelsParent
        // A non-null build-time facility hides the whole label block, which also removes the tap
        // entry to the city picker.
        if (BuildConfig.HARDCODED_PARK_FACILITY != null) {
            labelsParent.root.visibility = View.GONE
        } else {
            labelsParent.root.visibility = View.VISIBLE
            val facilityList = activity.parkFacilityProvider.readParkFacilityList()
            // Keep the stored facility only if it still accepts event reservations
            currentCustomer.defaultParkFacilityId?.let { parkFacilityId ->
                val selectedFacility = facilityList.find { parkFacilityId == it.id }
                // Both branches of this let block evaluate to Unit, never null, so the trailing
                // elvis fallback runs only when no facility id is stored.
                if (selectedFacility?.isEventReservationActive == true) {
                    labelsParent.title.setText(selectedFacility.name)
                } else {
                    selectDefaultFacility(currentCustomer, facilityList)
                }
            } ?: selectDefaultFacility(currentCustomer, facilityList)
            // Set on every refresh, so each call replaces the previous listener rather than adding
            // one.
            labelsParent.title.setOnClickListener {
                openCityPicker(activity, it)
            }
            labelsParent.title.applyTextColor(uiParams.themeColor)
        }
    }

    /**
     * Navigates through the activity instead of screenManager, with no arguments.
     */
    private fun openCityPicker(activity: AbstractActivity, view: View) {
        activity.goToFragment(
            CityPickerForEventsFragment::class.java.canonicalName,
            null,
            false
        )
    }

}
