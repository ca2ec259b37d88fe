/*
 * Drives the map screen of a parking purchase flow. On view creation it inflates the vehicle and
 * time choosers, builds the time picker, sets up banners and the bookmarks strip, and subscribes
 * to view-model streams. After that, camera moves either show locally held park facilities or ask
 * the view model for poses, and the results become markers through googleMapHelper. Tapping a pos
 * opens its details, and the purchase action there runs account checks, then vehicle selection,
 * then an order start chosen by the pos category. The steps share fragment state: event,
 * startTimeUTC and endTimeUTC, selectedVehicle, vehiclePickFlow and currentlySelectedParking. A
 * small parking-pressure state machine keeps the pressure button, its icon and the drawn lines in
 * step.
 */
package group.flowbird.mpp.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.libraries.maps.GoogleMap
import com.google.android.libraries.maps.model.LatLng
import com.google.android.libraries.maps.model.MarkerOptions
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.BuildConfig
import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.AccountSetupActivity
import group.flowbird.mpp.activities.GASWarningActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.MessageSentActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.activities.OverlayTutorialActivity
import group.flowbird.mpp.activities.VerifyNewPhoneActivity
import group.flowbird.mpp.db.BookmarksRepository
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fragments.BaseParkingMapFragment.ParkingPressureState
import group.flowbird.mpp.fragments.BaseParkingMapFragment.VehiclePickFlow
import group.flowbird.mpp.fragments.BaseParkingMapFragment.ViewMode
import group.flowbird.mpp.fragments.account.vehicle.AddVehicleFragment
import group.flowbird.mpp.fragments.offstreet.AddressSearchFragment
import group.flowbird.mpp.fragments.offstreet.OffStreetPayForParkingFragment
import group.flowbird.mpp.fragments.payment.offstreet.parkbee.ParkbeeStartSessionFragment
import group.flowbird.mpp.fragments.vehicles.AddPickVehicleListFragment
import group.flowbird.mpp.helpers.MapActivityHelper
import group.flowbird.mpp.helpers.TimePikerDialogHelper
import group.flowbird.mpp.initializers.pos.PosDetailsInitData
import group.flowbird.mpp.map.ClusterBitmapProvider
import group.flowbird.mpp.map.MarkerableInfoWindowAdapter
import group.flowbird.mpp.map.markerOptions.ParkFacilityMarkerOptionsGenerator
import group.flowbird.mpp.model.ProductList
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.UserType
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.bookmarks.Bookmark
import group.flowbird.mpp.model.pojo.events.Event
import group.flowbird.mpp.model.pojo.map.LatLonGroup
import group.flowbird.mpp.model.pojo.map.LinesResult
import group.flowbird.mpp.model.pojo.map.ParkFacility
import group.flowbird.mpp.model.pojo.map.PromotionPos
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.map.pos.PosCategory
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.model.pojo.trademark.DeploymentCountry
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle
import group.flowbird.mpp.model.pojo.vehicle.toIdentifiedVehicle
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.UserErrorProvider
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.DateUtils
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.NavigationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.analytics.PaymentTimeTracker
import group.flowbird.mpp.utils.formatToServerPattern
import group.flowbird.mpp.utils.getCustomDateTypeFive
import group.flowbird.mpp.utils.parkeonSharedPreference
import group.flowbird.mpp.utils.toUTC
import group.flowbird.mpp.viewModel.filter.MapFilter
import group.flowbird.mpp.viewModel.parkingmap.OrderFromBookmarkResponse
import group.flowbird.mpp.views.CustomBottomSheet
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date
import java.util.TimeZone

/**
 * Fragment showing the Google Map of the parking purchase flow.
 */
class ParkingMapFragment : BaseParkingMapFragment() {

    /**
     * View types for SearchBookmarksAdapter: a null slot in its list becomes the search entry (0)
     * and a non-null slot becomes a bookmark entry (1).
     */
    companion object {
        const val LIST_ITEM_SEARCH = 0
        const val LIST_ITEM_BOOKMARK = 1
    }

    /**
     * These view references are filled by inflateMapChoosers from whichever chooser layout it
     * inflates. They stay null until then, so the safe calls that use them do nothing before
     * inflation.
     */
    private var parkingTimeTitleView: TextView? = null
    private var vehicleBackground: ViewGroup? = null
    private var vehiclePlateView: TextView? = null
    private var vehicleChevron: ImageView? = null
    private var vehicleIcon: ImageView? = null
    private var vehicleTitleView: TextView? = null
    private var parkingTimeBackground: ViewGroup? = null
    private var fromDateView: TextView? = null
    private var toDateView: TextView? = null
    /**
     * Assigned only in initTimePickers. The clear-event listener and the date field listeners use
     * it, so initTimePickers must run before any of those clicks can happen.
     */
    internal lateinit var timePikerDialogHelper: TimePikerDialogHelper

    /**
     * The vehicle shown in the vehicle field, set by updateFavoriteVehicle. startPurchaseFlow
     * reads it, and in the branch without a map vehicle field it clears it again after starting an
     * order.
     */
    private var selectedVehicle: IdentifiedVehicle? = null

    /**
     * Dims the time area to 40% opacity and blocks both date fields, or restores full opacity and
     * enables them.
     */
    private fun setDateFieldsEnabled(isEnabled: Boolean) {
        val alpha = if (isEnabled) 1f else 0.4F
        parkingTimeBackground?.alpha = alpha
        fromDateView?.isEnabled = isEnabled
        toDateView?.isEnabled = isEnabled
    }

    /**
     * Gates the "no parkings" popup in onMapObjectsLoaded. displayNoParkingsAvailableMessage
     * clears it each time the popup is shown.
     */
    private var awaitingSearchResults = false

    /**
     * A null vehicle shows the "add vehicle" label in place of a plate and a category-less icon.
     * The title line changes only when reservations are unavailable, so the reservation layout
     * keeps its own title.
     */
    private fun updateFavoriteVehicle(mainActivity: MainActivity, presentation: IdentifiedVehicle?) {
        vehiclePlateView?.text = presentation?.plate ?: getTranslatedString(R.string.my_account_vehicles_add_button_label)

        if (!mainActivity.isReservationAvailable()) {
            vehicleTitleView?.text = presentation?.label ?: getTranslatedString(R.string.general_vehicle_label)
        }

        vehicleIcon?.setImageDrawable(resourceHelper.getVehicleIcon(presentation?.category))
        this.selectedVehicle = presentation
    }

    /**
     * Read once when the fragment instance is constructed, because this is a property initializer.
     */
    private val bookmarksRepository: BookmarksRepository = flowbirdDBRepository.bookmarksRepo

    /**
     * The vehicle count comes from the database inside a coroutine. The pick flow is stored before
     * navigating, so that the vehicle notification handled in onNotification knows whether to
     * resume a purchase afterwards.
     */
    private fun addPickVehicle(activity: AbstractActivity, flow: VehiclePickFlow = VehiclePickFlow.Purchase) {
        lifecycleScope.launch {
            val vehiclesCount: Int = flowbirdDBRepository.vehicleDao.getCount()
            this@ParkingMapFragment.vehiclePickFlow = flow
            // With no vehicles at all, the user goes straight to adding one. Otherwise the pick
            // list opens, with edit rights from the current person; a missing customer or person
            // gives false.
            if (vehiclesCount == 0) {
                val fragToLoad = AddVehicleFragment::class.java.canonicalName
                val arg: Bundle? = AddVehicleFragment.createArgument(vehiclesCount)
                activity.goToFragment(fragToLoad, arg, false)
            } else {
                val fragmentToLoad = AddPickVehicleListFragment::class.java.canonicalName

                val canEditIdentifiedVehicles =
                    repository.accountRepository.currentCustomer?.person?.canEditVehicles ?: false

                val arguments = AddPickVehicleListFragment.createArguments(canEditIdentifiedVehicles)
                activity.goToFragment(fragmentToLoad, arguments)
            }
        }
    }

