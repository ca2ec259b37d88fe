// Stand-in for the Maps SDK v3 beta (com.google.android.libraries.maps), which no registry serves and
// which needs Google Play services: a plain map that keeps what the app adds (markers, polylines,
// circles, style, UI settings), holds the camera, projects Web Mercator (256 dp tiles) from the
// camera and its MapView's size, and calls the listeners the app sets: camera idle after each
// camera change, marker, info-window and map clicks when its MapView is tapped. It draws nothing.
package com.google.android.libraries.maps

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.android.libraries.maps.model.CameraPosition
import com.google.android.libraries.maps.model.Circle
import com.google.android.libraries.maps.model.CircleOptions
import com.google.android.libraries.maps.model.LatLng
import com.google.android.libraries.maps.model.LatLngBounds
import com.google.android.libraries.maps.model.MapStyleOptions
import com.google.android.libraries.maps.model.Marker
import com.google.android.libraries.maps.model.MarkerOptions
import com.google.android.libraries.maps.model.Polyline
import com.google.android.libraries.maps.model.PolylineOptions
import com.google.android.libraries.maps.model.VisibleRegion
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.tan
import org.json.JSONArray

fun interface OnMapReadyCallback {
    fun onMapReady(map: GoogleMap)
}

object MapsInitializer {
    /** The stand-in needs no Play services: always ConnectionResult.SUCCESS. */
    @JvmStatic fun initialize(context: Context) = 0
}

class UiSettings {
    var isMyLocationButtonEnabled = true
    var isScrollGesturesEnabled = true
}

class CameraUpdate internal constructor(internal val target: (GoogleMap) -> CameraPosition)

object CameraUpdateFactory {
    @JvmStatic fun newCameraPosition(position: CameraPosition) = CameraUpdate { position }
    @JvmStatic fun newLatLngZoom(latLng: LatLng, zoom: Float) = CameraUpdate { CameraPosition.fromLatLngZoom(latLng, zoom) }
    /** The zoom at which [bounds] fills width x height px less the padding, centred on them. */
    @JvmStatic fun newLatLngBounds(bounds: LatLngBounds, width: Int, height: Int, padding: Int) = CameraUpdate { map ->
        val left = worldX(bounds.southwest.longitude)
        val right = worldX(bounds.northeast.longitude).let { if (it < left) it + 1 else it }
        val top = worldY(bounds.northeast.latitude)
        val bottom = worldY(bounds.southwest.latitude)
        val tile = TILE_DP * map.density
        val zoom = log2(min((width - 2 * padding) / ((right - left) * tile), (height - 2 * padding) / ((bottom - top) * tile)))
        CameraPosition.fromLatLngZoom(LatLng(latOf((top + bottom) / 2), lngOf((left + right) / 2)), zoom.toFloat())
    }
}

/** Where the camera shows the world: screen px of the MapView to and from LatLng. */
class Projection internal constructor(camera: CameraPosition, private val width: Int, private val height: Int, density: Float) {
    /**
     * Tilt and bearing are left out, so every point is placed as on a flat, north-up map; the
     * library's projection differs once the camera tilts or turns.
     */
    private val world = TILE_DP * density * 2.0.pow(camera.zoom.toDouble())
    private val cx = worldX(camera.target.longitude) * world
    private val cy = worldY(camera.target.latitude) * world

    fun toScreenLocation(latLng: LatLng) =
        Point((worldX(latLng.longitude) * world - cx + width / 2.0).roundToInt(), (worldY(latLng.latitude) * world - cy + height / 2.0).roundToInt())

    fun fromScreenLocation(point: Point) =
        LatLng(latOf((cy + point.y - height / 2.0) / world), lngOf((cx + point.x - width / 2.0) / world))

    val visibleRegion: VisibleRegion
        get() {
            val nearLeft = fromScreenLocation(Point(0, height))
            val farRight = fromScreenLocation(Point(width, 0))
            return VisibleRegion(nearLeft, fromScreenLocation(Point(width, height)), fromScreenLocation(Point(0, 0)), farRight,
                LatLngBounds(nearLeft, farRight))
        }
}

class GoogleMap internal constructor(private val view: MapView) {
    fun interface OnMapLoadedCallback { fun onMapLoaded() }
    fun interface OnCameraIdleListener { fun onCameraIdle() }
    fun interface OnMarkerClickListener { fun onMarkerClick(marker: Marker): Boolean }
    fun interface OnInfoWindowClickListener { fun onInfoWindowClick(marker: Marker) }
    fun interface OnMapClickListener { fun onMapClick(latLng: LatLng) }
    interface InfoWindowAdapter {
        fun getInfoWindow(marker: Marker): View?
        fun getInfoContents(marker: Marker): View?
    }

    private val handler = Handler(Looper.getMainLooper())
    private var loadedCallback: OnMapLoadedCallback? = null
    private var cameraIdleListener: OnCameraIdleListener? = null
    private var markerClickListener: OnMarkerClickListener? = null
    private var infoWindowClickListener: OnInfoWindowClickListener? = null
    private var mapClickListener: OnMapClickListener? = null
    private var infoWindowAdapter: InfoWindowAdapter? = null
    private var markerCount = 0
    internal val density get() = view.resources.displayMetrics.density
    internal var shownInfoWindow: Marker? = null

