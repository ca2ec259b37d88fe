/*
 * Wraps a MapView and its GoogleMap: it forwards lifecycle events to the view, keeps the markers
 * it placed in addedMarkers keyed by map marker, and turns map clicks and camera moves into calls
 * on GoogleMapHelperCallback. Construction registers the lifecycle observer and component
 * callbacks, creates the view and requests the map; googleMap is set in onMapReady, and the camera
 * methods stay no-ops until the map has loaded and the view has a size. Markers are added by a
 * coroutine paced 20 ms apart, while removal and visibility calls act at once on addedMarkers. The
 * companion holds search radii and spherical geometry for turning a radius into camera bounds.
 */
package group.flowbird.mpp.helpers

import android.location.Location
import com.google.android.libraries.maps.model.LatLng
import android.Manifest
import android.content.ComponentCallbacks
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.location.LocationManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import com.google.android.libraries.maps.CameraUpdateFactory
import com.google.android.libraries.maps.GoogleMap
import com.google.android.libraries.maps.MapView
import com.google.android.libraries.maps.OnMapReadyCallback
import com.google.android.libraries.maps.model.BitmapDescriptorFactory
import com.google.android.libraries.maps.model.CameraPosition
import com.google.android.libraries.maps.model.CircleOptions
import com.google.android.libraries.maps.model.LatLngBounds
import com.google.android.libraries.maps.model.Marker
import com.google.android.libraries.maps.model.MarkerOptions
import com.google.android.libraries.maps.model.Polyline
import com.google.android.libraries.maps.model.PolylineOptions
import com.google.android.libraries.maps.model.VisibleRegion
import com.google.android.libraries.places.api.model.RectangularBounds
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.model.pojo.map.LinePath
import group.flowbird.mpp.utils.NotificationCenter
import java.util.Hashtable
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

fun Location.distanceTo(location: Location): Float {
    // A member function wins over an extension with the same signature, so this call goes to the
    // platform Location.distanceTo and returns metres.
    return this.distanceTo(location)
}

/**
 * Builds a Location with the receiver as latitude and the argument as longitude; the provider name
 * only labels it.
 */
fun Double.latLonToLocation(longitude: Double): Location {
    val location = Location("gps")
    location.latitude = this
    location.longitude = longitude

    return location
}

fun Location.toLatLng(): LatLng {
    return LatLng(this.latitude, this.longitude)
}

fun LatLng.toLocation() : Location {
    return this.latitude.latLonToLocation(this.longitude)
}

/**
 * Straight-line distance in metres between two LatLng points, via the Location conversion above.
 */
fun LatLng.distanceTo(location: LatLng): Float {
    return this.toLocation().distanceTo(location.toLocation())
}