    /**
     * Takes the "eventCode" event only once and removes it from the arguments, so later calls
     * (after clearing the event or a filter change) do not bring it back. It then always reapplies
     * date enabling, item visibility and the filters button.
     */
    private fun applyEventFromArguments(mainActivity: MainActivity) {
        arguments?.let {
            val event = it.getParcelable<Event>("eventCode")
            if (event != null) {
                this.event = event
                // When on-street parking is not offered for events, the filters switch to
                // off-street only and parking pressure is turned off.
                if (!uiParams.isOnStreetForEventAvailable) {
                    changeFilters(
                        listOf(
                            MapFilter.PARKING_PRESSURE to false,
                            MapFilter.OFF_STREET to true,
                        )
                    )
                }
                arguments?.remove("eventCode")
            }
        }
        setDateFieldsEnabled(!isReservationsDisabled())
        // All items are first made visible, and then the ones matched by filtersHidingPredicate
        // are hidden again, so visibility always reflects the current filters.
        googleMapHelper.changeItemsVisibility(true)
        googleMapHelper.changeVisibilityBy(filtersHidingPredicate, false)
        updateFiltersButton(mainActivity)
    }

    /**
     * Sets the three banners from customerModel. Outside post-payment countries all three are
     * hidden. Afterwards the map choosers are hidden whenever the account setup banner is visible.
     */
    internal fun updateAccountSetupBanners(customerModel: CustomerModel?) {
        val activity = activity ?: return
        val isPostPaymentCountry = MigrationUtils.isPostPaymentCountry(activity)

        if (isPostPaymentCountry) {
            val accountSetupView = fragmentBinding.accountSetupView
            // Shown only when isAccountSetupCompleted() returns exactly false. A null customer,
            // person or completion gives null != false, which is true, so the banner is hidden.
            accountSetupView.setVisibility(if (customerModel?.person?.accountCompletion?.isAccountSetupCompleted() != false) View.GONE else View.VISIBLE)
            accountSetupView.setOnClickListener { openAccountSetup() }
            val deploymentCountry = TrademarkSingleton.getDeploymentCountry(customerModel?.favouriteCountryCode)

            // The email banner needs brand verification to be active for the country and category,
            // plus an email status other than "verified". A null status counts as not verified.
            val showVerifyEmail: Boolean = MigrationUtils.isBrandVerificationActive(deploymentCountry?.emailVerificationActive, customerModel?.category) &&
                    ("verified" != customerModel?.person?.emailStatus)

            val emailVerifyView = fragmentBinding.emailVerifyView
            if (showVerifyEmail) {
                emailVerifyView.setVisibility(View.VISIBLE)
                emailVerifyView.setOnClickListener { openEmailVerificationSent() }
            } else {
                emailVerifyView.setVisibility(View.GONE)
            }

            // The same rule as the email banner, using the country's telephone verification flag
            // and the person's telephone status.
            val showVerifyPhone: Boolean = MigrationUtils.isBrandVerificationActive(deploymentCountry?.telephoneVerificationActive, customerModel?.category) &&
                    ("verified" != customerModel?.person?.telephoneStatus)

            val phoneVerifyView = fragmentBinding.phoneVerifyView
            if (showVerifyPhone) {
                phoneVerifyView.setVisibility(View.VISIBLE)
                phoneVerifyView.setOnClickListener { openPhoneVerification() }
            } else {
                phoneVerifyView.setVisibility(View.GONE)
            }
        } else {
            fragmentBinding.accountSetupView.setVisibility(View.GONE)
            fragmentBinding.emailVerifyView.setVisibility(View.GONE)
            fragmentBinding.phoneVerifyView.setVisibility(View.GONE)
        }

        val mapChoosersLayout = fragmentBinding.root.findViewById<View>(R.id.map_choosers_container)
        if (mapChoosersLayout != null) {
            mapChoosersLayout.setVisibility(if (fragmentBinding.accountSetupView.visibility == View.VISIBLE) View.GONE else View.VISIBLE)
        }
    }

    override fun onMapClicked() {
    }

    /**
     * Sets the pressure state. The filter on with pressure available gives Enabled and a new lines
     * request. The filter on without availability gives Unavailable and clears lines. The filter
     * off gives Disabled or Unavailable, and the lines are always cleared.
     */
    private fun updateParkingPressure() {
        if (enabledFilters.contains(MapFilter.PARKING_PRESSURE)) {
            if (isPressureAvailable()) {
                applyParkingPressureState(ParkingPressureState.Enabled)
                requestPressureLines()
            } else {
                applyParkingPressureState(ParkingPressureState.Unavailable)
                googleMapHelper.clearLines()
            }
        } else {
            if (isPressureAvailable()) {
                applyParkingPressureState(ParkingPressureState.Disabled)
            } else {
                applyParkingPressureState(ParkingPressureState.Unavailable)
            }
            googleMapHelper.clearLines()
        }
    }

    /**
     * Runs as the purchase callback from the pos details sheet. Only post-payment countries can
     * block the purchase, and only when the completeness check gives exactly false.
     */
    private fun checkUserCompletingGas(pos: Pos) {
        val activity = activity as? MainActivity
        if (activity == null) return

        val isPostPaymentCountry = MigrationUtils.isPostPaymentCountry(activity)
        if (isPostPaymentCountry) {
            val customerModel = repository.accountRepository.currentCustomer
            // Evaluates to null when there is no customer or no person, and that case goes on to
            // startPurchaseFlow. Because && binds tighter than ||, a fully verified and set-up
            // person passes, and so does any EMPLOYEE or MEMBER customer.
            val isCustomerCompleted = customerModel?.let { customer ->
                customer.person?.let { person ->
                    val isAccountSetupCompleted = person.accountCompletion?.isAccountSetupCompleted() == true
                    val isEmailVerified = person.emailStatus == "verified"
                    val isPhoneVerified = person.telephoneStatus == "verified"
                    isAccountSetupCompleted && isEmailVerified && isPhoneVerified ||
                            customer.customerCategory == CustomerCategory.EMPLOYEE ||
                            customer.customerCategory == CustomerCategory.MEMBER
                }
            }

            if (isCustomerCompleted == false) {
                // An incomplete customer is sent to the warning screen, and no order starts.
                val intent = Intent(activity, GASWarningActivity::class.java)
                startActivity(intent)
            } else {
                startPurchaseFlow(pos)
            }
        } else {
            startPurchaseFlow(pos)
        }
    }

    /**
     * Called for each parkingItemsInfo result. It first opens the nearest pos once, and then
     * widens the initial search while nothing has been found.
     */
    private fun handlePosPreselection(tariffTypeCount: Int, isParkingItemsNullOrEmpty: Boolean, isReservationAvailable: Boolean) {
        // The nearest-pos flag is set even when there is no last location, so this preselection is
        // tried at most once until the flag is reset elsewhere.
        if (uiParams.isPosPreselectEnabled && !isReservationAvailable && !isNearestPosPreselected()) {
            locationHelper?.lastLocation?.let { lastLocation ->
                lifecycleScope.launch {
                    // Opens the details of the parking closest to the user
                    val closestPos = googleMapHelper.getAddedObjects()
                        .filterIsInstance<Pos>()
                        .minByOrNull { it.toLocation().distanceTo(lastLocation) }
                    // The details open only if at least one tariff type was reported. With no
                    // poses added, closestPos is null and nothing opens.
                    if (closestPos != null && tariffTypeCount > 0) {
                        showPosDetails(closestPos)
                    }
                }
            }
            setNearestPosPreselected(true)
        }

        if (!isInitialSearchSucceed() && isParkingItemsNullOrEmpty) {
            // Widens the search radius step by step until parkings are found
            googleMapHelper.getCurrentCameraPosition()?.target?.let { currentLatLng ->
                when (googleMapHelper.getNearestRadiusConstant()) {
                    0.2 -> googleMapHelper.moveCameraToRadius(currentLatLng, 0.8)
                    0.8 -> googleMapHelper.moveCameraToRadius(currentLatLng, 3.0)
                    3.0 -> {
                        googleMapHelper.moveCameraToRadius(currentLatLng, 50.0)
                        setInitialSearchSucceed(true)
                    }
                    50.0 -> {
                        setInitialSearchSucceed(true)
                    }
                }
            }
        } else {
            // A non-empty result, or an earlier success, marks the initial search as done, so
            // later empty results no longer widen the view.
            setInitialSearchSucceed(true)
        }
    }