    private val items = mutableListOf<Any>()
    /**
     * The library's GoogleMap has no getters for its markers, polylines, circles or style; these
     * exist only here, for tests to read.
     */
    val markers get() = items.filterIsInstance<Marker>()
    val polylines get() = items.filterIsInstance<Polyline>()
    val circles get() = items.filterIsInstance<Circle>()
    var mapStyle: MapStyleOptions? = null; private set
    val uiSettings = UiSettings()
    var isIndoorEnabled = true
    var isMyLocationEnabled = false
    /**
     * Both limits are fixed here; in the library the maximum zoom depends on the map type and the
     * location.
     */
    val minZoomLevel = 2f
    val maxZoomLevel = 21f
    var cameraPosition: CameraPosition = CameraPosition.fromLatLngZoom(LatLng(0.0, 0.0), minZoomLevel); private set
    val projection get() = Projection(cameraPosition, view.width, view.height, density)

    fun addMarker(options: MarkerOptions) = Marker(this, "m${markerCount++}", options).also { items += it }
    fun addPolyline(options: PolylineOptions) = Polyline(this, options).also { items += it }
    fun addCircle(options: CircleOptions) = Circle(this, options).also { items += it }
    internal fun remove(item: Any) = items.remove(item)

    /** Keeps a style that parses as a JSON array of rules, as the real map applies only those. */
    fun setMapStyle(style: MapStyleOptions?): Boolean =
        (style == null || runCatching { JSONArray(style.json) }.isSuccess).also { if (it) mapStyle = style }

    /** The camera jumps (an animation ends at once); the idle listener follows on the main looper. */
    fun moveCamera(update: CameraUpdate) {
        val target = update.target(this)
        cameraPosition = CameraPosition(target.target, target.zoom.coerceIn(minZoomLevel, maxZoomLevel), target.tilt, target.bearing)
        handler.post { cameraIdleListener?.onCameraIdle() }
    }

    fun animateCamera(update: CameraUpdate) = moveCamera(update)

    fun setOnMapLoadedCallback(callback: OnMapLoadedCallback?) {
        loadedCallback = callback
        if (view.width > 0 && view.height > 0) onLaidOut()
    }

    /** The map counts as loaded once its view has a size; the callback is called once. */
    internal fun onLaidOut() {
        val callback = loadedCallback ?: return
        loadedCallback = null
        handler.post { callback.onMapLoaded() }
    }

    fun setOnCameraIdleListener(listener: OnCameraIdleListener?) { cameraIdleListener = listener }
    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) { markerClickListener = listener }
    fun setOnInfoWindowClickListener(listener: OnInfoWindowClickListener?) { infoWindowClickListener = listener }
    fun setOnMapClickListener(listener: OnMapClickListener?) { mapClickListener = listener }
    fun setInfoWindowAdapter(adapter: InfoWindowAdapter?) { infoWindowAdapter = adapter }

    /**
     * A tap at view px (x, y): on the shown info window, on the topmost visible marker's icon
     * (unless its listener consumes the click, the marker shows its info window and the camera
     * centres on it), or else on the map, which hides the info window.
     */
    internal fun tap(x: Int, y: Int) {
        val projection = projection
        shownInfoWindow?.let { marker ->
            if (infoWindowRect(marker, projection)?.contains(x, y) == true) {
                infoWindowClickListener?.onInfoWindowClick(marker)
                return
            }
        }
        val marker = markers.sortedBy { it.zIndex }.lastOrNull { it.isVisible && iconRect(it, projection).contains(x, y) }
        if (marker == null) {
            shownInfoWindow = null
            mapClickListener?.onMapClick(projection.fromScreenLocation(Point(x, y)))
        } else if (markerClickListener?.onMarkerClick(marker) != true) {
            marker.showInfoWindow()
            moveCamera(CameraUpdate { CameraPosition(marker.position, cameraPosition.zoom, 0f, 0f) })
        }
    }

    private fun iconRect(marker: Marker, projection: Projection): Rect {
        val (width, height) = marker.icon?.size(view.context) ?: ((22 * density).toInt() to (40 * density).toInt())
        val point = projection.toScreenLocation(marker.position)
        val left = point.x - (marker.anchorU * width).toInt()
        val top = point.y - (marker.anchorV * height).toInt()
        return Rect(left, top, left + width, top + height)
    }

    /** The adapter's view, measured, stands with its bottom centre on the marker's info-window anchor. */
    private fun infoWindowRect(marker: Marker, projection: Projection): Rect? {
        // With no adapter there is no info-window area here, so a tap never reaches the
        // info-window listener; the library shows a default window with the marker's title and
        // snippet, which can be clicked.
        val window = infoWindowAdapter?.run { getInfoWindow(marker) ?: getInfoContents(marker) } ?: return null
        window.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val icon = iconRect(marker, projection)
        val anchorX = icon.left + (marker.infoWindowAnchorU * icon.width()).toInt()
        val anchorY = icon.top + (marker.infoWindowAnchorV * icon.height()).toInt()
        return Rect(anchorX - window.measuredWidth / 2, anchorY - window.measuredHeight, anchorX + window.measuredWidth / 2, anchorY)
    }
}

private const val TILE_DP = 256.0

/** Web Mercator: longitude and latitude to world fractions 0..1 from the west and the north, and back. */
internal fun worldX(longitude: Double) = (longitude + 180) / 360
internal fun worldY(latitude: Double) = 0.5 - ln(tan(PI / 4 + Math.toRadians(latitude) / 2)) / (2 * PI)
internal fun lngOf(x: Double) = x * 360 - 180
internal fun latOf(y: Double) = Math.toDegrees(2 * atan(exp((0.5 - y) * 2 * PI)) - PI / 2)
