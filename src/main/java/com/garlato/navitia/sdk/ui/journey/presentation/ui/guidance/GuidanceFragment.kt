/*
 * Shows turn-by-turn guidance for one journey as a swipeable card pager laid over a map, and keeps
 * the selected card, the remaining travel time and the map markers in step with the user's
 * position. The view model feeds several observed streams: the journey, next departures,
 * availabilities, nearby stops and vehicle positions. Each render method either updates the pager
 * adapter or adds markers drawn from inflated layouts turned into bitmaps. Fused location fixes
 * are matched to the nearest section polyline, which selects that section's card and resets a
 * remaining-time figure that a one-second timer counts down. The map can become ready before or
 * after the journey loads, so both onMapReady and renderGuidance can draw the route; the map
 * reference, timers and binding are dropped when the view is destroyed.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.get
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.ui.unit.dp
import androidx.viewpager2.widget.ViewPager2

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.LocationSource
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.maps.android.ktx.addMarker
import com.garlato.navitia.sdk.engine.design.UIColor
import com.garlato.navitia.sdk.engine.design.component.LockableScrollView
import com.garlato.navitia.sdk.engine.design.extension.backgroundTint
import com.garlato.navitia.sdk.engine.design.extension.createBitmapDescriptor
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.extension.getInnerRecycler
import com.garlato.navitia.sdk.engine.design.extension.hideAnim
import com.garlato.navitia.sdk.engine.design.extension.iconTint
import com.garlato.navitia.sdk.engine.design.extension.moveTo
import com.garlato.navitia.sdk.engine.design.extension.animateCamera
import com.garlato.navitia.sdk.engine.design.extension.clearControls
import com.garlato.navitia.sdk.engine.design.extension.colorizeEdgeEffect
import com.garlato.navitia.sdk.engine.design.extension.disableAnimOnRefresh
import com.garlato.navitia.sdk.engine.design.extension.observe
import com.garlato.navitia.sdk.engine.design.extension.realTimeAnimation
import com.garlato.navitia.sdk.engine.design.extension.setItemDecoration
import com.garlato.navitia.sdk.engine.design.extension.setOnLayoutChangeListener
import com.garlato.navitia.sdk.engine.design.extension.showAnim
import com.garlato.navitia.sdk.engine.design.extension.tint
import com.garlato.navitia.sdk.engine.design.extension.toPx
import com.garlato.navitia.sdk.engine.design.extension.occupancyColor
import com.garlato.navitia.sdk.engine.design.extension.occupancyIcon
import com.garlato.navitia.sdk.engine.design.util.FontStyle
import com.garlato.navitia.sdk.engine.design.util.FontType
import com.garlato.navitia.sdk.engine.toolbox.extension.distanceTo
import com.garlato.navitia.sdk.engine.toolbox.extension.format
import com.garlato.navitia.sdk.engine.toolbox.extension.getColorCompat
import com.garlato.navitia.sdk.engine.toolbox.extension.getDrawableCompat
import com.garlato.navitia.sdk.engine.toolbox.extension.hasLocation
import com.garlato.navitia.sdk.engine.toolbox.extension.hasLocationPermission
import com.garlato.navitia.sdk.engine.toolbox.extension.isLocationEnabled
import com.garlato.navitia.sdk.engine.toolbox.extension.removeWhere
import com.garlato.navitia.sdk.engine.toolbox.extension.showEnableLocationDialog
import com.garlato.navitia.sdk.engine.toolbox.extension.toLatLng
import com.garlato.navitia.sdk.engine.toolbox.io.EventType
import com.garlato.navitia.sdk.engine.toolbox.io.ScreenObjectType
import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.engine.toolbox.model.SectionType
import com.garlato.navitia.sdk.engine.toolbox.model.TransportOccupancy
import com.garlato.navitia.sdk.engine.toolbox.util.DateTimePattern
import com.garlato.navitia.sdk.engine.toolbox.util.locationRequest
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.core.JourneyNavigationListener
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen.GuidanceObject
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.core.base.JourneyBaseFragment
import com.garlato.navitia.sdk.ui.journey.core.util.Constants
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.SectionQualifier
import com.garlato.navitia.sdk.ui.journey.core.util.extension.nextDepartures
import com.garlato.navitia.sdk.ui.journey.core.util.extension.travelDuration
import com.garlato.navitia.sdk.ui.journey.core.util.extension.timezoned
import com.garlato.navitia.sdk.ui.journey.core.util.extension.circleRadius
import com.garlato.navitia.sdk.ui.journey.core.util.extension.drawModeIcon
import com.garlato.navitia.sdk.ui.journey.core.util.extension.tintMarkerBackground
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyFragmentGuidanceBinding
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyMarkerNearbyStopPointBinding
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyMarkerNextDeparturesBinding
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyMarkerPlaceBinding
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyMarkerVehicleBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.AvailabilityModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.ArrivalGuidanceItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.CarGuidanceItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.DeparturesModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.GuidanceModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.NearbyStopPointModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.PublicTransportGuidanceItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.RoadmapMarkerType
import com.garlato.navitia.sdk.ui.journey.presentation.model.VehiclePositionModel
import com.garlato.navitia.sdk.ui.journey.presentation.ui.common.adapter.NearbyStopPointAdapter
import com.garlato.navitia.sdk.ui.journey.presentation.ui.common.adapter.NearbyStopPointItemDecoration
import com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance.adapter.GuidancePagerAdapter
import com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance.adapter.GuidancePagerViewHolder

import java.util.Timer

import javax.inject.Inject

import kotlin.concurrent.fixedRateTimer

import org.joda.time.DateTime
import org.joda.time.Seconds

/**
 * The fragment is its own map listener and location source: the map hands it a listener through
 * activate, and the fused-location callback pushes each fix into that listener as well as into the
 * card-matching logic.
 */