    /**
     * The popup cannot be cancelled (false). OK runs the optional action before dismissing.
     */
    private fun displayNoParkingsAvailableMessage(onOkClickAction: (() -> Unit)? = null) {
        awaitingSearchResults = false
        showAlertDialog(
            null, R.string.reservation_map_screen_no_results_popup_message,
            false,
            { dialog, which ->
                onOkClickAction?.invoke()
                dialog.dismiss()
            },
            null
        )
    }

    /**
     * Shown when a searched point of interest of the ACCESSIBLE class is picked. onNotification
     * then stops without opening or purchasing anything.
     */
    private fun showPmrLocationError() {
        context?.let {
            val popup = Popup(it, uiParams)
            popup.setMessage(R.string.parking_list_pmr_location_error_message)
            popup.setPositiveButton(R.string.general_ok) { _, _ -> }
            popup.show()
        }
    }

    /**
     * Builds the cluster marker title. With group.number 4 it gives "<parking word> 4 <meter
     * word>" when the group wording flag is set, and "4 <meter word>" otherwise.
     */
    private fun getGroupTitle(group: LatLonGroup): String {
        val parking = getTranslatedString(R.string.parkings_create_ticket_parking_meter_group_de)
        val meter = getTranslatedString(R.string.parking_horodateurs_lower)
        return if (uiParams.isMapPosGroupWordingEnabled) "$parking ${group.number} $meter"
        else "${group.number} $meter"
    }

    /**
     * Integer division truncates to whole seconds. A span of 10,800,000 ms gives 10800.
     */
    private fun getEventDurationSeconds(): Long {
        return (endTimeUTC.time - startTimeUTC.time) / 1000
    }

    /**
     * Receiving lines turns the pressure filter on. The state then follows the current radius,
     * since the camera may have zoomed out while the request was running.
     */
    private fun onPressureLinesResult(linesResult: LinesResult) {
        changeFilters(listOf(MapFilter.PARKING_PRESSURE to true))
        if (isPressureAvailable()) {
            applyParkingPressureState(ParkingPressureState.Enabled)
        } else {
            applyParkingPressureState(ParkingPressureState.Unavailable)
        }
        val segments = linesResult.segments
        // An empty or null segment list leaves the lines already drawn in place; only a non-empty
        // result replaces them.
        if (!segments.isNullOrEmpty()) {
            googleMapHelper.clearLines()
            googleMapHelper.displayLines(segments) { linePath ->
                val params = uiParams
                // Colour comes from each segment's p value: 0 to 5 is low, up to 9 is medium,
                // anything higher is high. For example p=7 is medium and p=12 is high; a negative
                // p fails the range test but passes <= 9, so it is medium.
                when {
                    linePath.p in 0..5 -> params.parkingLowPressureColor
                    linePath.p <= 9 -> params.parkingMediumPressureColor
                    else -> params.parkingHighPressureColor
                }
            }
        }
    }

    /**
     * Starts an order for ARRIVE poses. The last location is sent only when the brand forwards GPS
     * coordinates. A non-null confirmation goes to off-street payment together with the selected
     * period in seconds; a null one does nothing.
     */
    internal fun initArrivePurchaseFlow(activity: AbstractActivity, pos: Pos, vehicle: IdentifiedVehicle) {
        AddOnsObject.reset()
        pos.category.initOrder(
            activity,
            pos,
            vehicle,
            if (activity.uiParams.isForwardGpsCoordinates) locationHelper?.lastLocation else null,
            { orderConfirmation ->
                if (orderConfirmation != null) {
                    goToOffStreetPayment(activity, orderConfirmation, pos, event, getEventDurationSeconds())
                }
            },
            { it?.let { error -> onUnSuccessResponse(error) } },
            this,
        )
    }

    /**
     * Returns early without an event or an attached activity. Otherwise it shows the event banner
     * and wires its clear button.
     */
    private fun updateEventHeader() {
        val event = event ?: return
        val activity = activity ?: return

        val view = this.view
        val ticketRoot: ViewGroup? = view?.findViewById(R.id.ticketRoot)
        val ticketIcon: ImageView? = view?.findViewById(R.id.ticketIcon)
        val clearEvent: ImageView? = view?.findViewById(R.id.clearEvent)
        val ticketTitle: TextView? = view?.findViewById(R.id.parkingEventName)
        val ticketDateVenue: TextView? = view?.findViewById(R.id.dateAndVenueText)

        ticketRoot?.visibility = View.VISIBLE
        ticketIcon?.applyColor(uiParams.secondaryThemeColor)
        ticketTitle?.apply {
            applyColor(uiParams.secondaryThemeColor)
            text = event.name
        }
        ticketDateVenue?.apply {
            applyColor(uiParams.inputHintTextColor)
            val dateAndVenueTextBuilder = StringBuilder()
            // The date is parsed in the event's time zone. If parsing fails, the text is just the
            // venue name, with no " | " separator.
            val ticketHeaderDate = DateUtils.getDateFromString(event.startTime, event.timezone)
            if (ticketHeaderDate != null) {
                dateAndVenueTextBuilder.append(ticketHeaderDate.getCustomDateTypeFive(context = activity))
                dateAndVenueTextBuilder.append(" | ")
            }
            text = dateAndVenueTextBuilder.append(event.venue.name)
        }
        // Clearing runs in a fixed order. The event is dropped first, so applyEventFromArguments
        // and initTimePickers see no event: the "eventCode" argument was already removed, and the
        // pickers fall back to the default period.
        clearEvent?.setOnClickListener {
            ticketRoot?.visibility = View.GONE
            this.event = null

            timePikerDialogHelper.setEvent(null)
            resetFilters()
            applyEventFromArguments(activity as MainActivity)
            refreshMapObjects()
            googleMapHelper.removeMainLocationMarker()
            fragmentBinding.bottomSheet.setState(CustomBottomSheet.BottomSheetState.Hidden)
            setDateFieldsEnabled(true)

            // Uses the current location when available, otherwise the last saved position, since
            // the event location no longer applies.
            lifecycleScope.launch {
                val isLocationAvailable = isCurrentLocationAvailable(activity)
                if (isLocationAvailable) {
                    currentLocationButtonAction.invoke()
                } else {
                    moveToLastSavedLocationAndZoom()
                }
            }
            initTimePickers()
        }
    }

    /**
     * Handles each googleMapsObjects result. The list is sorted in place by distance from the last
     * known location, so without a location the view model's order is kept.
     */
    private fun onMapObjectsLoaded(filtered: ArrayList<BaseGoogleMapObject>?) {
        locationHelper?.also { locHelper ->
            locHelper.lastLocation?.also { lastLocation ->
                if (filtered != null && filtered.size > 1) {
                    filtered.sortWith { m1, m2 ->
                        m1.toLocation().distanceTo(lastLocation)
                            .compareTo(m2.toLocation().distanceTo(lastLocation))
                    }
                }
            }
        }

        // filtered is dereferenced with !! here, so this method expects a non-null list from the
        // view model.
        if (filtered!!.size == 0 && awaitingSearchResults) {
            displayNoParkingsAvailableMessage()
        }
        val googleMapHelper = googleMapHelper
        // setMarkers returns a job. The search adapter is filled only after it completes, so it
        // lists exactly the objects that were added to the map.
        googleMapHelper.setMarkers(filtered, invisibilityPredicate = filtersHidingPredicate)
            .invokeOnCompletion {
                searchAdapter.items = googleMapHelper.getAddedObjects()
            }
    }

