/*
 * Shared base for paged event lists. onCreate reads the venue from the fragment arguments, sets
 * the query date to the current time and takes the park facility id from the signed-in customer's
 * default. An ON_EVENT_CITY_CHANGED notification resets the date and facility id and reloads the
 * list. goToMapWithEvent hands a chosen event to the parking tab through NotificationCenter.
 */
package group.flowbird.mpp.fragments.events

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.fragments.BaseParkingMapFragment
import group.flowbird.mpp.fragments.base_recycler.AbstractPagingRecyclerFragment
import group.flowbird.mpp.model.pojo.events.Event
import group.flowbird.mpp.model.pojo.map.ParkFacility
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkFacilityIdGrabber
import java.util.Calendar
import java.util.Date

abstract class BaseEventList : AbstractPagingRecyclerFragment<Event>() {

  /**
   * Holds the number extracted by ParkFacilityIdGrabber, not the raw facility id, and stays null
   * when the customer has no default facility.
   */
  protected var parkFacilityId: String? = null
  protected var venueId: Int? = null
  protected var venueName: String? = null
  /**
   * Assigned in onCreate, so reading it before onCreate has run throws
   * UninitializedPropertyAccessException.
   */
  protected lateinit var dateForEvents: Date
  /**
   * Every row uses the single view type 1.
   */
  override fun getItemViewType(position: Int): Int {
    return 1
  }

  override val recyclerBGColor: Int?
    get() = null
  override val diffUtilCallback: DiffUtil.ItemCallback<Event> get() {
    return Event.diffUtilCallback
  }

  /**
   * A null event does nothing; otherwise the bottom navigation is asked to switch to the parking
   * tab with map arguments built from the event.
   */
  protected fun goToMapWithEvent(event: Event?){
    event?.let {
      NotificationCenter.notify(
          NotificationCenter.ON_SELECT_BOTTOM_NAV,
          NoTitleActivity.BottomNavData(
              R.id.parking,
              BaseParkingMapFragment.createArguments(event)
          )
      )
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.apply {
      // Zero means no venue: createArguments(null, name) leaves the key out, so getInt returns the
      // default 0 and venueId becomes null.
      venueId = getInt(VENUE_ID, 0).let {
        if (it == 0) null else it
      }
      venueName = getString(VENUE_NAME, "")
    }
    dateForEvents = Date(Calendar.getInstance().timeInMillis)
    parkFacilityId = repository.accountRepository.currentCustomer?.person?.defaultParkFacilityId?.let {
      parkFacilityId -> ParkFacilityIdGrabber(parkFacilityId).grabParkFacilityIdNumber()
    }
  }

  override fun onNotification(id: Int, data: Any?) {
    super.onNotification(id, data)
    // CityPickerForEventsFragment posts this after saving a new default city, with the chosen
    // ParkFacility as data.
    if (id == NotificationCenter.ON_EVENT_CITY_CHANGED) {
      dateForEvents = Date(Calendar.getInstance().timeInMillis)
      parkFacilityId = ParkFacilityIdGrabber((data as ParkFacility).id).grabParkFacilityIdNumber()
      refreshData()
    }
  }

  companion object {
    const val VENUE_ID = "venueId"
    const val VENUE_NAME = "venuNname"

    @JvmStatic
    fun createArguments(venueId: Int?, venueName: String?): Bundle {
      return Bundle().apply {
        venueId?.let {
          putInt(VENUE_ID, venueId)
        }
        putString(VENUE_NAME, venueName)
      }
    }
  }
}