internal class GuidanceFragment : JourneyBaseFragment(),
    GoogleMap.OnCameraIdleListener,
    GoogleMap.OnCameraMoveListener,
    GoogleMap.OnCameraMoveStartedListener,
    LocationSource,
    OnMapReadyCallback {

    companion object {
        @JvmStatic
        fun newInstance(
            journeyType: JourneyType,
            journeyId: String,
            travelId: String,
            ridesharingOfferIndex: Int
        ) = GuidanceFragment().apply {
            // These keys must match the ones read back in onViewCreated; journeyType travels as a
            // Serializable, and an empty journeyId makes the fragment load by travelId instead.
            arguments = bundleOf(
                "journey:arg:journeyId" to journeyId,
                "journey:arg:journeyTab" to journeyType,
                "journey:tag:RidesharingOfferIndex" to ridesharingOfferIndex,
                "journey:arg:travelId" to travelId
            )
        }
    }

    /**
     * ON_MY_POSITION keeps the camera on the selected card's section and adjusts the map padding
     * as cards move; ON_WHOLE_JOURNEY leaves the whole route framed. onZoomClicked switches
     * between the two.
     */
    private enum class CameraMode {
        ON_MY_POSITION,
        ON_WHOLE_JOURNEY
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The factory is injected in onAttach, which runs before onViewCreated first reads this lazy
     * delegate.
     */
    private val viewModel: GuidanceViewModel by viewModels { viewModelFactory }

    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Set by the map through activate and cleared by deactivate; while null, location fixes still
     * drive card matching but are not passed to the map's location layer.
     */
    private var locationListener: LocationSource.OnLocationChangedListener? = null
    private lateinit var locationCallback: LocationCallback

    /**
     * journeyId, journeyType, ridesharingOfferIndex and travelId are all overwritten from the
     * arguments in onViewCreated before any use.
     */
    private var journeyId: String = ""
    private lateinit var journeyType: JourneyType
    private var ridesharingOfferIndex: Int = -1
    private var travelId: String = ""

    private var cameraMode: CameraMode = CameraMode.ON_MY_POSITION

    private var map: GoogleMap? = null

    /**
     * Keyed by pager position. renderGuidance seeds public-transport cards with one departure at
     * the scheduled time, and renderNextDepartures replaces that entry with fetched data;
     * recalculateRemainingTime and the location callback read it.
     */
    private val nextDeparturesByCard = mutableMapOf<Int, DeparturesModel>()
    /**
     * Holds the countdown timers; renderGuidance cancels and clears earlier ones before starting a
     * new one, so at most one keeps ticking after a render.
     */
    private val countdownTimers = mutableListOf<Timer>()
    /**
     * Seconds left until arrival, -1 until recalculateRemainingTime first sets it. The countdown
     * timer lowers it by one per tick and stops at 0.
     */
    private var remainingSeconds: Int = -1
    /**
     * Card index to that card's duration in seconds. An index missing from this map makes
     * recalculateRemainingTime return without changing anything, which is how -1 is filtered out.
     */
    private val durationByCard = mutableMapOf<Int, Int>()
    /**
     * Last location fix, null until the first result; renderNextDepartures only recomputes times
     * once this is set.
     */
    private var lastLatLng: LatLng? = null

    /**
     * Attached to the selected card's inner view in ON_MY_POSITION mode, so a relayout of the card
     * content re-reads the card's top and updates the buttons and the map's bottom padding.
     */
    private val layoutChangeListener =
        View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            val map = this.map ?: return@OnLayoutChangeListener
            // Returns quietly when the current card's view holder is not laid out yet or its first
            // child is not a LinearLayout.
            val linearLayout = getInnerLinearLayout(binding.viewPagerGuidance) ?: return@OnLayoutChangeListener
            updateFabVisibility(cardY = linearLayout.y.toInt())
            fitRouteBoundsCardOffset(map, cardY = linearLayout.y.toInt())
        }

    /**
     * Result of the enable-location dialog started by showEnableLocationDialog. Updates start only
     * on RESULT_OK; any other result leaves location off. Both launchers are property initializers
     * because the Activity Result API needs them registered before the fragment is created.
     */
    private val onSettingsResult = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            startLocationUpdates()
        }
    }

    /**
     * A denied permission does nothing. A granted one starts updates at once if location is on,
     * otherwise it first shows the dialog, whose lambda also starts updates.
     */
    private val onLocationPermissionResult = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            if (requireContext().isLocationEnabled()) {
                startLocationUpdates()
            } else {
                requireContext().showEnableLocationDialog(onSettingsResult) {
                    startLocationUpdates()
                }
            }
        }
    }

    /**
     * Makes the first card-layout callback in ON_MY_POSITION mode jump the camera without
     * animation; every later callback animates.
     */
    private var initialCenteringPending = true

    /**
     * Nearby-stop markers, shown only while the zoom is at least 17; the camera callbacks re-apply
     * that rule.
     */
    private val nearbyStopMarkers = mutableListOf<Marker>()
    /**
     * Start and end circles of public-transport, on-demand and car sections; their radius is
     * recomputed from the current camera whenever it moves or settles.
     */
    private var circles = mutableListOf<Circle>()

    private var _binding: NavitiaJourneyFragmentGuidanceBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the countdown timer checks _binding
     * before touching views because it can tick after the view is gone.
     */
    internal val binding get() = _binding!!

    /**
     * The pair holds a card index and its availability; the adapter updates that card only.
     */
    fun renderAvailability(availability: Pair<Int, AvailabilityModel>) {
        val (cardIndex, availabilityModel) = availability
        val adapter = binding.viewPagerGuidance.adapter as GuidancePagerAdapter
        adapter.updateAvailability(cardIndex, availabilityModel)
    }

    /**
     * Same flow as renderAvailability, for the accessibility (PRM) availability of a card.
     */
    fun renderPrmAvailability(prmAvailability: Pair<Int, AvailabilityModel>){
        val (cardIndex, availabilityModel) = prmAvailability
        val adapter = binding.viewPagerGuidance.adapter as GuidancePagerAdapter
        adapter.updatePRMAvailability(cardIndex, availabilityModel)
    }

    /**
     * Each emission replaces every vehicle marker. If the map is not ready, the old markers are
     * still cleared but no new ones are added until a later emission.
     */
    fun renderVehiclePositions(vehiclePositions: List<VehiclePositionModel>) {
        clearMarkers(vehicleMarkers)
        addVehicleMarkers(vehiclePositions)
    }

    /**
     * Inflates the place-marker layout, configures it for the marker type, and rasterises it into
     * a marker icon. ORIGIN and DESTINATION show a labelled, tinted pin. ENTRANCE and EXIT hide
     * the label and show an in or out icon on a tinted frame. Any other type keeps the layout as
     * inflated.
     */
    private fun createRoadmapMarker(markerType: RoadmapMarkerType): BitmapDescriptor {
        val view = NavitiaJourneyMarkerPlaceBinding.inflate(LayoutInflater.from(binding.mapViewGuidance.context), binding.mapViewGuidance, false)
        with(view){
            val layout = textViewMarkerPlaceTitle
            val pin = imageViewMarkerPlacePin

            fun displayDepartureMarker(layout: TextView) = with(layout) {
                setText(R.string.departure)
                forceVisible()
                backgroundTint(colors.primary.value)
            }

            fun displayArrivalMarker(layout: TextView) = with(layout) {
                setText(R.string.arrival)
                forceVisible()
                backgroundTint(colors.primary.value)
            }

            // The two local label helpers differ only in the string they set; both use the primary
            // colour as the label background.
            when (markerType) {
                RoadmapMarkerType.ORIGIN -> {
                    displayDepartureMarker(layout)
                    with(pin) {
                        tint(colors.originIcon.value)
                        forceVisible()
                    }
                }

                RoadmapMarkerType.DESTINATION -> {
                    displayArrivalMarker(layout)
                    with(pin) {
                        tint(colors.destinationIcon.value)
                        forceVisible()
                    }
                }

                // Entrance and exit use the same frame tint and icon contrast colour, and differ
                // only in the drawable.
                RoadmapMarkerType.ENTRANCE ->  {
                    layout.forceGone()
                    with(frameLayoutMarkerEntranceExitPin) {
                        backgroundTint(colors.entranceExit.value)
                        forceVisible()
                    }
                    with(imageViewMarkerEntranceExit) {
                        setImageDrawable(context.getDrawableCompat(R.drawable.navitia_journey_ic_station_in))
                        tint(colors.entranceExit.contrast)
                        forceVisible()
                    }
                }

                RoadmapMarkerType.EXIT -> {
                    layout.forceGone()
                    with(frameLayoutMarkerEntranceExitPin) {
                        backgroundTint(colors.entranceExit.value)
                        forceVisible()
                    }
                    with(imageViewMarkerEntranceExit) {
                        setImageDrawable(context.getDrawableCompat(R.drawable.navitia_journey_ic_station_out))
                        tint(colors.entranceExit.contrast)
                        forceVisible()
                    }
                }

                else -> Unit
            }
        }

        // Renders the marker layout offscreen into a bitmap
        val root = view.root
        // The root needs layout params before measuring, because the layout was inflated without
        // attaching it to a parent.
        root.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Passing 0 for both specs means UNSPECIFIED, so the view measures to its natural content
        // size; a zero width or height would make Bitmap.createBitmap throw.
        root.measure(0, 0)
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        val bitmap = Bitmap.createBitmap(root.measuredWidth, root.measuredHeight, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Scans every enriched coordinate of every section polyline and keeps the closest point that
     * lies within its own section's distance limit. Returns -1 when no guidance is loaded or no
     * point qualifies. For example, points 40 m from polyline 0 and 25 m from polyline 2, both
     * within their limits, give 2.
     */
    internal fun findNearestPolylineIndex(lastLocation: LatLng): Int {
        val polylines = viewModel.guidance.value?.path?.polylines ?: return -1
        var minDistance = Double.MAX_VALUE
        var nearestIndex = -1

        polylines.forEachIndexed { index, polyline ->
            polyline.enrichedCoords.forEach { coord ->
                val distance = lastLocation.distanceTo(coord)
                // Sections outside these four kinds get a limit of -1, which no distance can meet,
                // so they are never matched.
                val isDrivingCar = polyline.mode == SectionMode.CAR
                val isPtInArea = polyline.type == SectionType.PUBLIC_TRANSPORT ||
                    polyline.type == SectionType.ON_DEMAND_TRANSPORT
                val isStreetPedestrian = polyline.type == SectionType.STREET_NETWORK &&
                    polyline.mode == SectionMode.WALKING
                val isTransfer = polyline.type == SectionType.TRANSFER
                // The matching distance depends on the kind of section
                val threshold = when {
                    isDrivingCar -> Constants.MAX_DISTANCE_FROM_CAR_SECTION
                    isPtInArea -> Constants.MAX_DISTANCE_FROM_PUBLIC_TRANSPORT_SECTION
                    isStreetPedestrian -> Constants.MAX_DISTANCE_FROM_WALKING_SECTION
                    isTransfer -> Constants.MAX_DISTANCE_FROM_TRANSFER_SECTION
                    else -> -1
                }
                // Keeps the single closest qualifying point across all polylines; the result is a
                // polyline index, which cardIndexForPolyline turns into a pager position, and -1
                // means no section is close enough.
                if (distance <= threshold && distance < minDistance) {
                    // The strict less-than keeps the earlier polyline when two points are exactly
                    // equally close.
                    minDistance = distance
                    nearestIndex = index
                }
            }
        }

        return nearestIndex
    }

    /**
     * Maps a polyline index to the first card that references it. -1 passes through, and a
     * polyline no card points to also gives -1 from indexOfFirst.
     */
    private fun cardIndexForPolyline(polylineIndex: Int): Int {
        if (polylineIndex == -1) return -1
        return viewModel.guidanceValue().items.indexOfFirst { it.polylineIndex == polylineIndex }
    }

    /**
     * The top padding is fixed at 72dp; the caller supplies the bottom padding as the visible
     * height of the card pager.
     */
    private fun setMapPadding(map: GoogleMap, bottom: Int) {
        map.setPadding(0, 72.dp.toPx, 0, bottom)
    }

    /**
     * Injection must happen here so viewModelFactory is set before the viewModels delegate is
     * first read.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        JourneyUI.instance.journeyComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The status bar and window are configured on every view creation, even when the binding
        // is reused.
        setStatusBarColor(colors.primary.darken)

        configureWindow()
        // The binding is cleared when the view is destroyed, so a recreated view gets a new map
        // view and pager.
        if (_binding == null) {
            _binding = NavitiaJourneyFragmentGuidanceBinding.inflate(inflater, container, false)
        }
        return binding.root
    }

    /**
     * The order here matters: arguments are read before fetching, the location client and callback
     * exist before onStart can call startLocationUpdates, and observers are registered before
     * fetchGuidance so its emissions are caught.
     */
    @SuppressLint("ClickableViewAccessibility", "MissingPermission")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both ids must be present in the arguments, though either may be empty; a missing key
        // makes the cast to String fail.
        journeyId = requireArguments().getString("journey:arg:journeyId") as String
        // API 33 added the typed getSerializable overload; older versions use the untyped one and
        // a cast.
        journeyType = if (Build.VERSION.SDK_INT >= 33) {
            requireArguments().getSerializable("journey:arg:journeyTab", JourneyType::class.java) as JourneyType
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getSerializable("journey:arg:journeyTab") as JourneyType
        }
        ridesharingOfferIndex = requireArguments().getInt("journey:tag:RidesharingOfferIndex")
        travelId = requireArguments().getString("journey:arg:travelId") as String

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())

        // Each fix in the batch goes to the map's location layer, but only the last one drives the
        // guidance: it selects the matched card, recomputes remaining time, refreshes that card's
        // departure time and highlights its walking instruction.
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                for (location in locationResult.locations) {
                    locationListener?.onLocationChanged(location)
                }
                locationResult.lastLocation?.let {
                    lastLatLng = it.toLatLng()
                    val nearestIndex = cardIndexForPolyline(findNearestPolylineIndex(lastLatLng!!))
                    // Only a real match moves the pager; with -1 the later calls see an index with
                    // no duration or card and return without changes.
                    if (nearestIndex != -1) binding.viewPagerGuidance.setCurrentItem(nearestIndex)
                    recalculateRemainingTime(nearestIndex)
                    // For cards with no departures entry this passes null, so the adapter gets no
                    // next departure for that card.
                    updateCardTimes(nearestIndex, nextDeparturesByCard[nearestIndex])
                    highlightCurrentInstruction(nearestIndex, lastLatLng!!)
                }
            }
        }

        // getMapAsync delivers the map later in onMapReady; until then map stays null and the
        // map-dependent render calls skip their work.
        initMapView(savedInstanceState)
        setupTextViews()

        with(viewModel) {
            observe(failure) { onLoadFailed() }
            observe(guidance) { renderGuidance(it) }
            observe(nearbyStopPoints) { renderNearbyStopPoints(it) }
            observe(nextDepartures) { renderNextDepartures(it) }
            observe(realTimeAvailability) { renderAvailability(it) }
            observe(realTimePRMAvailability) { renderPrmAvailability(it) }
            observe(vehiclePositions) { renderVehiclePositions(it) }
        }

        // The cards load without waiting for the map, which may never be ready (no Play services):
        // a journey that arrives first is drawn when it is.
        with(viewModel) {
            if (journeyId.isNotEmpty()) {
                fetchGuidance(journeyId, journeyType, ridesharingOfferIndex)
            } else {
                fetchGuidance(travelId)
            }
        }

        // The adapter reports a card's top y. The buttons and map padding always follow it; in
        // ON_MY_POSITION mode the camera is also refitted to the current card's section.
        binding.viewPagerGuidance.run {
            adapter = GuidancePagerAdapter(this) { cardY ->
                updateFabVisibility(cardY)
                map?.let { fitRouteBoundsCardOffset(it, cardY) }
                if (cameraMode == CameraMode.ON_MY_POSITION) {
                    if (initialCenteringPending) {
                        map?.fitRouteBounds(animated = false)
                        initialCenteringPending = false
                    } else {
                        map?.fitRouteBounds()
                    }
                }
            }
        }

        // Sends the screen-shown event once the view is set up; tracker may be null, in which case
        // nothing is sent.
        tracker?.onJourney(JourneyScreen.GUIDANCE, EventType.SHOW, null, null)
    }

    /**
     * Runs on each guidance emission. It prepares the pager and buttons, records per-card
     * durations, starts per-card fetches, fills the adapter, computes remaining time from the
     * first card, draws the route if the map is ready, and restarts the countdown.
     */
    fun renderGuidance(model: GuidanceModel) {
        setupFabs()
        setupGuidancePager()

        val adapter = binding.viewPagerGuidance.adapter as GuidancePagerAdapter

        model.items.forEachIndexed { index, item ->
            durationByCard[index] = item.duration
            // Next-departure fetches are started only when the feature is enabled; otherwise
            // public-transport cards have no departures entry.
            if (item is PublicTransportGuidanceItemModel && config.features.showNextDepartures) {
                viewModel.fetchNextDepartures(index, item)
                // Seeds a single non-real-time departure at the scheduled time, rounded to whole
                // seconds. For example, now 10:00:00 with a scheduled departure at 10:07:30 gives
                // 450 s, so the seeded departure is 10:07:30.
                val now = DateTime.now().timezoned()
                val departureTime = Seconds.secondsBetween(now, item.departureTime)
                nextDeparturesByCard[index] = DeparturesModel(
                    now.toDateTime(),
                    mutableListOf(now + departureTime),
                    false
                )
            }
            // Car-park availability is fetched only for car sections qualified as car-with-park.
            if (item is CarGuidanceItemModel) {
                if (item.qualifier == SectionQualifier.CAR_WITH_PARK) {
                    viewModel.fetchCarParkAvailability(index, item)
                }
            }
        }

        adapter.update(model.items)

        // Until a location fix arrives, the remaining time is computed as if the user were on the
        // first card.
        recalculateRemainingTime(0)

        // With no map yet, onMapReady draws the route later from the view model's current value.
        map?.let { drawJourney(it, model) }

        // A timer still running from an earlier render is cancelled before the list is emptied.
        countdownTimers.forEach { it.cancel() }
        countdownTimers.clear()
        // Ticks every 1000 ms off the main thread with no initial delay. A tick lowers
        // remainingSeconds only while the current card has a positive duration, then posts the
        // label update to the UI thread.
        fixedRateTimer(name = "countdown", daemon = false, initialDelay = 0, period = 1000) {
            val duration = durationByCard[binding.viewPagerGuidance.currentItem] ?: 0
            if (duration > 0 && remainingSeconds > 0) remainingSeconds--
            requireActivity().runOnUiThread { if (_binding != null) updateRemainingTime() }
        }.also { countdownTimers.add(it) }
    }

    /**
     * Draws each section as a polyline. Walking and crow-fly sections are dotted.
     * Public-transport, on-demand and car sections get white circles at both ends. Then origin and
     * destination markers are added from the first and last path points, plus entrance and exit
     * markers from the first and last in/out entries. The path must contain at least one
     * coordinate, since first() and last() throw on an empty list.
     */
    private fun drawJourney(map: GoogleMap, model: GuidanceModel) {
        model.path.polylines.forEach {
            val isDrivingCar = it.mode == SectionMode.CAR
            val isCrowflying = it.type == SectionType.CROW_FLY
            val isPtInArea = it.type == SectionType.PUBLIC_TRANSPORT ||
                it.type == SectionType.ON_DEMAND_TRANSPORT
            val isStreetPedestrian = it.type == SectionType.STREET_NETWORK &&
                it.mode == SectionMode.WALKING

            val fromOption = PolylineOptions().apply {
                zIndex(1f)
                // Dot then an 8-pixel gap repeats along the line; every other section stays solid.
                if (isStreetPedestrian || isCrowflying) {
                    pattern(listOf(Dot(), Gap(8f)))
                }
                startCap(RoundCap())
                endCap(RoundCap())
                // Section width is given in dp and converted to pixels for the polyline.
                width(it.width.toPx.toFloat())
                color(it.color)
                addAll(it.coords)
            }

            map.addPolyline(fromOption)

            if (isPtInArea || isDrivingCar) {
                val circleOptions = CircleOptions().apply {
                    strokeColor(it.circleColor)
                    strokeWidth(8f)
                    fillColor(Color.WHITE)
                    radius(map.circleRadius())
                    zIndex(2f)
                }
                // Both circles share one options object and only the centre changes; each circle
                // is kept in circles so its radius can follow the zoom.
                circles.add(map.addCircle(circleOptions.center(it.coords.first())))
                circles.add(map.addCircle(circleOptions.center(it.coords.last())))
            }

        }
        // Circles are first created with the radius for the current camera, and this pass applies
        // it again over all stored circles.
        updateCircleRadius(map)

        val coords = model.path.coords.flatten()
        val originLatLng = coords.first()
        val destinationLatLng = coords.last()

        addRoadmapMarker(map, RoadmapMarkerType.ORIGIN, originLatLng)
        addRoadmapMarker(map, RoadmapMarkerType.DESTINATION, destinationLatLng)
        // With a single in/out entry, the entrance and exit markers land on the same point.
        model.inOuts.firstOrNull()?.coords?.let { entranceLatLng ->
            addRoadmapMarker(map, RoadmapMarkerType.ENTRANCE, entranceLatLng)
        }
        model.inOuts.lastOrNull()?.coords?.let { exitLatLng ->
            addRoadmapMarker(map, RoadmapMarkerType.EXIT, exitLatLng)
        }
    }

    /**
     * -1 means no matched card, so nothing is highlighted.
     */
    private fun highlightCurrentInstruction(nearestIndex: Int, lastKnownLatLng: LatLng) {
        val adapter = binding.viewPagerGuidance.adapter as GuidancePagerAdapter
        if (nearestIndex != -1) {
            adapter.highlightWalkingInstruction(nearestIndex, lastKnownLatLng)
        }
    }

    /**
     * MapView must receive onCreate with the saved state before getMapAsync; the remaining
     * lifecycle calls are forwarded from onStart through onDestroyView.
     */
    private fun initMapView(savedInstanceState: Bundle?) {
        with(binding.mapViewGuidance){
            onCreate(savedInstanceState)
            getMapAsync(this@GuidanceFragment)
        }
    }

    /**
     * Runs on every guidance render. It styles the inner RecyclerView, installs a touch listener
     * built with the peek height, a dispatcher to the map view and a card-position callback, and
     * registers a page-change callback.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupGuidancePager() = with(binding.viewPagerGuidance) {
        val recyclerView = getInnerRecycler()
        with(recyclerView) {
            colorizeEdgeEffect(colors.primary.value)
            disableAnimOnRefresh()
            setOnTouchListener(
                GuidancePagerTouchListener(
                    Constants.GUIDANCE_PEEK_HEIGHT,
                    { ev -> binding.mapViewGuidance.dispatchTouchEvent(ev) },
                    { cardY ->
                        updateFabVisibility(cardY)
                        map?.let { fitRouteBoundsCardOffset(it, cardY) }
                    }
                )
            )
        }
        // On page change it tracks the swipe. In ON_MY_POSITION mode it watches the new card's
        // layout, sets the map padding to the card's visible height, and moves or refits the
        // camera for that card.
        registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
             override fun onPageSelected(position: Int) {
                tracker?.onJourney(JourneyScreen.GUIDANCE, EventType.SWIPE, GuidanceObject.CARDS, ScreenObjectType.BOTTOM_SHEET)
                map?.let { googleMap ->
                    val innerRecycler = recyclerView.findViewHolderForAdapterPosition(position) as? GuidancePagerViewHolder

                    (innerRecycler?.itemView as? LockableScrollView)?.get(0)?.let { innerView ->
                        if (cameraMode == CameraMode.ON_MY_POSITION) {
                            innerView.setOnLayoutChangeListener(layoutChangeListener)
                            // The bottom padding is the pager height minus the card's top. For
                            // example, a 1800 px pager with a card top at 1200 px gives 600 px.
                            setMapPadding(googleMap, recyclerView.height - innerView.y.toInt())
                        }
                    }

                    // Reads the current guidance, so the page position must be within the card
                    // list.
                    val item = viewModel.guidanceValue().items[position]
                    // viewType 0 is handled as the arrival card and cast to
                    // ArrivalGuidanceItemModel; such a card hides the time card and centres on the
                    // arrival point instead of fitting a section.
                    if (item.viewType == 0) {
                        binding.cardViewGuidanceTime.forceGone()
                        if (cameraMode == CameraMode.ON_MY_POSITION) {
                            googleMap.moveTo((item as ArrivalGuidanceItemModel).arrivalCoord, 15f, true, 200)
                        }
                    } else {
                        binding.cardViewGuidanceTime.forceVisible()
                        if (cameraMode == CameraMode.ON_MY_POSITION) {
                            googleMap.fitRouteBounds()
                        }
                    }
                }
            }
        })
    }

    /**
     * Called on each render; the listeners are reassigned, so one click always runs one handler.
     */
    @SuppressLint("MissingPermission")
    private fun setupFabs() {
        with(binding.floatingActionButtonGuidanceClose) {
            backgroundTint(context.getColorCompat(R.color.navitia_journey_guidance_close))
            iconTint(context.getColorCompat(android.R.color.white))
            setOnClickListener { onCloseClicked() }
        }

        with(binding.floatingActionButtonGuidanceRecenter) {
            iconTint(colors.primary.value)
            setOnClickListener { onZoomClicked() }
        }

        with(binding.floatingActionButtonGuidanceMyPosition) {
            iconTint(colors.primary.value)
            setOnClickListener { onLocationClicked(this) }
        }

        with(binding.floatingActionButtonGuidanceMapType) {
            iconTint(colors.primary.value)
            setOnClickListener { onMapTypeClicked(this) }
        }
    }

    /**
     * Applies fonts and colours to the remaining-time and estimated-arrival views, and starts the
     * real-time icon animation.
     */
    private fun setupTextViews() {
        with(binding.imageViewGuidanceRealTime) {
            realTimeAnimation()
        }
        with(binding.textViewGuidanceRemainingTime) {
            typeface = config.font(context, FontType.NUMERIC, FontStyle.SEMI_BOLD)
            setTextColor(colors.primary.value)
        }
        with(binding.textViewGuidanceEstimatedArrival) {
            typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.REGULAR)
        }
        with(binding.textViewGuidanceEstimatedArrivalTime) {
            typeface = config.font(context, FontType.NUMERIC, FontStyle.SEMI_BOLD)
        }
    }

    private fun onLoadFailed() {
    }

    /**
     * Close follows the same path as the back button after tracking the tap.
     */
    private fun onCloseClicked() {
        tracker?.onJourney(JourneyScreen.GUIDANCE, EventType.TAP, GuidanceObject.CLOSE, ScreenObjectType.BUTTON)
        onBackPressed()
    }

    /**
     * Toggles the camera mode. Leaving ON_WHOLE_JOURNEY refits to the current section and shows
     * the my-position button; leaving ON_MY_POSITION fits the whole route and hides it.
     */
    private fun onZoomClicked() {
        tracker?.onJourney(JourneyScreen.GUIDANCE, EventType.TAP, GuidanceObject.ZOOM, ScreenObjectType.BUTTON)
        var mode = CameraMode.ON_WHOLE_JOURNEY
        val googleMap = map
        // The mode is stored at the end, so both branches read the old mode.
        if (cameraMode == CameraMode.ON_WHOLE_JOURNEY) {
            googleMap?.fitRouteBounds()
            binding.floatingActionButtonGuidanceMyPosition.showAnim(
                com.garlato.navitia.sdk.engine.design.R.anim.navitia_pop_in
            )
            mode = CameraMode.ON_MY_POSITION
        } else {
            googleMap?.fitRouteBounds(true)
            binding.floatingActionButtonGuidanceMyPosition.hideAnim(
                com.garlato.navitia.sdk.engine.design.R.anim.navitia_pop_out
            )
        }
        cameraMode = mode
    }

    /**
     * Three cases are checked in order: missing permission goes to the permission request,
     * location off opens system settings, otherwise the camera moves to the last known fix. A null
     * last location leaves the camera where it is.
     */
    @SuppressLint("MissingPermission")
    private fun onLocationClicked(fab: FloatingActionButton) {
        tracker?.onJourney(JourneyScreen.GUIDANCE, EventType.TAP, GuidanceObject.LOCATION, ScreenObjectType.BUTTON)
        val isLocationEnabled = fab.context.isLocationEnabled()
        when {
            !fab.context.hasLocationPermission() -> onLocationPermissionResult.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            // The settings screen is opened without a result callback; updates start on the next
            // onStart if location is then available.
            !isLocationEnabled -> startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            else -> map?.let { googleMap ->
                fusedLocationClient.lastLocation.addOnSuccessListener { location ->
                    location?.let { googleMap.moveTo(it.toLatLng(), 15f, true, 200) }
                }
            }
        }
    }

    /**
     * Switches between normal and satellite maps and shows the icon of the type the next tap will
     * select.
     */
    private fun onMapTypeClicked(fab: FloatingActionButton) {
        tracker?.onJourney(JourneyScreen.GUIDANCE, EventType.TAP, GuidanceObject.MAP_TYPE, ScreenObjectType.BUTTON)
        val iconId: Int
        val mapType: Int
        // With no map, mapType reads as null, so this takes the else branch; the icon changes but
        // the map assignment is skipped.
        if (map?.mapType == GoogleMap.MAP_TYPE_NORMAL) {
            iconId = R.drawable.navitia_journey_ic_map_type_satellite
            mapType = GoogleMap.MAP_TYPE_SATELLITE
        } else {
            iconId = R.drawable.navitia_journey_ic_map_type_standard
            mapType = GoogleMap.MAP_TYPE_NORMAL
        }
        map?.mapType = mapType
        fab.setImageDrawable(fab.context.getDrawableCompat(iconId))
    }

    /**
     * Hides the side buttons once the card top reaches 120dp from the top or higher, which is the
     * cardY + 88dp <= 208dp test. At density 3 that is cardY <= 360 px.
     */
    private fun updateFabVisibility(cardY: Int) {
        if (cardY + 88.dp.toPx <= 208.dp.toPx) {
            binding.floatingActionButtonGuidanceRecenter.hideAnim(
                com.garlato.navitia.sdk.engine.design.R.anim.navitia_slide_in_left_ultra_short
            )
            binding.floatingActionButtonGuidanceMyPosition.hideAnim(
                com.garlato.navitia.sdk.engine.design.R.anim.navitia_slide_in_left_ultra_short
            )
            binding.floatingActionButtonGuidanceMapType.hideAnim(
                com.garlato.navitia.sdk.engine.design.R.anim.navitia_slide_in_left_ultra_short
            )
        } else {
            binding.floatingActionButtonGuidanceRecenter.showAnim(
                com.garlato.navitia.sdk.engine.design.R.anim.navitia_slide_out_left_short
            )
            binding.floatingActionButtonGuidanceMapType.showAnim(
                com.garlato.navitia.sdk.engine.design.R.anim.navitia_slide_out_left_short
            )
            // The my-position button returns only in ON_MY_POSITION mode, matching onZoomClicked,
            // which hides it in the other mode.
            if (cameraMode == CameraMode.ON_MY_POSITION) {
                binding.floatingActionButtonGuidanceMyPosition.showAnim(
                    com.garlato.navitia.sdk.engine.design.R.anim.navitia_slide_out_left_short
                )
            }
        }
    }

    /**
     * Removes each marker from the map before emptying the list, so the list never keeps
     * references to markers that are gone.
     */
    private fun clearMarkers(markers: MutableList<Marker>) {
        markers.forEach { it.remove() }
        markers.clear()
    }

    /**
     * Recomputes every stored circle's radius from the current camera through circleRadius.
     */
    private fun updateCircleRadius(googleMap: GoogleMap) {
        circles.forEach { circle ->
            circle.radius = googleMap.circleRadius()
        }
    }

    /**
     * Shows remainingSeconds as a duration, with "0 min" when the formatter returns blank, and
     * shows now plus remainingSeconds as the estimated arrival time.
     */
    fun updateRemainingTime() {
        binding.textViewGuidanceRemainingTime.run {
            text = context.travelDuration(remainingSeconds).toString()
                .ifBlank { "0 min" }
        }
        binding.textViewGuidanceEstimatedArrivalTime.run {
            // The arrival time is recomputed from the current clock on every call, so it stays put
            // while the countdown runs and shifts only when remainingSeconds changes by other than
            // one second per second.
            text = DateTime.now().timezoned().plusSeconds(remainingSeconds).format(DateTimePattern.time(resources))
        }
    }


    /**
     * Stop points emitted before the map is ready are not drawn.
     */
    fun renderNearbyStopPoints(nearbyStopPoints: List<NearbyStopPointModel>) {
        map?.run { addNearbyStopMarkers(this, nearbyStopPoints) }
    }

    /**
     * Stores the departures, redraws that card's departure marker, and passes the departures to
     * the previous card as its connection. Once a location is known it also refreshes times and
     * the remaining total.
     */
    @SuppressLint("SetTextI18n", "MissingPermission")
    fun renderNextDepartures(nextDeparturesPair: Pair<Int, DeparturesModel>) {
        val (cardIndex, departures) = nextDeparturesPair
        nextDeparturesByCard[cardIndex] = departures
        addNextDeparturesMarker(cardIndex, departures)
        // Card 0 has no previous card to receive connection departures.
        if (cardIndex > 0) {
            refreshConnectionDepartures(cardIndex - 1, departures)
        }
        if (lastLatLng != null) {
            val nearestIndex = cardIndexForPolyline(findNearestPolylineIndex(lastLatLng!!))
            // The card matched to the current location gets its times from the location callback
            // instead, on the next fix.
            if (cardIndex != nearestIndex) {
                updateCardTimes(cardIndex, departures)
            }
            recalculateRemainingTime(nearestIndex)
        }
    }

    /**
     * At most one marker per card start point, since addNextDeparturesMarker replaces any marker
     * at the same position.
     */
    private var nextDeparturesMarkers = mutableListOf<Marker>()

    private fun refreshConnectionDepartures(cardIndex: Int, departures: DeparturesModel) {
        val adapter = binding.viewPagerGuidance.adapter as GuidancePagerAdapter
        adapter.updateConnectionDepartures(cardIndex, departures)
    }

    /**
     * Builds a marker above a public-transport card's first coordinate that lists its next
     * departures, with a live icon for real-time data. It does nothing without a map, without
     * departures, or for other card types.
     */
    @SuppressLint("SetTextI18n")
    private fun addNextDeparturesMarker(cardIndex: Int, departures: DeparturesModel) {
        // cardIndex comes from renderGuidance's loop over the same item list, so it stays in range
        // for that list.
        val item = viewModel.guidanceValue().items[cardIndex]
        // Markers need the map, which may not be ready
        if (map == null || departures.nextDepartures.isEmpty() || item !is PublicTransportGuidanceItemModel) return

        val view = NavitiaJourneyMarkerNextDeparturesBinding.inflate(
            LayoutInflater.from(binding.mapViewGuidance.context),
            binding.mapViewGuidance,
            false
        )

        with(view){
            val icon = view.imageViewMarkerNextDeparturesRealTime
            if (departures.isRealTime) {
                icon.forceVisible()
                icon.realTimeAnimation()
            } else {
                icon.forceGone()
            }
            val text = view.textViewMarkerNextDepartures
            text.typeface = config.font(text.context, FontType.NUMERIC, FontStyle.SEMI_BOLD)
            text.text = departures.nextDepartures(text.context, true)
        }

        // The icon is built before the old marker is removed, so the replacement happens in two
        // adjacent steps.
        val bitmap = view.root.createBitmapDescriptor()
        // Any existing marker at the same coordinate is removed from the map and from the list, so
        // repeated updates replace the label instead of stacking them.
        nextDeparturesMarkers.removeWhere { marker ->
            (marker.position == item.firstCoords).also { matches -> if (matches) marker.remove() }
        }
        nextDeparturesMarkers.add(
            map?.addMarker {
                position(item.firstCoords)
                icon(bitmap)
                // An anchor of (0.5, 1) puts the bottom centre of the bitmap on the coordinate.
                anchor(0.5f, 1f)
                zIndex(2f)
            }!!
        )
    }

    /**
     * Changes the map's bottom padding only while the card top sits in the lower half of the
     * pager. For example, a 2000 px pager with a card at 1200 px gives 800 px of padding, while a
     * card at 800 px leaves the padding unchanged.
     */
    private fun fitRouteBoundsCardOffset(googleMap: GoogleMap, cardY: Int) {
        val recyclerView = binding.viewPagerGuidance.getInnerRecycler()
        if (cardY >= recyclerView.height * 0.5) {
            setMapPadding(googleMap, recyclerView.height - cardY)
        }
    }

    /**
     * Sends the earliest departure for the card, or null when the card has none, to the adapter.
     */
    private fun updateCardTimes(
        nearestIndex: Int,
        nextDepartures: DeparturesModel?
    ) {
        val adapter = binding.viewPagerGuidance.adapter as GuidancePagerAdapter
        if (nearestIndex != -1) {
            val nextDeparture = nextDepartures?.nextDepartures?.getOrNull(0)
            adapter.updatePublicTransportTimes(nearestIndex, nextDeparture)
        }
    }

    /**
     * Totals the seconds to arrival from the card at index. It starts with that card's duration,
     * then walks each later card and adds its duration. For a public-transport card it first
     * raises the running total to the wait until the first departure that is later than the total
     * so far. The result is stored in remainingSeconds and shown.
     */
    internal fun recalculateRemainingTime(index: Int) {
        if (viewModel.guidance.value == null) return

        val items = viewModel.guidanceValue().items

        // Returns for -1 or any card with no recorded duration, which keeps the previous
        // remainingSeconds.
        var nextTotal = durationByCard[index] ?: return

        val now = DateTime.now().timezoned()
        for (i in index + 1 until items.size) {
            val item = items[i]

            // Adds the wait until the first departure that can still be caught
            if (item is PublicTransportGuidanceItemModel) {
                val nextDepartures = nextDeparturesByCard[i]
                // Example: a total of 300 s and departures in 240 s and 600 s. The first departure
                // beyond 300 is 600, so the total becomes 600 before the card's own duration is
                // added.
                val difference = nextDepartures?.nextDepartures
                    ?.map { departure -> Seconds.secondsBetween(now, departure).seconds }
                    ?.firstOrNull { delta -> delta > nextTotal }
                    ?: 0
                // difference is always greater than nextTotal when nonzero, so this sets the total
                // to the departure time; with no later departure, no wait is added.
                nextTotal += if (difference > 0) difference - nextTotal else 0
            }

            nextTotal += item.duration
        }

        remainingSeconds = nextTotal
        updateRemainingTime()
    }

    /**
     * Returns the first child of the current card's item view when it is a LinearLayout, or null
     * when that card is not laid out.
     */
    private fun getInnerLinearLayout(currentCard: ViewPager2): LinearLayout? {
        return currentCard.getInnerRecycler()
            .findViewHolderForAdapterPosition(currentCard.currentItem)
            ?.itemView
            ?.let { it as? ViewGroup }
            ?.get(0) as? LinearLayout
    }

    /**
     * Frames the current card's section, or the whole path when asked or when the card has no
     * polyline (-1), with 48dp padding. The move is animated unless animated is false.
     */
    private fun GoogleMap.fitRouteBounds(
        zoomToWholeJourney: Boolean = false,
        animated: Boolean = true
    ) {
        val pagePosition = binding.viewPagerGuidance.currentItem
        val coords = viewModel.guidanceValue().path.coords
        // Needs a loaded guidance and a current page inside its card list.
        val polylineIndex = viewModel.guidanceValue().items[pagePosition].polylineIndex
        val builder = LatLngBounds.Builder()
        // Both branches must produce at least one point, since LatLngBounds.Builder.build throws
        // when nothing was included.
        val latLngs = when {
            zoomToWholeJourney || polylineIndex == -1 -> coords.flatten()
            else -> coords[polylineIndex]
        }
        latLngs.forEach { builder.include(it) }
        val bounds = builder.build()
        val padding = 48.dp.toPx
        val update = CameraUpdateFactory.newLatLngBounds(bounds, padding)
        if (animated) {
            animateCamera(update, 200)
        } else {
            moveCamera(update)
        }
    }

    // ---- IMPLEMENTING INTERFACES --------------------------------------------------------------

    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {
        // Styles the map from a bundled asset, sets a minimum zoom of 5, removes the default
        // controls and registers this fragment as location source and camera listener. The
        // location layer is enabled only with permission. map is set before drawing so later
        // render calls see it. Only the route is drawn here; stops, departures and vehicles
        // emitted earlier were skipped and appear on their next emission.
        val ctx = requireContext()
        val darkMapStyleJson = ctx.assets.open("navitia_journey_map_style.json")
            .bufferedReader().use { it.readText() }
        googleMap.setMapStyle(MapStyleOptions(darkMapStyleJson))
        googleMap.setMinZoomPreference(5f)
        googleMap.clearControls()

        googleMap.setLocationSource(this)
        googleMap.setOnCameraIdleListener(this)
        googleMap.setOnCameraMoveListener(this)
        googleMap.setOnCameraMoveStartedListener(this)

        if (ctx.hasLocationPermission()) googleMap.isMyLocationEnabled = true

        map = googleMap
        viewModel.guidance.value?.let { drawJourney(googleMap, it) }
    }

    /**
     * The map calls this when its location layer starts listening; fixes are forwarded to this
     * listener from the location callback.
     */
    override fun activate(onLocationChangedListener: LocationSource.OnLocationChangedListener) {
        this.locationListener = onLocationChangedListener
    }

    /**
     * After this the callback keeps matching cards but stops forwarding fixes to the map.
     */
    override fun deactivate() {
        this.locationListener = null
    }

    /**
     * Fixes are delivered on the main looper, so the callback can touch the pager and views
     * directly. Called from onStart and from both permission and settings results.
     */
    @SuppressLint("MissingPermission")
    fun startLocationUpdates() {
        fusedLocationClient.requestLocationUpdates(
            /* request = */ locationRequest,
            /* callback = */ locationCallback,
            /* looper = */ Looper.getMainLooper(),
        )
    }

    /**
     * Idle and move run the same work: circles follow the zoom, and stop markers show only at zoom
     * 17 or more.
     */
    override fun onCameraIdle() {
        map?.let {
            updateCircleRadius(it)
            nearbyStopMarkers.forEach { marker ->
                marker.isVisible = it.cameraPosition.zoom >= 17f
            }
        }
    }
    override fun onCameraMove() {
        map?.let {
            updateCircleRadius(it)
            nearbyStopMarkers.forEach { marker ->
                marker.isVisible = it.cameraPosition.zoom >= 17f
            }
        }
    }

    /**
     * Only camera moves caused by user gestures are tracked, not programmatic camera moves.
     */
    override fun onCameraMoveStarted(reason: Int) {
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            tracker?.onJourney(JourneyScreen.GUIDANCE, EventType.DRAG, GuidanceObject.MAP, ScreenObjectType.BOTTOM_SHEET)
        }
    }

    // --- LIFECYCLE --------------------------------------------------------------

    override fun onBackPressed() {
        // The navigation listener hears about the return to the roadmap before the base class
        // handles back.
        navigationListener?.onBack(JourneyNavigationListener.Event.GUIDANCE_BACK_TO_ROADMAP)
        super.onBackPressed()
    }

    /**
     * Updates start only when the context reports location available; onStop removes them, so each
     * start is paired with a stop.
     */
    override fun onStart() {
        binding.mapViewGuidance.onStart()
        super.onStart()
        if (requireContext().hasLocation) {
            startLocationUpdates()
        }
    }

    /**
     * onResume and onPause only forward the lifecycle to the MapView around the base calls.
     */
    override fun onResume() {
        binding.mapViewGuidance.onResume()
        super.onResume()
    }

    override fun onPause() {
        binding.mapViewGuidance.onPause()
        super.onPause()
    }

    /**
     * Removing updates here stops fixes from reaching the pager while the fragment is not started.
     */
    override fun onStop() {
        binding.mapViewGuidance.onStop()
        fusedLocationClient.removeLocationUpdates(locationCallback)
        super.onStop()
    }

    /**
     * The binding may already be gone when state is saved, hence the safe calls; map state is
     * forwarded only when outState already holds entries.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (!outState.isEmpty) {
            _binding?.mapViewGuidance?.onSaveInstanceState(outState)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Forwarded only while a binding exists.
     */
    override fun onLowMemory() {
        _binding?.mapViewGuidance?.onLowMemory()
        super.onLowMemory()
    }

    /**
     * Cancels the local countdown and the view model's polling timers, drops the map, detaches the
     * layout listener and destroys the MapView. The binding is cleared last because every earlier
     * step reads it.
     */
    override fun onDestroyView() {
        countdownTimers.forEach { it.cancel() }
        countdownTimers.clear()
        viewModel.cancelAvailabilityTimers()
        viewModel.cancelNextDeparturesTimer()
        viewModel.cancelVehiclePositionsTimer()
        // Clearing map makes later render calls skip drawing until a new onMapReady.
        map = null
        getInnerLinearLayout(binding.viewPagerGuidance)
            ?.removeOnLayoutChangeListener(layoutChangeListener)
        binding.mapViewGuidance.onDestroy()
        _binding = null
        super.onDestroyView()
    }

    /**
     * Vehicle markers currently on the map; renderVehiclePositions clears them before adding new
     * ones.
     */
    private val vehicleMarkers = mutableListOf<Marker>()

    /**
     * Builds a fresh icon bitmap for every marker added.
     */
    private fun addRoadmapMarker(googleMap: GoogleMap, markerType: RoadmapMarkerType, coords: LatLng) {
        googleMap.addMarker {
            position(coords)
            icon(createRoadmapMarker(markerType))
        }
    }

    /**
     * Builds one marker per stop, with its mode icon and line list rendered into the bitmap. Each
     * marker is visible only when the zoom at creation is 17 or more; the camera callbacks update
     * this later.
     */
    private fun addNearbyStopMarkers(googleMap: GoogleMap, nearbyStopPoints: List<NearbyStopPointModel>) {
        nearbyStopPoints.forEach { nearbyStopPoint ->
            val view = NavitiaJourneyMarkerNearbyStopPointBinding.inflate(LayoutInflater.from(binding.mapViewGuidance.context), binding.mapViewGuidance, false)
            with(view) {
                frameLayoutMarkerNearbyStopPoint.background.tintMarkerBackground()
                imageViewMarkerNearbyStopPoint.drawModeIcon(
                    nearbyStopPoint.commercialModeId,
                    nearbyStopPoint.physicalModeId
                )
                with(recyclerViewMarkerNearbyStopPointLines) {
                    adapter = NearbyStopPointAdapter(nearbyStopPoint.lines)
                    setItemDecoration(NearbyStopPointItemDecoration())
                }
            }
            nearbyStopMarkers.add(
                googleMap.addMarker {
                    position(nearbyStopPoint.coord)
                    icon(view.root.createBitmapDescriptor())
                }?.apply {
                    isVisible = googleMap.cameraPosition.zoom >= 17f
                }!!
            )
        }
    }

    /**
     * The crowd badge is shown with occupancy colour and icon only when occupancy is not NONE. The
     * mode circle is tinted with the line colour.
     */
    private fun createVehicleMarkerView(vehiclePosition: VehiclePositionModel): ViewGroup {
        val view = NavitiaJourneyMarkerVehicleBinding.inflate(
            LayoutInflater.from(binding.root.context),
            binding.root,
            false
        )
        with(view) {
            if (vehiclePosition.occupancy != TransportOccupancy.NONE) {
                imageViewMarkerVehicleCrowdPin.tint(root.context.occupancyColor(vehiclePosition.occupancy))
                imageViewMarkerVehicleCrowdLevel.setImageDrawable(root.context.occupancyIcon(vehiclePosition.occupancy))
                groupMarkerVehicleCrowd.forceVisible()
            } else {
                groupMarkerVehicleCrowd.forceGone()
            }
            imageViewMarkerVehicleTransportModeCircle.tint(vehiclePosition.line.color)
            imageViewMarkerVehicleTransportMode.run {
                drawModeIcon(
                    vehiclePosition.line.commercialModeId,
                    vehiclePosition.line.physicalModeId
                )
                backgroundTint(UIColor.white().value)
            }
        }

        return view.root
    }

    /**
     * Builds one marker per vehicle; with no map all positions are ignored.
     */
    private fun addVehicleMarkers(vehiclePositions: List<VehiclePositionModel>) {
        if (map == null) return
        vehiclePositions.forEach { vehiclePosition ->
            val view = createVehicleMarkerView(vehiclePosition)
            vehicleMarkers.add(
                map?.addMarker {
                    position(vehiclePosition.coord)
                    icon(view.createBitmapDescriptor())
                    // Width and height are read after createBitmapDescriptor has been called on
                    // the view.
                    val height = view.height
                    // The horizontal anchor sits 18dp from the left edge, and the vertical one is
                    // halfway between 36dp and the full height. For example, at density 2 with an
                    // 80 x 100 px view this gives (0.45, 0.86).
                    anchor(
                        18.dp.toPx.toFloat() / view.width,
                        ((36.dp.toPx + height) / 2f) / height
                    )
                    zIndex(2f)
                }!!
            )
        }
    }

}