class GoogleMapHelper(
    private val activity: AbstractActivity,
    private val mapView: MapView,
    private val mapHelperCallback: GoogleMapHelperCallback,
    private val savedInstanceState: Bundle?,
    private val isMyLocationEnabled: Boolean = false,
    private val cameraMoveThresholdInMeters: Long = 200L,
    private val isMapMovable: Boolean = true,
    private var lifecycleOwner: LifecycleOwner?
) : ComponentCallbacks, LifecycleObserver,
    OnMapReadyCallback {

    /**
     * Camera snapshot built by getCurrentCircleVision; both radii are in kilometres, the inner one
     * being half the near-edge width and the outer one reaching from the view centre to the
     * far-right corner.
     */
    data class CameraCircleVision(
        val center: LatLng, val innerCircleRadius: Double, val outerCircleRadius: Double, val bounds: LatLngBounds,
        val zoom: Float
    )

    private var googleMap: GoogleMap? = null
    private var mainLocationMarker: Marker? = null
    /**
     * lastCameraPosition is the position at the previous idle event; lastMovedLocation is the
     * target at the last idle that counted as a far move, and it is the anchor the distance
     * threshold is measured from.
     */
    private var lastCameraPosition: CameraPosition? = null
    private var lastMovedLocation: LatLng? = null
    private var markersJob: Job? = null
    private val polylines = Hashtable<String, Polyline>()
    /**
     * Every marker placed through setMarkers or updateObjectMarker, mapped to its object; lookups
     * by object scan the values.
     */
    internal val addedMarkers = hashMapOf<Marker, BaseGoogleMapObject>()
    private var isMapLoaded: Boolean = false
    private var linePaths: List<LinePath> = emptyList()

    init {
        // Lifecycle events then reach onStart, onResume, onPause, onStop and onDestroy below;
        // onCreate is called here directly so that mapView.onCreate runs before getMapAsync.
        lifecycleOwner?.apply { lifecycle.addObserver(this@GoogleMapHelper) }
        activity.registerComponentCallbacks(this)
        isMapLoaded = false
        onCreate()
        mapView.getMapAsync(this)
    }

    //MARK: Private methods

    private fun createMarker(location: LatLng, bitmap: Bitmap, zIndex: Float = 0F, anchorU: Float = 0.5F, anchorV: Float = 0.5F, isInvisible: Boolean?): Marker? {
        // Returns null while onMapReady has not yet run, so markers requested before that are not
        // created. A null isInvisible counts as visible.
        if (googleMap == null) return null

        return googleMap?.addMarker(MarkerOptions().apply {
            position(LatLng(location.latitude, location.longitude))
            anchor(anchorU, anchorV)
            zIndex(zIndex)
            icon(BitmapDescriptorFactory.fromBitmap(bitmap))
            visible(isInvisible != true)
        })
    }

    /**
     * Does nothing when the callback supplies no bitmap. Anchors from getMarkerOptions replace the
     * centred default. The object is stored in map only when a marker was created, so a failed add
     * leaves it eligible for the next setMarkers.
     */
    internal fun addMarker(obj: BaseGoogleMapObject, map: HashMap<Marker, BaseGoogleMapObject>, zIndex: Float = 0F, isInvisible: Boolean?) {
        mapHelperCallback.getMapBitmapForObject(obj)?.apply {
            val marker = createMarker(LatLng(obj.objectLatitude, obj.objectLongitude), this, anchorU = 0.5F, anchorV = 0.5F, zIndex = zIndex, isInvisible = isInvisible)
            mapHelperCallback.getMarkerOptions(obj)?.apply {
                marker?.title = title
                marker?.setAnchor(anchorU, anchorV)
                marker?.setInfoWindowAnchor(infoWindowAnchorU, infoWindowAnchorV)
            }
            marker?.apply {
                map.put(this, obj)
            }
        }
    }

    /**
     * Matches on objectId, so the marker is found even when the passed object is a different
     * instance.
     */
    private fun findMarkerFor(obj: BaseGoogleMapObject): Marker? {
        return addedMarkers.entries.find { it.value.objectId == obj.objectId }?.key
    }

    /**
     * False when the map or its projection is not available.
     */
    private fun isMarkerInVisibleRegion(marker: Marker): Boolean {
        return googleMap?.projection?.visibleRegion?.latLngBounds?.contains(marker.position) == true
    }

    /**
     * Returns the job that adds the objects; the removal methods cancel it through markersJob.
     */
    private fun launchSetMarkers(map: HashMap<Marker, BaseGoogleMapObject>, mapObjects: List<BaseGoogleMapObject>, zIndex: Float, invisibilityPredicate: ((BaseGoogleMapObject) -> Boolean)?): Job {
        markersJob = activity.lifecycleScope.launch {
            // Compares against the stored objects by equality, so objects already on the map are
            // skipped; this check runs once at launch, not for each emitted item.
            val newObjects = mapObjects.filterNot { it in addedMarkers.values }
            // Emits one object every 20 ms on Dispatchers.Default while collection, which touches
            // the map, stays in lifecycleScope on the main thread, spreading marker creation over
            // many frames; for example, 50 new objects take about 1 s.
            flow {
                newObjects.forEach {
                    delay(20)
                    emit(it)
                }
            }.flowOn(Dispatchers.Default).collect {
                addMarker(it, map, zIndex, invisibilityPredicate?.invoke(it))
            }
        }
        markersJob?.apply {
            invokeOnCompletion {
                // MAP_MARKERS_ADDING_FINISHED is posted only when the job finished without cancellation;
                // removal calls cancel it so a partial set is not announced.
                markersJob?.apply { if (!isCancelled) NotificationCenter.notify(NotificationCenter.MAP_MARKERS_ADDING_FINISHED, null) }
            }
        }
        // Runs synchronously right after launching: markers outside the current visible region are
        // taken off the map and out of map. They are gathered into a list first because removing
        // from a HashMap while iterating over it throws ConcurrentModificationException.
        val markersToRemove = mutableListOf<Marker>()
        map.forEach {
            if (!isMarkerInVisibleRegion(it.key)) {
                markersToRemove.add(it.key)
                it.key.remove()
            }
        }
        markersToRemove.forEach { map.remove(it) }
        return markersJob!!
    }


    //MARK: Public methods

    fun changeItemsVisibility(isVisible: Boolean) =
        addedMarkers.forEach { it.key.isVisible = isVisible }


    /**
     * Sets visibility on each marker whose object fails predicate; markers that match keep their
     * current state.
     */
    fun changeVisibilityAllExcept(predicate: (item: BaseGoogleMapObject) -> Boolean, isVisible: Boolean) =
        addedMarkers.filterNot {
            predicate(it.value)
        }.let {
            it.forEach { marker ->
                marker.key.isVisible = isVisible
            }
        }


    /**
     * Only markers whose object matches predicate change visibility.
     */
    fun changeVisibilityBy(predicate: (item: BaseGoogleMapObject) -> Boolean, isVisible: Boolean) =
        addedMarkers.filter {
            predicate(it.value)
        }.let {
            it.forEach { marker ->
                marker.key.isVisible = isVisible
            }
        }

    /**
     * Removes each drawn polyline from the map and drops its key; linePaths is kept, so
     * displayLines(null, ...) can draw them again.
     */
    fun clearLines() {
        for (polyline in polylines) {
            polyline.value.remove()
        }
        polylines.clear()
    }

    fun displayLines(segments: List<LinePath>?, getLineColor: (linePath: LinePath) -> Int) {
        // A null segments list redraws the last stored paths.
        val linePaths: List<LinePath> = segments ?: this.linePaths
        this.linePaths = linePaths

        for (linePath in linePaths) {
            val polylineOptions = PolylineOptions().width(8f)
            polylineOptions.color(getLineColor(linePath))
            // Points are added only when the latitude and longitude lists have equal length;
            // otherwise the polyline is still added, with no points.
            if (linePath.lats.size == linePath.lons.size) {
                for (i in linePath.lats.indices) {
                    val lat = linePath.lats[i].toDouble()
                    val lon = linePath.lons[i].toDouble()
                    polylineOptions.add(LatLng(lat, lon))
                }
            }

            // Key built from p and both coordinate lists; an identical path overwrites its entry
            // in polylines.
            val key: String = "" + linePath.p + linePath.lats + linePath.lons

            // With no map yet, the path is skipped and not stored.
            val polyline = googleMap?.addPolyline(polylineOptions) ?: continue
            polylines[key] = polyline
        }
    }

    /**
     * Centres on the main location marker at the given radius; does nothing when there is no such
     * marker.
     */
    fun flyToMainLocation(radiusInKM: Double = FIRST_SEARCH_RADIUS_KM, isAnimated: Boolean = true) {
        if (!isMapReadyToMove()) {
            return
        }
        mainLocationMarker?.position?.let { moveCameraToRadius(location = it, radiusInKM = radiusInKM, isAnimated = isAnimated) }
    }

    fun getAddedObjects(): ArrayList<BaseGoogleMapObject> {
        return ArrayList(addedMarkers.values)
    }

    suspend fun getClosestObjectToLocationAsync(latitude: Double, longitude: Double, isHiddenPredicate: ((item: BaseGoogleMapObject) -> Boolean)? = null): BaseGoogleMapObject? {
        val location = Location(LocationManager.GPS_PROVIDER)
        location.latitude = latitude
        location.longitude = longitude
        return getClosestObjectToLocationAsync(location, isHiddenPredicate)
    }

    fun getCurrentCameraPosition(): CameraPosition? {
        return googleMap?.cameraPosition
    }

    fun getCurrentCircleVision(): CameraCircleVision? {
        val googleMap = googleMap ?: return null
        val cameraPosition = getCurrentCameraPosition() ?: return null
        val projection = googleMap.projection
        val visibleRegion: VisibleRegion = projection.visibleRegion
        val centerPosition = cameraPosition.target
        return CameraCircleVision(
            centerPosition, innerCircleRadius = getInnerRadius(visibleRegion), outerCircleRadius = getOuterRadius(visibleRegion),
            bounds = visibleRegion.latLngBounds, zoom = cameraPosition.zoom
        )
    }

    fun getCurrentZoom(): Float? {
        return googleMap?.cameraPosition?.zoom
    }

    fun getMaxZoomLvl(): Float {
        // 21 is returned when no map is available.
        return googleMap?.maxZoomLevel ?: 21f
    }

    /**
     * Picks the default radius closest to the current outer radius. For example, an outer radius
     * of 2.0 km is 1.8, 1.2, 1.0 and 48.0 away from the four constants, so 3.0 is returned.
     * Without a map, the widest radius of 50 km is returned.
     */
    fun getNearestRadiusConstant(): Double {
        val circleVision = getCurrentCircleVision() ?: return THIRD_SEARCH_RADIUS_KM
        val circleOuterRadius = circleVision.outerCircleRadius
        return defaultRadiuses.minByOrNull { abs(circleOuterRadius - it) } ?: THIRD_SEARCH_RADIUS_KM
    }

    fun hideInfoWindow(clickedObject: BaseGoogleMapObject): Unit? {
        return findMarkerFor(clickedObject)?.hideInfoWindow()
    }

    /**
     * isMapLoaded is set only by the map-loaded callback; mapView width and height are passed to
     * newLatLngBounds below, so both must be non-zero.
     */
    fun isMapReadyToMove(): Boolean {
        return isMapLoaded && mapView.width > 0 && mapView.height > 0
    }

    fun moveCameraToBounds(bounds: RectangularBounds, isAnimated: Boolean = false, padding: Int = 0) {
        if (!isMapReadyToMove()) {
            return
        }
        moveCameraToBounds(LatLngBounds.builder().include(bounds.northeast).include(bounds.southwest).build(), isAnimated, padding)
    }

    fun moveCameraToBounds(bounds: LatLngBounds, isAnimated: Boolean = false, padding: Int = 0) {
        if (!isMapReadyToMove()) {
            return
        }
        if (isAnimated) googleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, mapView.width, mapView.height, padding))
        else googleMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, mapView.width, mapView.height, padding))
    }

    fun moveCameraToRadius(location: LatLng, radiusInKM: Double, isAnimated: Boolean = false) {
        if (!isMapReadyToMove()) {
            return
        }
        // An invisible circle of radiusInKM × 1000 metres is added only to read back its centre
        // and radius, and it is removed once the bounds are computed. For 0.8 km, calculateBounds
        // gives a square reaching about 800 m north, south, east and west of the location.
        val dummy = googleMap?.addCircle(
            CircleOptions().center(location).radius(radiusInKM * 1000).visible(false)
        )
        if (dummy != null) {
            val newBounds = calculateBounds(dummy.center, dummy.radius / 1000)
            val builder = LatLngBounds.builder().include(newBounds.southwest).include(newBounds.northeast)
            dummy.remove()
            moveCameraToBounds(bounds = builder.build(), isAnimated = isAnimated)
        }
    }

    fun moveCameraToZoom(location: LatLng, zoomLVL: Float, isAnimated: Boolean = false) {
        if (!isMapReadyToMove()) {
            return
        }
        val min = googleMap?.minZoomLevel
        val max = googleMap?.maxZoomLevel
        // coerceIn ignores a null bound, so when a level is missing that side is left unclamped.
        val cameraUpdate = CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(location, zoomLVL.coerceIn(min, max)))
        if (isAnimated) googleMap?.animateCamera(cameraUpdate)
        else googleMap?.moveCamera(cameraUpdate)
    }

    fun onCreate() {
        mapView.onCreate(savedInstanceState)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        mapView.onDestroy()
        lifecycleOwner?.lifecycle?.removeObserver(this)
        lifecycleOwner = null
        activity.unregisterComponentCallbacks(this)
    }

    override fun onLowMemory() = mapView.onLowMemory()

    /**
     * Wires all listeners before publishing googleMap, which createMarker and the camera methods
     * depend on. Callers hear of readiness only from the map-loaded callback, after isMapLoaded is
     * set.
     */
    override fun onMapReady(map: GoogleMap) {
        if (map == null) {
            return
        }
        map.isIndoorEnabled = false
        map.setOnMapLoadedCallback {
            isMapLoaded = true
            mapHelperCallback.onMapReady(map)
        }
        // My-location is turned on only when both fine and coarse permissions are granted.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ) {
            map.isMyLocationEnabled = isMyLocationEnabled
        }
        map.uiSettings.isMyLocationButtonEnabled = false
        map.uiSettings.isScrollGesturesEnabled = isMapMovable
        // Finds the stored marker with the same id and reports its object. Returning true consumes
        // the click, so the map skips its default centring and info window.
        map.setOnMarkerClickListener {
            val markerKey = addedMarkers.keys.find { marker ->
                marker.id == it.id
            }
            addedMarkers[markerKey]?.apply {
                mapHelperCallback.onMapObjectClicked(this)
            }
            true
        }
        map.setOnMapClickListener {
            mapHelperCallback.onMapClicked()
        }
        // Set a listener for camera move events.
        map.setOnCameraIdleListener {
            val cameraPosition: CameraPosition = map.cameraPosition
            // An idle event with the same zoom and target as the previous one is ignored.
            if (cameraPosition.zoom == lastCameraPosition?.zoom && cameraPosition.target.latitude == lastCameraPosition?.target?.latitude && cameraPosition.target.longitude == lastCameraPosition?.target?.longitude) return@setOnCameraIdleListener
            // The first idle event, with no anchor yet, counts as a far move. Later ones count
            // when the target is more than cameraMoveThresholdInMeters from the anchor or the zoom
            // has changed. For example, with 200 m a 150 m pan at the same zoom is not far and
            // keeps the anchor, so a second 150 m pan the same way is 300 m out and counts.
            var isMovedFarEnough = true
            var isZoomChanged = false
            lastMovedLocation?.apply {
                val distance = FloatArray(3)
                Location.distanceBetween(cameraPosition.target.latitude, cameraPosition.target.longitude, latitude, longitude, distance)
                isZoomChanged = cameraPosition.zoom != lastCameraPosition?.zoom
                isMovedFarEnough = distance[0] > cameraMoveThresholdInMeters || isZoomChanged
            }
            if (isMovedFarEnough) {
                lastMovedLocation = cameraPosition.target
            }
            mapHelperCallback.onMapMoved(isMovedFarEnough, isZoomChanged, cameraPosition.target)
            lastCameraPosition = cameraPosition
        }
        // Only markers stored in addedMarkers report info-window clicks to the callback.
        map.setOnInfoWindowClickListener {
            addedMarkers[it]?.let { marker ->
                mapHelperCallback.onMarkerInfoClicked(marker)
            }
        }
        googleMap = map
    }

    //MARK: LifecycleObserver implementation
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        mapView.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        mapView.onResume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        mapView.onStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        mapView.onStop()
    }

    fun removeAllObjectsExcept(predicate: (item: BaseGoogleMapObject) -> Boolean) {
        // Cancelling first stops the pending additions, so objects still queued are not added
        // after the removal.
        markersJob?.cancel("Removing sequence initiated")
        // filterNot builds a new map, so removing entries from addedMarkers inside the loop does
        // not disturb the iteration.
        addedMarkers.filterNot {
            predicate(it.value)
        }.let {
            it.forEach { marker ->
                addedMarkers.remove(marker.key)
                marker.key.remove()
            }
        }
    }

    fun removeMainLocationMarker() {
        mainLocationMarker?.remove()
        mainLocationMarker = null
    }

    fun removeObjectsBy(predicate: (item: BaseGoogleMapObject) -> Boolean) {
        markersJob?.cancel("Removing sequence initiated")
        addedMarkers.filter {
            predicate(it.value)
        }.let {
            it.forEach { marker ->
                addedMarkers.remove(marker.key)
                marker.key.remove()
            }
        }
    }

    /**Will set supplied zoom if it's in bounds, if not, will set value as closest bound*/
    fun setCurrentZoom(newZoom: Float) {
        // Keeps the current target and always animates; it does nothing until the map is ready to
        // move.
        if (!isMapReadyToMove()) {
            return
        }
        googleMap?.apply {
            val zoomFixed = newZoom.coerceIn(minZoomLevel, maxZoomLevel)
            animateCamera(CameraUpdateFactory.newLatLngZoom(cameraPosition.target, zoomFixed))
        }
    }

    fun setMainLocationMarker(location: LatLng, bitmap: Bitmap, anchorU: Float = 0.5F, anchorV: Float = 0.5F, isAboveAll: Boolean = false) {
        if (mainLocationMarker != null) {
            removeMainLocationMarker()
        }
        // Places the marker above or below the markers from setMarkers, which use zIndex 0 by
        // default.
        val zIndex = if (isAboveAll) {
            1f
        } else {
            -1f
        }
        // Stays null when the map is not ready yet, which turns flyToMainLocation into a no-op.
        mainLocationMarker = createMarker(location = location, bitmap = bitmap, anchorU = anchorU, anchorV = anchorV, zIndex = zIndex, isInvisible = false)
    }

    fun setMarkers(mapObjects: List<BaseGoogleMapObject>, zIndex: Float = 0f, invisibilityPredicate: ((BaseGoogleMapObject) -> Boolean)? = null): Job {
        return launchSetMarkers(addedMarkers, mapObjects, zIndex, invisibilityPredicate)
    }

    fun showInfoWindow(clickedObject: BaseGoogleMapObject): Unit? {
        return findMarkerFor(clickedObject)?.showInfoWindow()
    }

    /**
     * Finds the entry by equality, removes the old marker and adds a fresh visible one at zIndex
     * 0, so a changed bitmap or changed options take effect.
     */
    fun updateObjectMarker(`object`: BaseGoogleMapObject) {
        val entry = addedMarkers.entries.find { it.value == `object` } ?: return
        val objMarker = entry.key
        addedMarkers.remove(objMarker)
        objMarker.remove()
        addMarker(`object`, addedMarkers, isInvisible = false)
    }

    //MARK: ComponentCallbacks implementation
    override fun onConfigurationChanged(newConfig: Configuration) = Unit

    /**
     * Implemented by the screen that owns the map; getMapBitmapForObject returning null means that
     * object gets no marker.
     */
    interface GoogleMapHelperCallback {
        fun onMapObjectClicked(clickedObject: BaseGoogleMapObject)
        fun onMarkerInfoClicked(clickedObject: BaseGoogleMapObject)
        fun onMapClicked()
        fun onMapMoved(isMovedFarEnough: Boolean, isZoomChanged: Boolean, latLng: LatLng?)
        fun onMapReady(googleMap: GoogleMap)
        fun getMarkerOptions(obj: BaseGoogleMapObject): MarkerOptions?
        fun getMapBitmapForObject(obj: BaseGoogleMapObject): Bitmap?
    }

    /**
     * Only objects for which isHiddenPredicate returns false, or every object when it is null, can
     * replace the candidate; the first object becomes the starting candidate either way. The
     * nearest object is returned only when it lies within CLOSEST_RADIUS_KM, that is 200 m,
     * otherwise null.
     */
    suspend fun getClosestObjectToLocationAsync(location: Location, isHiddenPredicate: ((item: BaseGoogleMapObject) -> Boolean)? = null): BaseGoogleMapObject? {
        var closestObject: BaseGoogleMapObject? = null
        for (obj in addedMarkers.values) {
            var isHidden = true
            isHiddenPredicate?.let {
                isHidden = !it(obj)
            }
            if (closestObject == null) {
                closestObject = obj
            }
            if (isHidden && location.distanceTo(obj.toLocation()) < location.distanceTo(closestObject?.toLocation())) {
                closestObject = obj
            }
        }
        return if (closestObject != null && closestObject.toLocation().distanceTo(location) <= CLOSEST_RADIUS_KM * 1000) {
            closestObject
        } else {
            null
        }
    }

    companion object {

        const val DEFAULT_MIN_PARK_FACILITY_RADIUS_KM = 1.0

        const val CLOSEST_RADIUS_KM = 0.2
        const val FIRST_SEARCH_RADIUS_KM = 0.8
        const val SECOND_SEARCH_RADIUS_KM = 3.0
        const val THIRD_SEARCH_RADIUS_KM = 50.0

        val defaultRadiuses = arrayOf(CLOSEST_RADIUS_KM, FIRST_SEARCH_RADIUS_KM, SECOND_SEARCH_RADIUS_KM, THIRD_SEARCH_RADIUS_KM)

        /**radiusInKM - in kilometres*/
        @JvmStatic
        fun calculateBounds(center: LatLng, radiusInKM: Double): RectangularBounds {
            // The corners lie r × √2 from the centre at 225° and 45°, so each half-side of the
            // square is r; for 1 km the corner distance is about 1414 m.
            val distanceFromCenterToCorner = radiusInKM * 1000.0 * sqrt(2.0)
            val southwestCorner =
                computeOffset(center, distanceFromCenterToCorner, 225.0)
            val northeastCorner =
                computeOffset(center, distanceFromCenterToCorner, 45.0)
            return RectangularBounds.newInstance(southwestCorner, northeastCorner)
        }

        @JvmStatic
        fun computeOffset(from: LatLng, distance: Double, heading: Double): LatLng {
            // Destination point on a sphere of radius 6371009 m: the distance becomes an angle in
            // radians, and the great-circle formulas give the new latitude and the longitude
            // change along the heading, which is in degrees clockwise from north.
            var distance = distance
            distance /= 6371009.0
            val head = Math.toRadians(heading)
            val fromLat = Math.toRadians(from.latitude)
            val fromLng = Math.toRadians(from.longitude)
            val cosDistance = cos(distance)
            val sinDistance = sin(distance)
            val sinFromLat = sin(fromLat)
            val cosFromLat = cos(fromLat)
            val sinLat =
                cosDistance * sinFromLat + sinDistance * cosFromLat * cos(head)
            val dLng =
                atan2(sinDistance * cosFromLat * sin(head), cosDistance - sinFromLat * sinLat)
            return LatLng(Math.toDegrees(asin(sinLat)), Math.toDegrees(fromLng + dLng))
        }

        /**
         * Half the width of the near edge of the visible region, in kilometres.
         */
        fun getInnerRadius(region: VisibleRegion): Double {
            val left = region.nearLeft
            val leftLocation = left.latitude.latLonToLocation(longitude = left.longitude)
            val right = region.nearRight
            val rightLocation = right.latitude.latLonToLocation(longitude = right.longitude)
            val distance = leftLocation.distanceTo(rightLocation)
            return (distance / 1000.0) / 2
        }

        /**
         * Distance from the centre of the visible bounds to the far-right corner, in kilometres.
         */
        fun getOuterRadius(region: VisibleRegion): Double {
            val center = region.latLngBounds.center
            val rightTop = region.farRight
            val radius = center.distanceTo(rightTop)
            return radius / 1000.0
        }
    }
}