    /**
     * Sets the start and end of the period, then rebuilds the picker helper around them. With an
     * event, the period runs from one ONE_HOUR_IN_MILLIS before its start to one after its end.
     */
    private fun initTimePickers() {
        // eventPeriod takes the value of the final endTime?.let: Unit when the end time parses,
        // null when there is no event or the end time fails to parse. In the null case the default
        // period below replaces both ends.
        val eventPeriod = event?.let {
            val startTime = DateUtils.getDateFromString(it.startTime)
            if (startTime != null) {
                startTimeUTC.time = startTime.time - ONE_HOUR_IN_MILLIS
            }
            val endTime = DateUtils.getDateFromString(it.endTime)
            endTime?.let { date ->
                endTimeUTC.time = date.time + ONE_HOUR_IN_MILLIS
            }
        }
        // Default period when there is no event end time
        if (eventPeriod == null) {
            val now = Date().toUTC()
            startTimeUTC = now
            // For example, a reservationDefaultDuration of 2 puts the end two ONE_HOUR_IN_MILLIS
            // after now.
            endTimeUTC.time = now.time + uiParams.reservationDefaultDuration * ONE_HOUR_IN_MILLIS
        }

        // Keeps the fragment's UTC fields and the visible labels in step. The labels show the
        // zone-adjusted dates, while the UTC dates feed the map requests.
        val onTimeSelectedListener = object : TimePikerDialogHelper.OnTimeSelectedListener {
            override fun onTimeChanged(startDateUtc: Date, startDateWithTimeZone: Date, endDateUtc: Date, endDateWithTimeZone: Date) {
                val activity = activity ?: return

                //update start time
                startTimeUTC = startDateUtc
                fromDateView?.text = startDateWithTimeZone.getCustomDateTypeFive(context = activity)

                //update end time
                endTimeUTC = endDateUtc
                toDateView?.text = endDateWithTimeZone.getCustomDateTypeFive(context = activity)
            }

            override fun onNoParkingAvailable() {
                displayNoParkingsAvailableMessage()
            }
        }
        // Event times are shown in the event's own time zone; without an event, the device zone is
        // used.
        val timeZone = event?.timezone?.let { TimeZone.getTimeZone(it) }
            ?: TimeZone.getDefault()
        timePikerDialogHelper = TimePikerDialogHelper(onTimeSelectedListener, event, startTimeUTC, endTimeUTC, timeZone, uiParams)
        timePikerDialogHelper.setStartTime(startTimeUTC)
        timePikerDialogHelper.setEndTime(endTimeUTC)
        // Each confirmed pick updates the helper and then reloads map objects for the new period.
        fromDateView?.setOnClickListener {
            timePikerDialogHelper.showDateTimePicker(parentFragmentManager, startTimeUTC) {
                timePikerDialogHelper.setStartTime(it)
                refreshMapObjects()
            }
        }
        toDateView?.setOnClickListener {
            timePikerDialogHelper.showDateTimePicker(parentFragmentManager, endTimeUTC) {
                timePikerDialogHelper.setEndTime(it)
                refreshMapObjects()
            }
        }
    }

    /**
     * Applies brand colours to the chooser views. Views missing from the inflated layout are null
     * and skipped.
     */
    private fun initUIColors() {
        val mainTextColor = uiParams.mainTextColor
        val inputHintTextColor = uiParams.inputHintTextColor
        val secondaryThemeColor = uiParams.secondaryThemeColor
        vehiclePlateView?.applyTextColor(mainTextColor)
        fromDateView?.applyTextColor(secondaryThemeColor)
        toDateView?.applyTextColor(secondaryThemeColor)
        parkingTimeTitleView?.applyTextColor(inputHintTextColor)
        vehicleTitleView?.applyTextColor(inputHintTextColor)
        vehicleIcon?.applyTintColorOnImageView(uiParams.primaryIcon100)
        vehicleChevron?.applyTintColorOnImageView(inputHintTextColor)
    }

    /**
     * Waits until the fragment is resumed and then 2000 ms more before showing the tutorial. The
     * shown flag is stored under a key prefixed with the customer login; with no customer, the
     * template writes "null" as that prefix.
     */
    override fun initTutorialOverlay(activity: AbstractActivity) {
        lifecycleScope.launchWhenResumed {
            delay(2000)
            startTutorialActivityForResult.launch(Intent(activity, OverlayTutorialActivity::class.java))
            val preferences = activity.parkeonSharedPreference
            val key = "${repository.accountRepository.currentCustomer?.login}group.flowbird.mpp.flowbird.is_tutorial_shown"
            preferences.edit().putBoolean(key, true).apply()
        }
    }

    /**
     * Starts an order for on-street poses, always passing the last location. Its success callback
     * is empty, so no navigation happens from this fragment.
     */
    private fun initOnStreetPurchaseFlow(activity: AbstractActivity, pos: Pos, vehicle: IdentifiedVehicle) {
        pos.category.initOrder(
            activity,
            pos,
            vehicle,
            locationHelper?.lastLocation,
            { },
            { it?.let { error -> onUnSuccessResponse(error) } },
            this,
        )
    }

    /**
     * Starts an order for PARK_BEE poses. The returned order is stored in the account repository
     * before the start-session screen opens, so that screen can read it.
     */
    private fun initParkbeePurchase(activity: AbstractActivity, pos: Pos, vehicle: IdentifiedVehicle) {
        pos.category.initOrder(
            activity,
            pos,
            vehicle,
            if (activity.uiParams.isForwardGpsCoordinates) locationHelper?.lastLocation else null,
            { order ->
                flowbirdRepository.accountRepository.orderConfirmation = order
                screenManager?.apply {
                    goToFragment(
                        ParkbeeStartSessionFragment::class.java.canonicalName,
                        ParkbeeStartSessionFragment.createArguments(pos),
                    )
                }
            },
            { it?.let { error -> onUnSuccessResponse(error) } },
            this
        )
    }

    /**
     * Handles catalog results requested by the ON_CMI_DETAILS_CHOSE notification, passing them to
     * NavigationUtils.treatCatalog together with the known user types.
     */
    private fun onProductListLoaded(activity: MainActivity, fragment: ParkingMapFragment, products: ProductList) {
        NavigationUtils.treatCatalog(
            activity,
            products,
            MapActivityHelper.userTypes,
            repository.accountRepository
        )
    }

    /**
     * Wires the pressure button only when the brand enables pressure. The button is visible only
     * when reservations are unavailable and map filtering is disabled.
     */
    private fun setupParkingPressureButton(activity: MainActivity) {
        if (uiParams.isParkingPressureEnabled) {
            showParkingPressureButton(!activity.isReservationAvailable() && !uiParams.isMapFilteringEnabled)
            val mapChoosersLayoutBinding = fragmentBinding.buttonsLayout

            mapChoosersLayoutBinding.parkingPressureProgress.progressDrawable?.applyTintColorOnDrawable(uiParams.themeColor)

            mapChoosersLayoutBinding.parkingPressureButton.setOnClickListener {
                // Unavailable shows a toast, Disabled asks for lines, and Enabled switches the
                // display and the filter off. Loading is covered by the else branch, and the
                // button is disabled in that state anyway.
                when (parkingPressureState) {
                    ParkingPressureState.Unavailable -> Toast.makeText(
                        activity,
                        activity.getTranslatedString(R.string.general_parking_pressure_unavailable_message),
                        Toast.LENGTH_LONG
                    ).show()
                    ParkingPressureState.Disabled -> requestPressureLines()
                    ParkingPressureState.Enabled -> {
                        applyParkingPressureState(ParkingPressureState.Disabled)
                        googleMapHelper.clearLines()
                        changeFilters(listOf(MapFilter.PARKING_PRESSURE to false))
                    }
                    else -> {
                    }
                }
            }

            // This only turns the filter on. The visible state is set afterwards in onViewCreated
            // (Unavailable) and again by updateParkingPressure on the next map move.
            if (uiParams.isParkingPressureEnabledByDefault) {
                changeFilters(listOf(MapFilter.PARKING_PRESSURE to true))
            }
        } else {
            showParkingPressureButton(false)
        }
    }

