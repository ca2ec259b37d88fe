/*
 * Drives the parking map screen: it inflates the map layout, builds a GoogleMapHelper over the map
 * view, and turns map, location, menu and bottom-sheet callbacks into camera moves, object
 * selection and detail sheets. When the map is ready, the camera goes to the event venue if an
 * event is set. Otherwise a failed location-settings check sends it to the last saved camera or
 * the customer's default park facility. It then either runs the permission flow or hands over to
 * the subclass tutorial overlay. Filter flags and the last camera position and zoom live in shared
 * preferences. The firstLocationFound and nearestPosPreselected flags, which subclasses reach
 * through accessors, decide whether the first location fix may still move the camera.
 */
package group.flowbird.mpp.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.IntentSender
import android.graphics.Paint
import android.graphics.Typeface
import android.location.Location
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.edit
import androidx.core.graphics.ColorUtils
import androidx.core.provider.FontsContractCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import com.google.android.libraries.maps.GoogleMap
import com.google.android.libraries.maps.MapsInitializer
import com.google.android.libraries.maps.model.LatLng
import com.google.android.libraries.maps.model.MapStyleOptions
import com.google.android.libraries.maps.model.MarkerOptions
import com.google.android.libraries.places.api.model.Place
import com.google.android.material.tabs.TabLayout
import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.activities.OnBackFragmentPressedActivity
import group.flowbird.mpp.adapters.ParkingSearchAdapter
import group.flowbird.mpp.databinding.FragmentMapBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fragments.zone_code.ManualZoneEnterFragment
import group.flowbird.mpp.fragments.zone_code.TariffAreaCodesFragment
import group.flowbird.mpp.helpers.GoogleMapHelper
import group.flowbird.mpp.helpers.LocationHelper
import group.flowbird.mpp.map.HandleNoTouchWebView
import group.flowbird.mpp.model.customer.PersonModel
import group.flowbird.mpp.model.map.data.MapFiltersState
import group.flowbird.mpp.model.map.data.MapMiniFiltersState
import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.model.pojo.events.Event
import group.flowbird.mpp.model.pojo.map.LatLonGroup
import group.flowbird.mpp.model.pojo.map.ParkFacility
import group.flowbird.mpp.model.pojo.map.PromotionPos
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.map.pos.PosCategory
import group.flowbird.mpp.rest.UserErrorProvider
import group.flowbird.mpp.translation.SharedPreferencesManager
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.NavigationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.utils.parkeonSharedPreference
import group.flowbird.mpp.utils.toUTC
import group.flowbird.mpp.viewModel.filter.MapFilter
import group.flowbird.mpp.viewModel.filter.MapFiltersViewModel
import group.flowbird.mpp.viewModel.parkingmap.ParkingMapViewModel
import group.flowbird.mpp.views.CustomBottomSheet
import group.flowbird.mpp.views.CustomBottomSheet.BottomSheetState
import group.flowbird.mpp.views.infoMessages.MapInfoMessage
import group.flowbird.mpp.whitebranding.WhitebrandingTypefaceSpan
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnTabLayout
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.asDeferred
import java.nio.charset.StandardCharsets
import java.util.Date

/**
 * Implements the map helper, location, back-press and bottom-sheet listener contracts and passes
 * itself to GoogleMapHelper, startLocationUpdates and the bottom sheet. Subclasses must supply
 * initTutorialOverlay and can extend showBottomSheetDetails and moveToDefaultParkFacility.
 */