    /**
     * Handles orderCreateFromBookmark results. A payment time tracker starts first, so its clock
     * begins even if the order fails.
     */
    private fun onOrderFromBookmark(fragment: ParkingMapFragment, activity: MainActivity, result: OrderFromBookmarkResponse) {
        val analyticsRepository = flowbirdRepository.analyticsRepository
        analyticsRepository.orderTimeTracker = PaymentTimeTracker(activity).also {
            it.startTime = Date().time
        }
        if (result.result is HttpResult.Error) {
            val errorMessage = UserErrorProvider.getUserErrorMessageResID((result.result as HttpResult.Error).parkeonApiError, Constants.ORDER_ERRORS)
            // A duplicate-ticket error asks for confirmation. Confirming sends the same bookmark
            // again with the second argument set to true.
            if (errorMessage == R.string.parkings_create_ticket_confirmation_duplicate_tickets_found) {
                val popup = Popup(activity, uiParams)
                popup.setMessage(errorMessage)
                popup.setPositiveButton(getTranslatedString(R.string.confirm_button_text)) { _, _ ->
                    viewModel.orderCreateFromBookmark(result.bookmark, true)
                    popup.dismiss()
                }
                popup.setNegativeButton(getTranslatedString(R.string.general_cancel)) { _, _ ->
                    popup.dismiss()
                }
                displayDialog(popup)
            } else {
                displayFailResponseErrorMessage(errorMessage)
            }
        } else {
            // On success the bookmark goes to the payment summary with the anti-duplicate flag
            // false.
            screenManager?.apply {
                val arguments = Bundle().also {
                    it.putParcelable("_arg_bookmark", result.bookmark)
                    it.putBoolean("com.parkeon-mpp.androidapp.force_antiduplicate", false)
                }
                goToFragment(PaymentSummaryFragment::class.java.canonicalName, arguments, false)
            }
        }
    }

    @SuppressLint("InflateParams")
    private fun inflateMapChoosers(activity: MainActivity) {
        fragmentBinding.mapChoosersContainer.removeAllViews()
        fragmentBinding.mapChoosersContainer.addView(
            LayoutInflater.from(activity).inflate(
                if (activity.isReservationAvailable()) R.layout.offstreet_map_choosers else R.layout.onstreet_map_choosers,
                null, false
            )
        )

        val view = view
        vehiclePlateView = view?.findViewById(R.id.vehicle_plate)
        vehicleBackground = view?.findViewById(R.id.vehicle_background)
        vehicleTitleView = view?.findViewById(R.id.vehicle_title)
        vehicleIcon = view?.findViewById(R.id.vehicle_icon)
        parkingTimeBackground = view?.findViewById(R.id.parking_time_background)
        fromDateView = view?.findViewById(R.id.from_date)
        toDateView = view?.findViewById(R.id.to_date)
        parkingTimeTitleView = view?.findViewById(R.id.parking_time_title)
        vehicleChevron = view?.findViewById(R.id.vehicle_chevron)
    }

    /**
     * The vehicle field is wired only when the brand enables it. Without the field,
     * selectedVehicle is set only through notifications.
     */
    private fun initUI(activity: MainActivity) {
        fragmentBinding.buttonsLayout.currentLocationButton.setOnClickListener { currentLocationButtonAction.invoke() }
        fragmentBinding.buttonsLayout.currentLocationButton.applyTintColorOnImageView(uiParams.primaryIcon100)
        fragmentBinding.buttonsLayout.filtersButton.setOnClickListener {
            activity.goToFragment(
                if (uiParams.isMapFilteringScreenMiniStyle) MapFiltersMiniFragment::class.java.canonicalName
                else MapFiltersFragment::class.java.canonicalName,
                null,
                false
            )
        }
        vehicleBackground?.apply {
            visibility = if (uiParams.isVehicleFieldOnTheMapEnabled) View.VISIBLE else View.GONE
            if (visibility == View.VISIBLE) {
                setOnClickListener { addPickVehicle(activity, VehiclePickFlow.Normal) }
                // Each change of the favourite vehicle reloads the field. With no favourite, the
                // first stored vehicle is read on the IO dispatcher; with no vehicles at all, the
                // field shows the "add" label.
                flowbirdDBRepository.vehicleDao.favoriteLiveData.observe(viewLifecycleOwner) { entity ->
                    lifecycleScope.launch {
                        val favoriteVehicle: LocalVehicle? = withContext(Dispatchers.IO) {
                            entity ?: flowbirdDBRepository.vehicleDao.getAllVehicles().firstOrNull()
                        }
                        updateFavoriteVehicle(activity, favoriteVehicle?.toIdentifiedVehicle())
                    }
                }
            }
        }
    }

    /**
     * Registered as a property initializer, because AndroidX requires result launchers to be
     * registered before the fragment is started. A RESULT_OK from account setup or phone
     * verification refreshes the banners.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                updateAccountSetupBanners(repository.accountRepository.currentCustomer)
            }
        }

    private fun openAccountSetup() {
        val intent = Intent(activity, AccountSetupActivity::class.java)
        intent.putExtra("is_from_registration_flow", false)
        resultLauncher.launch(intent)
    }

    private fun openPhoneVerification() {
        val customer = repository.accountRepository.currentCustomer
        val intent = Intent(activity, VerifyNewPhoneActivity::class.java)
        intent.putExtra("identifier", customer?.phone)
        intent.putExtra("phone_verification_later", true)
        intent.putExtra("is_from_registration_flow", false)
        resultLauncher.launch(intent)
    }

    /**
     * Opened with plain startActivity, so returning from it does not refresh the banners the way
     * resultLauncher does.
     */
    private fun openEmailVerificationSent() {
        val intent = Intent(context, MessageSentActivity::class.java)
        intent.putExtra("fragment_registration_id_bundle", 108)
        intent.putExtra("resend_email_verification", true)
        startActivity(intent)
    }

    private fun setupBookmarksList() {
        fragmentBinding.searchBookmarksRecycler.also {
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.HORIZONTAL, false)
            it.adapter = SearchBookmarksAdapter()
        }
        loadRecentBookmarks()
    }

    /**
     * Drops promotions and clusters and then calls onMapMoved with isMovedFarEnough true, so the
     * view model is asked again for the current camera target and period.
     */
    private fun refreshMapObjects() {
        googleMapHelper.removeObjectsBy { it is PromotionPos || it is LatLonGroup }
        val target = googleMapHelper.getCurrentCameraPosition()?.target
        onMapMoved(true, false, target)
    }

    /**
     * The order matters. The chooser views must exist before arguments, colours and listeners use
     * them, and the event must be applied before updateEventHeader and initTimePickers read it.
     */
    private fun setupViews(activity: MainActivity) {
        inflateMapChoosers(activity)
        applyEventFromArguments(activity)
        initUIColors()
        updateEventHeader()
        initTimePickers()
        initUI(activity)
    }

    /**
     * Does nothing, not even entering Loading, when there is no vision circle. Otherwise the
     * result comes back through the pressureLines or errorMessageLinesPressure observers.
     */
    private fun requestPressureLines() {
        googleMapHelper.getCurrentCircleVision()?.bounds?.let { bounds ->
            applyParkingPressureState(ParkingPressureState.Loading)
            viewModel.getPressureLines(
                bounds.northeast.latitude,
                bounds.northeast.longitude,
                bounds.southwest.latitude,
                bounds.southwest.longitude,
                startTimeUTC.time
            )
        }
    }

    private fun showParkingPressureButton(show: Boolean) {
        fragmentBinding.buttonsLayout.parkingPressureButton.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * The button shows when the favourite country has an off-street provider or map filtering is
     * on. With any filter enabled it uses a layered active icon, with only the background tinted.
     */
    private fun updateFiltersButton(mainActivity: MainActivity) {
        val deploymentCountry: DeploymentCountry? =
            NoTitleActivity.getUserFavouriteCountry(flowbirdRepository.accountRepository)
        val isVisible: Boolean = !deploymentCountry?.offstreetProvider.isNullOrEmpty() || uiParams.isMapFilteringEnabled

        val filtersButton = fragmentBinding.buttonsLayout.filtersButton
        filtersButton.setVisibility(if (isVisible) View.VISIBLE else View.GONE)
        if (isVisible) {
            val activeDrawable: Drawable? =
                if (enabledFilters.isNotEmpty()) {
                    val activeBackground: Drawable? = AppCompatResources.getDrawable(mainActivity, R.drawable.filters_applied_bg)
                    activeBackground?.applyTintColorOnDrawable(uiParams.primaryIcon100)
                    LayerDrawable(
                        arrayOf<Drawable?>(
                            activeBackground,
                            AppCompatResources.getDrawable(mainActivity, R.drawable.filters_applied_fg)
                        )
                    )
                } else
                    AppCompatResources.getDrawable(mainActivity, R.drawable.filters)?.apply {
                        applyTintColorOnDrawable(uiParams.primaryIcon100)
                    }
            filtersButton.setImageDrawable(activeDrawable)
        }
    }

    /**
     * mutate() gives this drawable its own state, so tinting it does not change other users of the
     * same resource. The state sets progress, enablement, the icon tint and a multiply filter on
     * the button background.
     */
    private fun updateParkingPressureIcon() {
        if (!uiParams.isParkingPressureEnabled) {
            return
        }
        val context = context ?: return
        val drawable = AppCompatResources.getDrawable(context, R.drawable.ic_parking_pressure)!!.mutate()
        val primaryColor = uiParams.secondaryThemeColor
        fragmentBinding.buttonsLayout.apply {
            when (parkingPressureState) {
                ParkingPressureState.Disabled -> {
                    parkingPressureProgress.visibility = View.GONE
                    parkingPressureButton.isEnabled = true
                    drawable.applyTintColorOnDrawable(primaryColor)

                    parkingPressureButton.background?.setColorFilter(PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY))
                    parkingPressureIcon.visibility = View.VISIBLE
                }
                ParkingPressureState.Enabled -> {
                    parkingPressureProgress.visibility = View.GONE
                    parkingPressureButton.isEnabled = true
                    drawable.applyTintColorOnDrawable(Color.WHITE)

                    // In Enabled the colours are reversed: a white icon on a background multiplied
                    // by the theme colour.
                    parkingPressureButton.background?.setColorFilter(PorterDuffColorFilter(primaryColor, PorterDuff.Mode.MULTIPLY))
                    parkingPressureIcon.visibility = View.VISIBLE
                }
                ParkingPressureState.Unavailable -> {
                    parkingPressureProgress.visibility = View.GONE
                    parkingPressureButton.isEnabled = false
                    // In Unavailable the icon uses the theme colour at half alpha and the button
                    // is disabled.
                    drawable.applyTintColorOnDrawable(UiParamsSetter.applyAlphaToColor(primaryColor, 0.5f))

                    parkingPressureButton.background?.setColorFilter(PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY))
                    parkingPressureIcon.visibility = View.VISIBLE
                }
                ParkingPressureState.Loading -> {
                    parkingPressureProgress.visibility = View.VISIBLE
                    parkingPressureButton.isEnabled = false
                    drawable.applyTintColorOnDrawable(Color.WHITE)

                    parkingPressureButton.background?.setColorFilter(PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY))
                    parkingPressureIcon.visibility = View.GONE
                }
            }
            parkingPressureIcon.setImageDrawable(drawable)
        }
    }

    /**
     * Returns null when the activity is not a MainActivity. Only a Pos receives the selected flag,
     * found by equality with currentlySelectedParking.
     */
    override fun getMapBitmapForObject(obj: BaseGoogleMapObject): Bitmap? {
        val activity = activity as MainActivity? ?: return null

        val isSelected = obj == currentlySelectedParking

        return when (obj) {
            is PromotionPos -> obj.getPosIcon(activity)
            is ParkFacility -> ParkFacilityMarkerOptionsGenerator.getBitmapForParkFacility(activity, obj)
            is LatLonGroup -> ClusterBitmapProvider.getClusterBitmap(activity, obj, uiParams)
            is Pos -> obj.category.getPosBitmap(activity, obj, uiParams, isSelected)
            else -> null
        }
    }

    /**
     * Each anchor array holds marker anchor u and v, then info window anchor u and v. A
     * ParkFacility pins at 35% of its width on the bottom edge, clusters and unknown types are
     * centred, and a Pos takes its category's values.
     */
    override fun getMarkerOptions(obj: BaseGoogleMapObject): MarkerOptions {
        val markerOptions = MarkerOptions().title(obj.objectTitle)
        val anchor = when (obj) {
            is LatLonGroup -> {
                markerOptions.title(getGroupTitle(obj))
                arrayOf(0.5f, 0.5f, 0.5f, 0.5f)
            }
            is Pos -> obj.category.markerOptions
            is ParkFacility -> arrayOf(0.35f, 1f, 0.35f, 0.5f)
            else -> arrayOf(0.5f, 0.5f, 0.5f, 0.5f)
        }
        markerOptions.anchor(anchor[0], anchor[1])
        markerOptions.infoWindowAnchor(anchor[2], anchor[3])
        return markerOptions
    }

    /**
     * Every move refreshes the pressure state, but new data is loaded only when the base class
     * reports a move far enough and gives a target.
     */
    override fun onMapMoved(isMovedFarEnough: Boolean, isZoomChanged: Boolean, latLng: LatLng?) {
        super.onMapMoved(isMovedFarEnough, isZoomChanged, latLng)
        updateParkingPressure()

        if (isMovedFarEnough && latLng != null) {
            val activity = activity as MainActivity? ?: return

            googleMapHelper.getCurrentCircleVision()?.let { circleVision ->
                val forceParkFacility = BuildConfig.HARDCODED_PARK_FACILITY

                fragmentBinding.markersLoadingProgress.visibility = View.VISIBLE
                // Zoomed out to at least minParkFacilityRadius, without a forced facility from the
                // build config, only the locally held park facilities and promotions stay on the
                // map. Otherwise those are removed and poses are requested.
                val isBelowParkFacilityRadius = circleVision.outerCircleRadius < minParkFacilityRadius
                if (!isBelowParkFacilityRadius && forceParkFacility == null) {
                    googleMapHelper.removeAllObjectsExcept { it is ParkFacility || it is PromotionPos }
                    googleMapHelper.setMarkers(parkFacilities + (promotionPoses.orEmpty()))
                } else {
                    googleMapHelper.removeObjectsBy { it is ParkFacility }
                    googleMapHelper.removeObjectsBy { it is PromotionPos }
                    // The request radius is 2.5 times the outer circle radius; an outer radius of
                    // 1.0 asks for 2.5. It also carries the UTC period, the event id and the
                    // reservation mode.
                    viewModel.getPosesGroupAndReservations(
                        latLng.latitude,
                        latLng.longitude,
                        startTimeUTC.formatToServerPattern(),
                        endTimeUTC.formatToServerPattern(),
                        20,
                        circleVision.outerCircleRadius * 2.5,
                        event?.id,
                        forceParkFacility?.toInt(),
                        (context?.applicationContext as ApplicationParkeon?)?.language,
                        activity.isReservationAvailable(),
                        parkFacilities,
                    )
                }
            }
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        super.onMapReady(googleMap)
        context?.let {
            googleMap.setInfoWindowAdapter(MarkerableInfoWindowAdapter(LayoutInflater.from(it), uiParams))
        }
    }

    /**
     * Dispatches by object type. ParkFacility only opens its info window; the info window tap is
     * handled in onMarkerInfoClicked.
     */
    override fun onMapObjectClicked(clickedObject: BaseGoogleMapObject) {
        val activity = activity as? NoTitleActivity ?: return
        when (clickedObject) {
            is PromotionPos -> showPromotionBottomDetails(activity, clickedObject)
            is LatLonGroup -> BaseParkingMapFragment.onGroupPicked(googleMapHelper, clickedObject, true)
            is ParkFacility -> googleMapHelper.showInfoWindow(clickedObject)
            is Pos -> showPosDetails(clickedObject)
        }
    }

    /**
     * Selects the pos first, so its marker bitmap is drawn as selected. The location is passed
     * only when the helper exists and reports location as available.
     */
    private fun showPosDetails(pos: Pos) {
        val activity = activity as? AbstractActivity ?: return

        selectObject(pos)
        val posCategory = pos.category
        posCategory.showDetails(
            PosDetailsInitData(
                activity,
                pos,
                fragmentBinding.bottomSheet,
                uiParams,
                event != null,
                if (locationHelper == null || locationHelper?.isLocationAvailable == false) null else locationHelper?.lastLocation,
                ::checkUserCompletingGas,
            )
        )

        fragmentBinding.bottomSheet.stateListener = this
    }

    /**
     * A facility info tap zooms to the facility's radius, or to 50.0 when that radius is zero or
     * negative.
     */
    override fun onMarkerInfoClicked(clickedObject: BaseGoogleMapObject) {
        googleMapHelper.hideInfoWindow(clickedObject)
        val coordinate = LatLng(clickedObject.objectLatitude, clickedObject.objectLongitude)
        if (clickedObject is ParkFacility) {
            val radius = clickedObject.radius.takeIf { it > 0.0 } ?: 50.0
            googleMapHelper.moveCameraToRadius(coordinate, radius, true)
        }
    }

    /**
     * All observers use viewLifecycleOwner, so they are removed when the view is destroyed and
     * added again on the next onViewCreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity as? MainActivity ?: return
        setupViews(activity)
        setupBookmarksList()

        viewModel.orderCreateFromBookmark.observe(viewLifecycleOwner) { result ->
            onOrderFromBookmark(this, activity, result)
        }

        viewModel.productList.observe(viewLifecycleOwner) { productList: ProductList ->
            onProductCatalogLoaded(activity, this, productList)
        }

        // Refreshes only the setup banner and the chooser visibility, and only when account
        // completion data is present; a null customer changes nothing.
        viewModel.currentCustomer.observe(viewLifecycleOwner) { customerModel ->
            customerModel?.person?.accountCompletion?.let { accountCompletion ->
                val accountSetupView = fragmentBinding.accountSetupView
                accountSetupView.visibility = if (!accountCompletion.isAccountSetupCompleted()) View.VISIBLE else View.GONE
                accountSetupView.setOnClickListener { openAccountSetup() }
                val mapChoosersLayout = fragmentBinding.root.findViewById<View>(R.id.map_choosers_container)
                if (mapChoosersLayout != null) {
                    mapChoosersLayout.visibility = if (fragmentBinding.accountSetupView.visibility != View.GONE) View.GONE else View.VISIBLE
                }
            }
        }

        viewModel.errorMessageAccount.observe(viewLifecycleOwner) {
            updateAccountSetupBanners(repository.accountRepository.currentCustomer)
        }

        viewModel.pressureLines.observe(viewLifecycleOwner) {
            onPressureLinesResult(it)
        }

        viewModel.errorMessageLinesPressure.observe(viewLifecycleOwner) {
            onPressureLinesError(this, it)
        }

        // Runs the completion callback that came with the order, with its confirmation JSON.
        viewModel.orderConfirmation.observe(viewLifecycleOwner) {
            it.doOnCompletedLocal?.invoke(it.orderConfirmationJson)
        }

        viewModel.googleMapsObjects.observe(viewLifecycleOwner) {
            onMapObjectsLoaded(it)
        }

        // Hides the loading indicator shown in onMapMoved before reporting the error.
        viewModel.errorMapProcesses.observe(viewLifecycleOwner) {
            fragmentBinding.markersLoadingProgress.visibility = View.GONE
            onError(it)
        }

        viewModel.parkingItemsInfo.observe(viewLifecycleOwner) {
            handlePosPreselection(it.tariffTypeCount, it.isParkingItemsNullOrEmpty, activity.isReservationAvailable())
        }

        viewModel.catalog.observe(viewLifecycleOwner) { productList: ProductList ->
            onProductListLoaded(activity, this, productList)
        }

        updateFiltersButton(activity)
        setupParkingPressureButton(activity)

        // The state starts at Unavailable, whatever the default filter; the next map move calls
        // updateParkingPressure and corrects it.
        applyParkingPressureState(ParkingPressureState.Unavailable)

        val isPostPaymentCountry = MigrationUtils.isPostPaymentCountry(activity)
        if (isPostPaymentCountry) {
            val customer = repository.accountRepository.currentCustomer
            if (customer != null) {
                updateAccountSetupBanners(customer)
                // Refreshes the banners now and again after account completion is fetched. The
                // callback reuses the customer captured here.
                activity.getAccountCompletion { updateAccountSetupBanners(customer) }
            }
        }
        // When the activity was opened with an expired email verification flag and the email is
        // still not verified, the verification screen opens at once.
        if (activity.intent?.extras?.getBoolean("expired_email_verification", false) == true) {
            val customer = repository.accountRepository.currentCustomer
            if (customer?.person?.emailStatus != "verified") {
                openEmailVerificationSent()
            }
        }
    }

    /**
     * On error the state falls back to Disabled or Unavailable depending on the radius, and the
     * result is logged.
     */
    private fun onPressureLinesError(fragment: ParkingMapFragment, result: HttpResult<*>?) {
        if (isPressureAvailable()) {
            applyParkingPressureState(ParkingPressureState.Disabled)
        } else {
            applyParkingPressureState(ParkingPressureState.Unavailable)
        }
        Log.e(fragment.javaClass.name, result.toString())
    }

    /**
     * Every state change goes through here, so the icon always matches parkingPressureState.
     */
    private fun applyParkingPressureState(state: ParkingPressureState) {
        parkingPressureState = state
        updateParkingPressureIcon()
    }

    private fun isPressureAvailable(): Boolean {
        // Pressure is available only when the outer radius is at most 2.0: 1.5 gives true, 2.5
        // gives false, and with no circle MAX_VALUE gives false.
        return (googleMapHelper.getCurrentCircleVision()?.outerCircleRadius ?: Double.MAX_VALUE) <= 2.0
    }

    /**
     * Without a logged-in login it returns and leaves the adapter as it was. A failed load passes
     * null, which leaves only the search entry, if enabled.
     */
    private fun loadRecentBookmarks() {
        val login: String = repository.accountRepository.currentCustomer?.login ?: return

        lifecycleScope.launchWhenStarted {
            val bookmarks: List<Bookmark>? = try {
                bookmarksRepository.getLastTwoBookmarks(login)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            val adapter = fragmentBinding.searchBookmarksRecycler.adapter as SearchBookmarksAdapter
            adapter.setItems(bookmarks)
        }
    }

    /**
     * Picks the order starter by category and sets the pick flow to Normal before any vehicle
     * choice. addPickVehicle switches it to Purchase when a choice is needed.
     */
    private fun startPurchaseFlow(pos: Pos) {
        val activity = getActivity() as? AbstractActivity ?: return
        currentlySelectedParking = pos
        vehiclePickFlow = VehiclePickFlow.Normal
        val purchaseFlow: (AbstractActivity, Pos, IdentifiedVehicle) -> Unit = when (pos.category) {
            PosCategory.ARRIVE -> ::initArrivePurchaseFlow
            PosCategory.PARK_BEE -> ::initParkbeePurchase
            else -> ::initOnStreetPurchaseFlow
        }
        // With the map vehicle field enabled, the selected vehicle is used, or the user picks one
        // and the purchase resumes through onNotification.
        if (uiParams.isVehicleFieldOnTheMapEnabled) {
            selectedVehicle?.let { purchaseFlow(activity, pos, it) }
                ?: addPickVehicle(activity, VehiclePickFlow.Purchase)
        } else {
            lifecycleScope.launch {
                val vehicles = flowbirdDBRepository.vehicleDao.getAllVehicles()
                // Without the field, a single stored vehicle or an existing selection starts the
                // order directly, and the selection is then cleared. With zero vehicles and no
                // selection, addPickVehicle opens the add-vehicle screen.
                if (vehicles.size == 1 || selectedVehicle != null) {
                    purchaseFlow(activity, pos, selectedVehicle ?: vehicles.first().toIdentifiedVehicle())
                    selectedVehicle = null
                } else {
                    addPickVehicle(activity, VehiclePickFlow.Purchase)
                }
            }
        }
    }

    override fun onNotification(id: Int, obj: Any?) {
        super.onNotification(id, obj)
        val activity = getActivity() as? MainActivity ?: return

        when (id) {
            // After a vehicle is chosen or changed, the field updates. If the pick began from a
            // purchase, the purchase restarts for currentlySelectedParking, which
            // startPurchaseFlow set earlier.
            0,
            1,
            -> {
                updateFavoriteVehicle(activity, obj as IdentifiedVehicle?)
                if (vehiclePickFlow == VehiclePickFlow.Purchase) {
                    startPurchaseFlow(currentlySelectedParking as Pos)
                }
            }
            NotificationCenter.ON_SEARCHED_POS_PICKED -> {
                val category = getString(R.string.firebase_analytics_categpry_user)
                val action = getString(R.string.firebase_analytics_action_select_location_by_search)
                trackEvent(category, action)

                val pos = obj as Pos
                if (pos.category == PosCategory.POI && pos.cls == PosClassType.ACCESSIBLE) {
                    showPmrLocationError()
                    return
                }

                viewMode = ViewMode.Map

                // In post-payment countries, an incomplete person is shown the pos details in
                // place of a direct purchase; the sheet's purchase action then applies
                // checkUserCompletingGas. The customer category is not consulted here.
                if (MigrationUtils.isPostPaymentCountry(activity)) {
                    val person = repository.accountRepository.currentCustomer?.person
                    val isCompleteCustomer = person?.let {
                        it.accountCompletion?.isAccountSetupCompleted() == true &&
                                it.emailStatus == "verified" &&
                                it.telephoneStatus == "verified"
                    }
                    if (isCompleteCustomer == false) {
                        googleMapHelper.moveCameraToRadius(LatLng(pos.objectLatitude, pos.objectLongitude), 0.8, false)
                        showPosDetails(pos)
                        return
                    }
                }

                startPurchaseFlow(pos)
            }
            NotificationCenter.ON_SEARCHED_POS_GROUP_PICKED -> {
                viewMode = ViewMode.Map
                BaseParkingMapFragment.onGroupPicked(googleMapHelper, obj as LatLonGroup, true)
            }
            NotificationCenter.ON_MAP_FILTERS_CHANGED -> {
                applyEventFromArguments(activity)
                updateParkingPressure()
                onBackFragmentPressed()
            }
            NotificationCenter.ON_RE_INIT_ON_STREET_ORDER -> {
                // A null pos is ignored. Otherwise the activity is reset before the order starts
                // again.
                val pos = obj as Pos? ?: return
                activity.applyInitialState(true)
                startPurchaseFlow(pos)
            }
            NotificationCenter.ON_CMI_DETAILS_CHOSE -> {
                // The catalog result comes back through the catalog observer into
                // onProductListLoaded.
                viewModel.getCatalog(obj as UserType, (activity.applicationContext as ApplicationParkeon).language)
            }
            NotificationCenter.ON_PREDICTED_POS_PICKED -> {
                // The cast also smart-casts obj to Pos for the following lines. The pick is
                // handled like a map tap and then zooms to 0.2 around the pos.
                obj as Pos
                onMapObjectClicked(obj)
                googleMapHelper.moveCameraToRadius(
                    LatLng(obj.objectLatitude, obj.objectLongitude),
                    0.2,
                    true
                )
            }
            NotificationCenter.ON_SELECTED_MAP_OBJECT_RESTORED -> {
                if (obj is Pos) {
                    showPosDetails(obj)
                }
            }
            NotificationCenter.ON_BOOKMARKS_UPDATED -> {
                loadRecentBookmarks()
            }
        }
    }

    /**
     * Handles productList results in the same way as onProductListLoaded.
     */
    private fun onProductCatalogLoaded(activity: MainActivity, fragment: ParkingMapFragment, products: ProductList) {
        NavigationUtils.treatCatalog(
            activity,
            products,
            MapActivityHelper.userTypes,
            repository.accountRepository
        )
    }

    /**
     * A horizontal strip whose list may begin with a null slot for the search entry, followed by
     * at most two bookmarks.
     */
    inner class SearchBookmarksAdapter : RecyclerView.Adapter<SearchBookmarksAdapter.ViewHolder>() {

        private val bookmarks = ArrayList<Bookmark?>()

        override fun getItemCount() = bookmarks.size
        override fun getItemViewType(position: Int) =
            if (bookmarks[position] != null) LIST_ITEM_BOOKMARK else LIST_ITEM_SEARCH

        @SuppressLint("NotifyDataSetChanged")
        fun setItems(bookmarks: List<Bookmark>?) {
            this.bookmarks.clear()

            if (uiParams.isMapAddressSearching) {
                this.bookmarks.add(null)
            }

            bookmarks?.takeIf { uiParams.isBookmarkEnabled }?.let { recentBookmarks ->
                if (recentBookmarks.isNotEmpty()) {
                    this.bookmarks += recentBookmarks.subList(fromIndex = 0, toIndex = recentBookmarks.size.coerceAtMost(2))
                }
            }

            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.updateUI(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            fun getView(@LayoutRes layoutRes: Int): View =
                LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)

            // Both view types inflate the same item layout and differ only in their holders.
            return when (viewType) {
                LIST_ITEM_SEARCH -> SearchViewHolder(getView(R.layout.horizontal_scroll_map_list_item))
                else -> BookmarkViewHolder2(getView(R.layout.horizontal_scroll_map_list_item))
            }
        }

        abstract inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            protected val icon: AppCompatImageView = view.findViewById(R.id.icon)
            protected val text: MTextView = view.findViewById(R.id.text)
            abstract fun updateUI(position: Int)
        }

        private inner class SearchViewHolder(view: View) : ViewHolder(view) {

            init {
                itemView.setOnClickListener {
                    screenManager?.goToFragment(
                        AddressSearchFragment::class.java.name,
                        AddressSearchFragment.createArguments(googleMapHelper.getCurrentCameraPosition()?.target),
                        false
                    )
                }
            }

            /**
             * The search entry fills the width when it is the only item and wraps its content when
             * bookmarks follow.
             */
            override fun updateUI(position: Int) {
                itemView.layoutParams.width =
                    if (bookmarks.size > 1) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
                icon.apply {
                    val searchDrawable: Drawable? = AppCompatResources.getDrawable(itemView.context, R.drawable.ic_search)
                    setImageDrawable(searchDrawable?.applyTintColorOnDrawable(uiParams.primaryIcon100))
                }
                text.text = getTranslatedString(
                    if (uiParams.isCombinedZoneAddressSearchFeatureEnabled) R.string.map_combined_search_field_placeholder_label
                    else R.string.general_search
                )
                text.applyTextColor(uiParams.inputHintTextColor)
            }
        }

        private inner class BookmarkViewHolder2(view: View) : ViewHolder(view) {

            init {
                itemView.setOnClickListener {
                    // adapterPosition can be RecyclerView.NO_POSITION while the layout changes, so
                    // the range check guards the list access.
                    val position = adapterPosition
                    if (position in 0 until itemCount) {
                        bookmarks[position]?.let { bookmark ->
                            viewModel.orderCreateFromBookmark(bookmark, false)
                        }
                    }
                }
            }

            override fun updateUI(position: Int) {
                if (position !in 0 until itemCount) {
                    return
                }

                val bookmark = bookmarks[position]
                icon.apply {
                    val bookmarksDrawable: Drawable? =
                        AppCompatResources.getDrawable(itemView.context, R.drawable.ic_bookmarks_active)
                    setImageDrawable(bookmarksDrawable?.applyTintColorOnDrawable(uiParams.primaryIcon100))
                }
                if (bookmark != null) {
                    // An empty label falls back to the whole concatenation, because ?: binds
                    // looser than +. For example, park code A1, pos label Main St and city Lyon
                    // give "A1 Main St, Lyon".
                    text.text = bookmark.label.takeIf { !it.isNullOrEmpty() }
                        ?: bookmark.parkCode + ' ' + bookmark.posLabel + ", " + bookmark.city
                }
                text.applyTextColor(uiParams.textAccentColor)
            }
        }
    }

    /**
     * Stores the confirmation in the account repository first, so the payment screen can read it.
     * Event fields become null when there is no event.
     */
    private fun goToOffStreetPayment(activity: AbstractActivity, orderConfirmation: OrderConfirmationJson, currentPos: Pos, event: Event?, userChosenParkingDuration: Long) {
        activity.repository.accountRepository.orderConfirmation = orderConfirmation

        val screenName = OffStreetPayForParkingFragment::class.java.canonicalName
        val eventName = event?.name
        val venueName = event?.venue?.name
        val startTime: Date? = DateUtils.getDateFromString(event?.startTime, event?.timezone)
        activity.goToFragment(screenName, OffStreetPayForParkingFragment.createArguments(currentPos, event, eventName, venueName, startTime, userChosenParkingDuration), false)
    }
}