abstract class BaseParkingMapFragment :
    ScreenTrackAbstractFragment(),
    GoogleMapHelper.GoogleMapHelperCallback,
    LocationHelper.LocationCallback,
    OnBackFragmentPressedActivity.OnBackFragmentPressed,
    CustomBottomSheet.StateListener {

    protected enum class VehiclePickFlow {
        Normal,
        Purchase
    }

    /**
     * Only declared and defaulted here; parkingPressureState starts as Unavailable and subclasses
     * move it between states.
     */
    protected enum class ParkingPressureState {
        Unavailable,
        Disabled,
        Enabled,
        Loading
    }

    /**
     * setViewMode switches between these two modes, and a back press in list mode returns to Map
     * before any other back handling.
     */
    enum class ViewMode {
        ParkingsList, Map
    }

    /**
     * Assigned in onViewCreated, and only when the host is a MainActivity; onFirstLocationFound
     * checks isInitialized, while other members assume the helper exists.
     */
    internal lateinit var googleMapHelper: GoogleMapHelper
    /**
     * Set by selectObject and cleared by deselectObject, which also runs when the bottom sheet
     * reaches Hidden; its coordinates are the only selection state written by onSaveInstanceState.
     */
    internal var currentlySelectedParking: BaseGoogleMapObject? = null
    /**
     * Filled by readParkFacilities in onViewCreated, and read again in onMapReady once the
     * provider's loading job has finished.
     */
    protected lateinit var parkFacilities: List<ParkFacility>
    /**
     * Stays null unless branding enables map promotions.
     */
    protected var promotionPoses: List<PromotionPos>? = null
    /**
     * While non-null, location fixes neither update the list's distance origin nor move the
     * camera, the camera position is not saved, and onMapReady centres on the venue instead.
     */
    protected var event: Event? = null
    /**
     * Subclasses can override this to false so that showAutoHintMessage never creates a
     * MapInfoMessage.
     */
    open val isAutoHintAllowed = true

    /**
     * When true, the first location fix does not move the camera.
     */
    private var nearestPosPreselected = false
    /**
     * Becomes true in moveToLastSavedLocationAndZoom even when nothing was saved; after that the
     * first location fix no longer moves the camera, and onMapMoved starts saving the camera.
     */
    private var firstLocationFound = false
    /**
     * Only stored and exposed through accessors here.
     */
    private var initialSearchSucceed = false
    /**
     * Replaced by readParkFacilities with the stored radius in km, so 1.0 applies only until then.
     */
    protected var minParkFacilityRadius: Double = 1.0

    protected var viewMode = ViewMode.Map
    /**
     * Its callError stream is observed in onViewCreated and turned into a translated error
     * message.
     */
    protected val viewModel: ParkingMapViewModel by viewModels { viewModelFactory }

    /**
     * Its currentLocation is refreshed by onNewLocation, but only while no event is set.
     */
    protected val searchAdapter = ParkingSearchAdapter()

    protected var vehiclePickFlow = VehiclePickFlow.Normal

    /**
     * Read from MapFiltersViewModel on every access rather than cached, so the hiding predicates
     * see the current filters.
     */
    protected val enabledFilters: Set<MapFilter>
        get() = MapFiltersViewModel.getEnabledFilters()

    protected var parkingPressureState: ParkingPressureState = ParkingPressureState
        .Unavailable

    /**
     * Holds last_location, last_zoom and the per-filter flags; it is taken from the same
     * SharedPreferencesManager that changeFilters and resetFilters write to.
     */
    private val preferences =
        SharedPreferencesManager.getInstance().mAppPrefs

    /**
     * Both times start as the moment the fragment is constructed, converted by toUTC.
     */
    internal var startTimeUTC: Date = Date().toUTC()

    internal var endTimeUTC: Date = Date().toUTC()
        set(value) {
            field = value
        }

    /**
     * Null until showAutoHintMessage runs, so until then the info menu item does nothing.
     */
    private var infoMessage: MapInfoMessage? = null

    /**
     * A custom JVM name is needed because the protected var minParkFacilityRadius already
     * generates a JVM getter with the name getMinParkFacilityRadius.
     */
    @JvmName("readMinParkFacilityRadius")
    protected fun getMinParkFacilityRadius() = minParkFacilityRadius

    /**
     * Inflates without attaching to the container; fragmentBinding later casts the stored binding
     * back to this type.
     */
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentMapBinding.inflate(inflater, container, false)
    }

    protected val fragmentBinding: FragmentMapBinding
        get() = binding as FragmentMapBinding

    /**
     * Returns before anything else when the host is not a MainActivity, which leaves
     * googleMapHelper uninitialised and the list without an adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = getActivity() as? MainActivity ?: return

        viewModel.callError.observe(
            viewLifecycleOwner,
            ::onUserErrorReceived
        )

        // Binding
        val binding = fragmentBinding

        val topToolbarBinding = binding.toolbar
        activity.setDefaultToolbar(topToolbarBinding.root)

        binding.parkingSearchView.header.root.text =
            getTranslatedString(R.string.map_pos_list_screen_title)
        binding.parkingSearchView.header.root.applyTextColor(uiParams.black100)

        // Runs before the map helper is created, so the facility list and radius are already set
        // when the helper is built.
        readParkFacilities(activity)

        // Map
        googleMapHelper = GoogleMapHelper(
            activity = activity,
            mapView = view.findViewById(R.id.map_view),
            mapHelperCallback = this,
            savedInstanceState = savedInstanceState,
            lifecycleOwner = this
        )

        // List
        val recyclerView = binding.parkingSearchView.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = searchAdapter

        // Model
        // Promotion PoS are loaded only when the branding enables them; otherwise the list stays
        // null.
        promotionPoses = if (uiParams.isMapPromotionEnabled) PromotionPos.promotionPoses
        else null

        // The markers spinner is tinted here and hidden when MAP_MARKERS_ADDING_FINISHED arrives
        // in onNotification.
        val markersDrawable = binding.markersLoadingProgress.indeterminateDrawable
        markersDrawable.applyTintColorOnDrawable(uiParams.themeColor)
    }

    /**
     * Called from onMapReady when the tutorial must be shown instead of the permission flow; an OK
     * result delivered through startTutorialActivityForResult continues with
     * checkLocationPermissionsAndStart.
     */
    abstract fun initTutorialOverlay(activity: AbstractActivity)

    /**
     * Hides the bottom sheet first, then opens either the tariff-area code list or manual zone
     * entry, depending on the branding flag.
     */
    private fun onZoneEnterClick(view: View) {
        fragmentBinding.bottomSheet.setState(CustomBottomSheet.BottomSheetState.Hidden)
        if (uiParams.isZoneEnterListEnabled) {
            openTariffAreaCodes()
        } else {
            openManualZoneEnter()
        }
    }

    /**
     * With permission granted, location updates start. When it is denied and no event is set, the
     * camera falls back to the saved camera or the default facility. The auto hint is offered in
     * both cases.
     */
    private fun checkLocationPermissionsAndStart() {
        doAfterLocationPermissionsGranted { permissionsGranted ->
            if (permissionsGranted) {
                startLocationUpdates(this)
            } else {
                if (getEvent() == null) {
                    moveToDefaultParkFacility()
                }
            }
            showAutoHintMessage()
        }
    }

    /**
     * Every item handled here returns false. The zoneEnter item has no action of its own because
     * its action view gets a click listener in onCreateOptionsMenu.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.map -> {
                setViewMode(ViewMode.Map)
                false
            }

            R.id.search -> {
                setViewMode(ViewMode.ParkingsList)
                false
            }

            R.id.info -> {
                infoMessage?.showHideExplanationMessage()
                false
            }

            R.id.zoneEnter -> {
                false
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // default set of filters are different depending on app
        setDefaultFilters()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val searchItem = menu.findItem(R.id.search)

        // The list-view entry exists only when branding enables the list view.
        searchItem?.isVisible = uiParams.isMapListViewEnabled

        super.onPrepareOptionsMenu(menu)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the selected object's LatLng is saved, or null when nothing is selected;
        // onViewStateRestored maps it back to the closest visible object.
        outState.putParcelable(
            SELECTED_ITEM_COORDINATES,
            currentlySelectedParking?.let {
                LatLng(
                    it.objectLatitude,
                    it.objectLongitude
                )
            }
        )
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        val parkingSavedPosition =
            savedInstanceState?.getParcelable<LatLng>(SELECTED_ITEM_COORDINATES)

        // The lookup runs in a coroutine tied to the fragment's lifecycle, and its result is
        // broadcast as ON_SELECTED_MAP_OBJECT_RESTORED rather than selected here.
        // closestObjectHidingPredicate keeps filtered objects and POI PoS out of the match.
        parkingSavedPosition?.let {
            lifecycleScope.launch {
                googleMapHelper.getClosestObjectToLocationAsync(
                    it.latitude,
                    it.longitude,
                    ::closestObjectHidingPredicate
                ).also {
                    NotificationCenter.notify(NotificationCenter.ON_SELECTED_MAP_OBJECT_RESTORED, it)
                }
            }
        }

    }

    override fun onNotification(id: Int, obj: Any?) {
        super.onNotification(id, obj)
        when (id) {
            NotificationCenter.ON_ADDRESS_PREDICTION_PICKED -> {
                // Returns from the list view to the map before the camera moves to the picked
                // place.
                onBackFragmentPressed()
                val place = obj as Place
                // A place viewport wins. Without one, the camera centres on the place point with a
                // 0.8 km radius, and it stays put when both are missing.
                place.viewport?.let {
                    googleMapHelper.moveCameraToBounds(it, true)
                } ?: place.latLng?.let {
                    googleMapHelper.moveCameraToRadius(
                        location = it,
                        radiusInKM = 0.8,
                        isAnimated = true
                    )
                }
            }

            NotificationCenter.ON_PARK_FACILITY_PICKED -> {
                val parkFacility = obj as ParkFacility
                val latLng =
                    LatLng(
                        parkFacility.latitude,
                        parkFacility.longitude
                    )
                // Moves without animation, framing the facility by its own radius.
                googleMapHelper.moveCameraToRadius(latLng, parkFacility.radius, false)
            }

            NotificationCenter.MAP_MARKERS_ADDING_FINISHED -> {
                (binding as FragmentMapBinding?)?.markersLoadingProgress?.visibility = View.GONE
            }
        }
    }

    override fun onLocationStatusChanged(isAvailable: Boolean) {
    }

    /**
     * In list mode a back press only switches to the map. In map mode the activity finishes when
     * the last fragment in its stack is a map fragment, and otherwise the back stack is popped.
     */
    override fun onBackFragmentPressed() {
        if (viewMode != ViewMode.Map) {
            setViewMode(ViewMode.Map)
        } else {
            val activity = activity as MainActivity? ?: return
            // Leave the app when the map is the last screen, else go back
            if (activity.getCurrentFragmentsInStack().last() is BaseParkingMapFragment) {
                activity.finish()
            } else {
                activity.supportFragmentManager.popBackStack()
            }
        }
    }

    /**
     * Styles the tab layout, appends one tab per title and then applies the branding font to every
     * tab, including any that already existed. The font arrives through a callback, so tab text
     * changes after this method returns.
     */
    protected fun initBottomSheetTabs(tabLayout: TabLayout, tabTitles: Array<String>): TabLayout {
        with(tabLayout) {
            setBackgroundColor(uiParams.subViewBGColor)
            // setAlphaComponent takes 0 to 255, so an alpha of 50 gives an indicator at about 20%
            // opacity of the separator colour.
            applyColorOnTabLayout(
                indicatorColor = ColorUtils.setAlphaComponent(uiParams.separatorColor, 50),
                selectedTextColor = uiParams.secondaryThemeColor,
                textColor = uiParams.secondaryThemeColor
            )
            tabTitles.forEach { tabTitle ->
                addTab(newTab().setText(tabTitle))
            }

            for (i in 0 until this.tabCount) {
                val tab = getTabAt(i)
                if (tab != null) {
                    fontManager.getFont(uiParams.fontFamily, null, null, object :
                        FontsContractCompat.FontRequestCallback() {
                        override fun onTypefaceRetrieved(typeface: Typeface?) {
                            super.onTypefaceRetrieved(typeface)
                            val fontSpan = SpannableString(tab.text)
                            typeface?.let {
                                val typefaceSpanFamily = WhitebrandingTypefaceSpan(uiParams.fontFamily, it)
                                // When the typeface is null no span is added, and the tab still
                                // receives a plain SpannableString copy of its text.
                                fontSpan.setSpan(
                                    typefaceSpanFamily,
                                    0,
                                    fontSpan.length,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                            }
                            tab.text = fontSpan
                        }
                    })
                }
            }
        }
        return tabLayout
    }

    /**
     * Returns true for objects that must be skipped: anything the current filters hide plus PoS in
     * the POI category. As a result, a restored selection never lands on a point of interest.
     */
    internal fun closestObjectHidingPredicate(googleMapObject: BaseGoogleMapObject) =
        filtersHidingPredicate(googleMapObject) /* PoS and parking facilities could be filtered by user */
                || (googleMapObject is Pos && googleMapObject.category ==
                PosCategory.POI)

    /**
     * Chooses between the mini and full filter rules each time it is read, and the returned lambda
     * reads enabledFilters again on every call.
     */
    protected val filtersHidingPredicate: (BaseGoogleMapObject) -> Boolean
        get() = if (uiParams.isMapFilteringScreenMiniStyle) {
            { MapMiniFiltersState.hidingPredicate(it, enabledFilters) }
        } else {
            { MapFiltersState.hidingPredicate(it, enabledFilters) }
        }

    override fun onResume() {
        super.onResume()
        // Location updates are bound to resume and pause, so no fixes arrive while the fragment is
        // paused.
        startLocationUpdates(this)
    }

    override fun onPause() {
        super.onPause()
        stopLocationUpdates(this)
    }

    override fun onNewLocation(location: Location) {
        // With an event shown, the list keeps measuring distances from its previous origin.
        if (event == null) {
            searchAdapter.currentLocation =
                LatLng(
                    location.latitude,
                    location.longitude
                )
        }
    }

    override fun onFirstLocationFound(location: Location) {
        // The camera follows the first fix only when the helper exists, no event is set, no
        // nearest PoS was preselected, no earlier first location was recorded and the helper
        // reports the map ready to move.
        if (this::googleMapHelper.isInitialized
            && event == null
            && !nearestPosPreselected
            && !firstLocationFound
            && googleMapHelper.isMapReadyToMove()
        ) {
            moveToCurrentLocation(
                LatLng(
                    location.latitude,
                    location.longitude
                )
            )
        }
    }

    /**
     * The facilities kept on the device and the largest facility radius, read in km, with 1 km as the
     * default when it was never stored.
     */
    private fun readParkFacilities(activity: AbstractActivity) {
        // The value is stored as a Float and widened to Double, so a stored 2.5F becomes 2.5.
        minParkFacilityRadius = activity.parkeonSharedPreference.getFloat(
            "biggest_park_facility_radius_km_pref_key",
            1F
        ).toDouble()
        parkFacilities = activity.parkFacilityProvider.readParkFacilityList()
    }

    /**
     * Prefers the saved camera. Only without one does it use the current customer's default park
     * facility, and it returns silently when the customer, person or facility is missing.
     */
    protected open fun moveToDefaultParkFacility() {
        if (!moveToLastSavedLocationAndZoom()) {
            val person: PersonModel =
                (repository.accountRepository.currentCustomer ?: return).person ?: return
            val defaultFacility = person.defaultParkFacility

            defaultFacility?.let {
                googleMapHelper.getCurrentCameraPosition()
                googleMapHelper.moveCameraToRadius(
                    location = LatLng(
                        defaultFacility.latitude,
                        defaultFacility.longitude
                    ),
                    radiusInKM = defaultFacility.radius,
                    isAnimated = true
                )
            }
        }
    }

    /**
     * Marks the first location as found even when it returns false, so later fixes no longer move
     * the camera automatically. last_location is read as "lat,lng": "10.5,20.25" becomes
     * LatLng(10.5, 20.25). A last_zoom of -1, the default, means no zoom was saved, and the method
     * then returns false.
     */
    protected fun moveToLastSavedLocationAndZoom(): Boolean {
        setFirstLocationFound(true)
        val lastKnownCamera = preferences.getString("last_location", null)?.let {
            val loc = it.split(",")
            LatLng(loc.first().toDouble(), loc.last().toDouble())
        }

        val lastZoom = preferences.getFloat("last_zoom", -1F).let { if (it >= 0) it else null }

        return if (lastKnownCamera != null && lastZoom != null) {
            googleMapHelper.moveCameraToZoom(lastKnownCamera, lastZoom, true)
            true
        } else {
            false
        }
    }

    /**
     * Inflating the menu resets the screen to map mode. The zone entry item is shown per branding,
     * and its custom action view is tinted and wired to onZoneEnterClick.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.parking_map_menu, menu)

        setViewMode(ViewMode.Map)

        val zoneEnter = menu.findItem(R.id.zoneEnter)
        zoneEnter?.isVisible = uiParams.isZoneEnterFeatureEnabled

        val actionView = zoneEnter?.actionView

        actionView?.let { view ->

            val navBarActionColor = uiParams.navBarActionColor

            view.findViewById<ImageView>(R.id.zoneCodeImageView)
                ?.applyColor(navBarActionColor)

            view.findViewById<TextView>(R.id.zoneCodeTextView)
                ?.applyColor(navBarActionColor)

            view.findViewById<LinearLayout>(R.id.zoneCodeView)
                ?.setOnClickListener(::onZoneEnterClick)
        }
    }

    /**
     * The JVM name avoids a clash with the setter generated for the protected var viewMode, which
     * has the same signature.
     */
    @JvmName("showViewMode")
    protected fun setViewMode(viewMode: ViewMode) {
        val fragmentBinding = this.fragmentBinding

        this.viewMode = viewMode

        when (viewMode) {
            ViewMode.Map -> {
                // The keyboard is hidden only while the fragment is visible.
                if (isFragmentVisible()) {
                    hideSoftKeyboard()
                }
                fragmentBinding.parkingSearchView.root.visibility = View.GONE
                // In map mode the map item is hidden and the search item follows the list-view
                // flag; list mode inverts both.
                fragmentBinding.toolbar.root.menu?.findItem(R.id.map)?.isVisible = false
                fragmentBinding.toolbar.root.menu?.findItem(R.id.search)?.isVisible =
                    uiParams.isMapListViewEnabled
            }

            ViewMode.ParkingsList -> {
                fragmentBinding.parkingSearchView.root.visibility = View.VISIBLE
                fragmentBinding.toolbar.root.menu?.findItem(R.id.map)?.isVisible = true
                fragmentBinding.toolbar.root.menu?.findItem(R.id.search)?.isVisible = false
            }
        }
    }

    protected fun isNearestPosPreselected() = nearestPosPreselected

    protected fun isInitialSearchSucceed() = initialSearchSucceed

    protected fun setInitialSearchSucceed(initialSearchSucceed: Boolean) {
        this.initialSearchSucceed = initialSearchSucceed
    }

    /**
     * The write and read JVM names avoid clashes with the getEvent and setEvent accessors
     * generated for the protected var event.
     */
    @JvmName("writeEvent")
    protected fun setEvent(event: Event?) {
        this.event = event
    }

    @JvmName("readEvent")
    protected fun getEvent(): Event? {
        return this.event
    }

    /**
     * Returns at once when the host is not a NoTitleActivity. When Play services are missing, it
     * shows a message and returns before the final location-update start.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        val activity = activity as? NoTitleActivity ?: return
        try {
            MapsInitializer.initialize(activity)

            googleMap.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    activity, R.raw.map_style
                )
            )

            // The venue counts only when both latitude and longitude are present.
            val eventPosition = event?.venue?.let { venue ->
                venue.latitude?.let { lat ->
                    venue.longitude?.let { lng ->
                        LatLng(lat, lng)
                    }
                }
            }

            if (eventPosition != null) {
                googleMapHelper.moveCameraToRadius(
                    location = eventPosition,
                    radiusInKM = 0.8,
                    isAnimated = true
                )

                val eventPin = AppCompatResources.getDrawable(activity, R.drawable.events_pin)

                eventPin?.let {
                    val eventMarker =
                        ParkeonUtils.drawableToBitmap(
                            it,
                            it.intrinsicWidth,
                            it.intrinsicHeight
                        )

                    // An anchorV of 1 puts the bottom edge of the pin bitmap on the venue
                    // position.
                    googleMapHelper.setMainLocationMarker(
                        location = eventPosition,
                        bitmap = eventMarker,
                        anchorV = 1F
                    )
                }
            } else {
                // Without an event, the camera moves here only when the location-settings check
                // fails. When settings are fine, positioning is left to the first location fix.
                lifecycleScope.launch {
                    val locationException = checkLocationSettingsAsync(activity).await()
                    if (locationException != null) {
                        // The customer's default park facility is known once the list is in.
                        activity.parkFacilityProvider.loading?.join()
                        // So are the facilities and the largest radius that the map draws from afar.
                        readParkFacilities(activity)
                        moveToDefaultParkFacility()
                    }
                }
            }

            // The tutorial flag is stored per customer by prefixing the key with the login.
            val isTutorialShownKey =
                "${
                    repository.accountRepository.currentCustomer?.login
                }group.flowbird.mpp.flowbird.is_tutorial_shown"

            val showTutorial =
                arguments?.getBoolean("is_show_tutorial_arg", false) == true
            val isTutorialShown =
                activity.parkeonSharedPreference.getBoolean(isTutorialShownKey, false)

            // The tutorial argument forces the overlay. Without it, the overlay appears only when
            // tutorials are enabled and not yet shown, e.g. argument false, enabled and not shown
            // leads to initTutorialOverlay.
            if (!showTutorial && (!uiParams.isTutorialEnabled || isTutorialShown)) {
                checkLocationPermissionsAndStart()
            } else {
                initTutorialOverlay(activity)
            }
        } catch (mapsException: GooglePlayServicesNotAvailableException) {
            mapsException.printStackTrace()
            displayMessage(getTranslatedString(R.string.general_google_play_needed))
            return
        }

        if (checkLocationPermissions(activity)) {
            startLocationUpdates(this)
        }
    }

    /**
     * Moves the camera to the given location, or to the last known user location
     */
    private fun moveToCurrentLocation(
        argLocation: LatLng? = null
    ) {
        // The explicit location wins over the helper's last fix. The camera frames a 0.2 km radius
        // and does not move when neither is available.
        val currentLocation =
            argLocation ?: locationHelper?.lastLocation?.let {
                LatLng(it.latitude, it.longitude)
            }
        currentLocation?.let {
            googleMapHelper.moveCameraToRadius(
                location = it,
                radiusInKM = 0.2,
                isAnimated = true
            )
        }
    }

    /**
     * Saves the camera position and zoom once the first location is known and no event is shown
     */
    override fun onMapMoved(
        isMovedFarEnough: Boolean,
        isZoomChanged: Boolean,
        location: LatLng?
    ) {
        if (firstLocationFound && event == null) {
            preferences.edit {
                // Written as "lat,lng" so that moveToLastSavedLocationAndZoom can split it on the
                // comma; the zoom is saved only when the helper reports one.
                putString("last_location", "${location?.latitude},${location?.longitude}")
                googleMapHelper.getCurrentZoom()?.let {
                    putFloat("last_zoom", it.toFloat())
                }
            }
        }
    }

    /**
     * Each filter's flag is stored under its toString key in the app preferences, and all pairs
     * are written in one edit.
     */
    protected fun changeFilters(filterEnabledPair: List<Pair<MapFilter, Boolean>>) {
        SharedPreferencesManager.getInstance().mAppPrefs.edit {
            filterEnabledPair.forEach { (filter, value) ->
                putBoolean(filter.toString(), value)
            }
        }
    }

    private fun setDefaultFilters() {
        // The presence of the PARKING_PRESSURE key marks that defaults were written once, so
        // choices made later are not overwritten. Every MapFilter gets an explicit value: with
        // only pressure and on-street enabled by default, those two are true and all others false.
        if (!preferences.contains(MapFilter.PARKING_PRESSURE.toString())) {
            val defaultEnabledFilters = mutableSetOf<MapFilter>().apply {
                if (uiParams.isParkingPressureEnabledByDefault) {
                    add(MapFilter.PARKING_PRESSURE)
                }
                if (uiParams.isOnStreetFilterEnabledByDefault) {
                    add(MapFilter.ON_STREET)
                }
                if (uiParams.isOffstreetFilterEnabledByDefault) {
                    add(MapFilter.OFF_STREET)
                }
                if (uiParams.garageFilterEnabledByDefault) {
                    add(MapFilter.GARAGE)
                }
            }

            preferences.edit {
                MapFilter.values().forEach {
                    putBoolean(it.toString(), defaultEnabledFilters.contains(it))
                }
            }
        }
    }

    /**
     * Writes false for every filter; because the PARKING_PRESSURE key stays present,
     * setDefaultFilters will not restore the defaults afterwards.
     */
    protected fun resetFilters() {
        SharedPreferencesManager.getInstance().mAppPrefs.edit {
            MapFilter.values().forEach {
                putBoolean(it.toString(), false)
            }
        }
    }

    /**
     * True only when on-street is enabled and off-street is not: ON_STREET alone gives true, both
     * give false, and neither gives false.
     */
    protected fun isReservationsDisabled(): Boolean = if (enabledFilters.contains(MapFilter.ON_STREET)) {
        !enabledFilters.contains(MapFilter.OFF_STREET)
    } else {
        false
    }

    /**
     * The previous object is deselected first so that its marker is redrawn. In both methods,
     * updateObjectMarker runs after currentlySelectedParking has been changed.
     */
    protected fun selectObject(baseGoogleMapObject: BaseGoogleMapObject) {
        deselectObject()

        currentlySelectedParking = baseGoogleMapObject

        googleMapHelper.updateObjectMarker(baseGoogleMapObject)
    }

    protected fun deselectObject() {
        // The old object is kept in a local because the field is cleared before its marker is
        // redrawn.
        val selectedParking = currentlySelectedParking

        currentlySelectedParking = null

        selectedParking?.let {
            googleMapHelper.updateObjectMarker(it)
        }
    }

    protected fun getFirstLocationFound() = firstLocationFound

    protected fun setFirstLocationFound(firstLocationFound: Boolean) {
        this.firstLocationFound = firstLocationFound
    }

    protected fun getCurrentlySelectedParking(): BaseGoogleMapObject? = currentlySelectedParking

    protected fun setCurrentlySelectedParking(currentlySelectedParking: BaseGoogleMapObject?) {
        this.currentlySelectedParking = currentlySelectedParking
    }

    protected fun setNearestPosPreselected(nearestPosPreselected: Boolean) {
        this.nearestPosPreselected = nearestPosPreselected
    }

    @JvmName("writeMinParkFacilityRadius")
    protected fun setMinParkFacilityRadius(minParkFacilityRadius: Double) {
        this.minParkFacilityRadius = minParkFacilityRadius
    }

    /**
     * Selects the object and builds the sheet content, but does not put it into the sheet; the
     * caller receives the view and is expected to place it.
     */
    @SuppressLint("InflateParams")
    protected open fun showBottomSheetDetails(
        context: Context,
        googleMapObject: BaseGoogleMapObject
    ): View {
        selectObject(googleMapObject)

        val bottomSheetContent =
            LayoutInflater.from(context).inflate(R.layout.bottom_sheet_fill, null, false)

        val swipeHandle = bottomSheetContent.findViewById<View>(R.id.swipe_handle)
        val handleText = bottomSheetContent.findViewById<MTextView>(R.id.text_handle)

        handleText?.apply {
            applyTextColor(uiParams.themeColor)
            text = getTranslatedString(R.string.reservation_garage_details_bottom_sheet_swipe_up_link_text)
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }

        // Either a text link or the swipe handle shows/hides the details
        if (uiParams.isDetailsShowHideLinkEnabled) {
            handleText?.visibility = View.VISIBLE
            swipeHandle.visibility = View.GONE
        } else {
            handleText?.visibility = View.GONE
            swipeHandle.visibility = View.VISIBLE
        }

        val binding = fragmentBinding

        handleText?.setOnClickListener {
            onBottomSheetHandleClick(binding, it)
        }

        val closeButton = bottomSheetContent.findViewById<View>(R.id.close_button)
        closeButton.setOnClickListener {
            onBottomSheetCloseClick(binding, it)
        }

        // Registering the listener makes a Hidden state deselect the object through onNewState.
        binding.bottomSheet.apply {
            stateListener = this@BaseParkingMapFragment
        }

        return bottomSheetContent
    }

    /**
     * Returns null without an AbstractActivity host; the route button is shown only when
     * navigation to PoS is enabled.
     */
    @SuppressLint("InflateParams")
    protected fun getOnStreetButton(
        obj: BaseGoogleMapObject,
        continueAction: () -> Unit
    ): View? {
        val activity = getActivity() as AbstractActivity? ?: return null
        val view =
            LayoutInflater.from(activity).inflate(R.layout.onstreet_bottom_sheet_buttons, null, false)
        val textRouteButton = view.findViewById<TextView>(R.id.route_button_label)
        val imageRouteButton = view.findViewById<ImageView>(R.id.route_button_image)
        val containerRouteButton = view.findViewById<ViewGroup>(R.id.route_button_bg)
        val buttonRoute = view.findViewById<ViewGroup>(R.id.route_button)
        val continueButton = view.findViewById<Button>(R.id.btn_continue)
        val buttonsColor = uiParams.buttonsThemeColor

        continueButton.applyColorOnButton(buttonsColor)
        continueButton.applyTextColor(uiParams.primaryButton100)
        imageRouteButton.applyTintColorOnImageView(buttonsColor)
        textRouteButton.applyTextColor(buttonsColor)

        if (uiParams.isNavigationToPosEnabled) {
            containerRouteButton.visibility = View.VISIBLE
            containerRouteButton.background = UiParamsSetter.getBorderBackgroundDrawable(
                activity,
                uiParams.themeColor,
                uiParams.subViewBGColor
            )

            buttonRoute.setOnClickListener {
                onNavigateClick(activity, obj, it)
            }
        } else {
            containerRouteButton.visibility = View.GONE
        }

        // Continue is hidden only for PoS in the POI category; any other object, including those
        // that are not Pos, keeps it visible.
        continueButton.visibility =
            when ((obj as? Pos)?.category?.categoryName) {
                PosCategory.POI.categoryName -> View.GONE
                else -> View.VISIBLE
            }

        continueButton.setOnClickListener {
            onContinueClick(continueAction, it)
        }

        // In post-payment countries, Continue is enabled only for a completed account with
        // verified email and phone, or for an EMPLOYEE customer. Without a customer or person it
        // is disabled.
        if (MigrationUtils.isPostPaymentCountry(activity)) {
            val currentCustomer = activity.flowbirdRepository.accountRepository.currentCustomer

            val isEnabled = currentCustomer?.person?.let { person ->
                (person.accountCompletion?.isAccountSetupCompleted() == true
                        && person.emailStatus == "verified"
                        && person.telephoneStatus == "verified")
                        || currentCustomer.customerCategory == CustomerCategory.EMPLOYEE
            }
            continueButton.isEnabled = isEnabled == true
        }

        return view
    }

    /**
     * Toggles between Collapsed and Expanded; in any other state the click does nothing.
     */
    private fun onBottomSheetHandleClick(binding: FragmentMapBinding, view: View) {
        when (binding.bottomSheet.currentState) {
            BottomSheetState.Collapsed -> binding.bottomSheet.setState(BottomSheetState.Expanded)
            BottomSheetState.Expanded -> binding.bottomSheet.setState(BottomSheetState.Collapsed)
            else -> {}
        }
    }

    private fun onNavigateClick(context: AbstractActivity, googleMapObject: BaseGoogleMapObject, view: View) {
        // Opens a driving route to the object's coordinates.
        NavigationUtils.showGoogleMapsWithRouteTo(
            context,
            googleMapObject.objectLatitude,
            googleMapObject.objectLongitude,
            NavigationUtils.NavigationMode.DRIVING
        )
    }

    private fun onContinueClick(continueAction: () -> Unit, view: View) {
        continueAction()
    }

    private fun onBottomSheetCloseClick(binding: FragmentMapBinding, view: View) {
        binding.bottomSheet.setState(BottomSheetState.Hidden)
    }

    /**
     * Hiding the sheet by any means clears the selection and redraws that marker.
     */
    override fun onNewState(newState: BottomSheetState) {
        if (newState == BottomSheetState.Hidden) {
            deselectObject()
        }
    }

    @SuppressLint("InflateParams")
    protected fun showPromotionBottomDetails(activity: Activity, promotionPos: PromotionPos) {
        with(LayoutInflater.from(context).inflate(R.layout.promotion_bottom_sheet, null, false)) {
            val primaryText = findViewById<TextView>(R.id.primary_text)
            val secondaryText = findViewById<TextView>(R.id.text)
            val closeArrow = findViewById<ImageView>(R.id.close_button)
            val actionButton = findViewById<AppCompatImageView>(R.id.getItButton)

            closeArrow.setOnClickListener(::onPromotionCloseClick)
            with(primaryText) {
                // The title format receives the target name first and the translated promotion
                // title second.
                text = context.getString(R.string.promotion_title).
                    format(promotionPos.targetName,
                        getTranslatedString(promotionPos.titleId))
                applyTextColor(uiParams.black100)
            }
            actionButton.setOnClickListener {
                onPromotionActionClick(promotionPos, it)
            }
            secondaryText.setCompoundDrawablesWithIntrinsicBounds(
                AppCompatResources.getDrawable(activity, promotionPos.launcherIconId),
                null, null, null
            )
            with(secondaryText) {
                applyTextColor(uiParams.black100)
            }

            val bottomSheet = fragmentBinding.bottomSheet

            bottomSheet.apply {
                setContent(this@with, null)
                stateListener = this@BaseParkingMapFragment
                setState(BottomSheetState.Expanded)
            }
        }
    }

    private fun onPromotionCloseClick(view: View) {
        fragmentBinding.bottomSheet.setState(BottomSheetState.Hidden)
    }

    private fun onPromotionActionClick(promotionPos: PromotionPos, view: View) {
        // The tap is tracked before the store page for the promotion package opens.
        trackEvent(getString(R.string.firebase_analytics_action_map_promotion), null)
        screenManager?.goToPlayMarket(promotionPos.promotionPackage)
    }

    /**
     * Supplies no custom marker options at this level.
     */
    override fun getMarkerOptions(googleMapObject: BaseGoogleMapObject): MarkerOptions? {
        return null
    }

    private fun openTariffAreaCodes() {
        val bundle = Bundle()
        screenManager?.goToFragment(
            TariffAreaCodesFragment::class.java.canonicalName, bundle, false
        )
    }

    private fun openManualZoneEnter() {
        screenManager?.goToFragment(ManualZoneEnterFragment::class.java.canonicalName, null, false)
    }

    /**
     * Needs the fragment's view. Each call creates a new MapInfoMessage and keeps it for the info
     * menu item, even when the message is not shown automatically.
     */
    private fun showAutoHintMessage() {
        if (isAutoHintAllowed) {
            view?.let { noNull ->
                MapInfoMessage(requireActivity(), noNull, uiParams).also {
                    infoMessage = it
                }.showMessageIfItNeedShowAutomatically()
            }
        }
    }

    /**
     * Without location permission, it asks the user and restarts the permission flow on
     * confirmation. With permission, the settings check decides whether to move to the current
     * location, show the system resolution dialog or ask for location by toast.
     */
    protected val currentLocationButtonAction: () -> Unit = {
        val activity = getActivity() as AbstractActivity?
        if (activity != null) {
            if (!checkLocationPermissions(activity)) {
                showAlertDialog(
                    null,
                    R.string.general_location_turnoff,
                    false,
                    { _, _ ->
                        checkLocationPermissionsAndStart()
                        dismissAlertDialog()
                    },
                    null
                )
            } else {
                lifecycleScope.launch {
                    // A null result means the settings are satisfied. An ApiException with any
                    // other status code does nothing, and exceptions of other types are only
                    // logged.
                    when (val checkResult =
                        checkLocationSettingsAsync(activity).await()) {
                        null -> moveToCurrentLocation()
                        is ApiException -> when (checkResult.statusCode) {
                            LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                                try {
                                    // Show the system dialog that lets the user enable location
                                    (checkResult as? ResolvableApiException)
                                        ?.startResolutionForResult(activity, Constants.RequestCode.LOCATION_SETTINGS_RESOLUTION_REQUEST)
                                } catch (sendEx: IntentSender.SendIntentException) {
                                    // Ignore the error.
                                }
                            }
                            LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                                // Location settings can't be fixed from here, so ask the user to enable location.
                                Toast.makeText(
                                    activity,
                                    getTranslatedString(R.string.general_android_location_enable),
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                        else -> Log.e(BaseParkingMapFragment::class.simpleName, checkResult.toString())
                    }
                }
            }
        }
    }

    /**
     * Registered as a field initialiser because AndroidX needs result launchers registered before
     * the fragment is created; result codes other than OK are ignored.
     */
    protected val startTutorialActivityForResult =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            when (result.resultCode) {
                RESULT_OK -> checkLocationPermissionsAndStart()
            }
        }

    /**
     * The settings task starts as soon as this is called. The Deferred completes with null on
     * success or with the thrown exception, so callers test for null rather than catch.
     */
    private fun checkLocationSettingsAsync(context: Context)
            : Deferred<Exception?> {
        val mLocationRequest: LocationRequest =
            LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        val builder: LocationSettingsRequest.Builder =
            LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest)
        val client: SettingsClient = LocationServices.getSettingsClient(context)
        val task: Task<LocationSettingsResponse> = client.checkLocationSettings(builder.build())
        return lifecycleScope.async {
            try {
                task.asDeferred().await()
                null
            } catch (exception: Exception) {
                exception
            }
        }
    }

    /**
     * Without permission it reports false without querying the location settings.
     */
    protected suspend fun isCurrentLocationAvailable(context: Context): Boolean =
        if (!checkLocationPermissions(context)) {
            false
        } else {
            checkLocationSettingsAsync(context).await() == null
        }

    private fun onUserErrorReceived(exception: ParkeonApiError) {
        // The error is mapped to a message resource against the order error set.
        val messageId: Int =
            UserErrorProvider.getUserErrorMessageResID(exception, Constants.ORDER_ERRORS)
        displayFailResponseErrorMessage(messageId)
    }

    companion object {
        /**
         * Bundle key for the selected object's coordinates during state save and restore.
         */
        protected const val SELECTED_ITEM_COORDINATES = "selected_item_coordinates"

        const val DISABLED_OPACITY = 0.5F

        const val PARKING_PRESSURE_RADIUS_KM = 2F

        /**
         * 1 × 60 × 60 × 1000 = 3,600,000 ms; thirty minutes is 1,800,000 ms.
         */
        const val ONE_HOUR_IN_MILLIS = 1 * 60 * 60 * 1000

        const val THIRTY_MINUTES_IN_MILLIS = 30 * 60 * 1000

        /**
         * JvmField exposes the key as a plain static field to Java callers.
         */
        @JvmField
        val EVENT_CODE = "eventCode"

        @JvmStatic
        fun createArguments(event: Event): Bundle {
            val arguments = Bundle()
            arguments.putParcelable(EVENT_CODE, event)
            return arguments
        }

        /**
         * Blank details hide the web view. Otherwise the details are Base64-decoded as UTF-8 HTML
         * and loaded without a base URL. Malformed Base64 makes Base64.decode throw
         * IllegalArgumentException.
         */
        fun initWebViewDetails(webView: HandleNoTouchWebView, pos: Pos) {
            if (pos.details.isNullOrBlank()) {
                webView.visibility = View.GONE
            } else {
                webView.visibility = View.VISIBLE
                val data = Base64.decode(pos.details, Base64.DEFAULT)
                val text = String(data, StandardCharsets.UTF_8)
                webView.loadDataWithBaseURL(
                    null,
                    wrapWithScript(text),
                    "text/html",
                    "utf-8", null)
            }
        }

        /**
         * Prefixes the HTML with a script that sets the body margin to zero once the page loads.
         */
        private fun wrapWithScript(html: String): String {
            return "<script>\n" +
                    " window.onload = function () {\n" +
                    "        document.getElementsByTagName('body')[0].style.margin = 0;\n" +
                    "    }\n" +
                    "</script>\n " +
                    html
        }

        @JvmStatic
        fun onGroupPicked(googleMapHelper: GoogleMapHelper, group: LatLonGroup, isAnimated: Boolean) {
            // The camera frames half the group distance as radius, so a group distance of 3.0
            // gives radiusInKM 1.5.
            googleMapHelper.moveCameraToRadius(
                location = LatLng(group.latitude, group.longitude),
                radiusInKM = group.distance / 2,
                isAnimated = isAnimated
            )
        }
    }
}
