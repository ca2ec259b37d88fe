// Stand-in for the Maps SDK v3 beta's model classes (com.google.android.libraries.maps.model), which
// no registry serves and whose real objects live in Google Play services: plain objects that the
// stand-in GoogleMap keeps. The pure data types (LatLng, LatLngBounds, CameraPosition) are those of
// the served play-services-maps, which work without Play services.
package com.google.android.libraries.maps.model

import android.content.Context
import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import com.google.android.libraries.maps.GoogleMap

typealias CameraPosition = com.google.android.gms.maps.model.CameraPosition
typealias LatLng = com.google.android.gms.maps.model.LatLng
typealias LatLngBounds = com.google.android.gms.maps.model.LatLngBounds

/** An icon: a bitmap, or a drawable resource read with the map's context. */
class BitmapDescriptor internal constructor(internal val bitmap: Bitmap?, internal val resourceId: Int) {
    /** Width and height in px. */
    internal fun size(context: Context): Pair<Int, Int> = when {
        bitmap != null -> bitmap.width to bitmap.height
        else -> ContextCompat.getDrawable(context, resourceId)!!.let { it.intrinsicWidth to it.intrinsicHeight }
    }
}

object BitmapDescriptorFactory {
    @JvmStatic fun fromBitmap(image: Bitmap) = BitmapDescriptor(image, 0)
    @JvmStatic fun fromResource(resourceId: Int) = BitmapDescriptor(null, resourceId)
}

class MapStyleOptions(val json: String) {
    companion object {
        @JvmStatic
        fun loadRawResourceStyle(context: Context, resourceId: Int) =
            MapStyleOptions(context.resources.openRawResource(resourceId).bufferedReader().use { it.readText() })
    }
}

/**
 * icon and zIndex are fixed at creation here, while the public Marker changes them with setIcon
 * and setZIndex.
 */
class MarkerOptions {
    var position: LatLng? = null; private set
    var title: String? = null; private set
    var icon: BitmapDescriptor? = null; private set
    var anchorU = 0.5f; private set
    var anchorV = 1f; private set
    var infoWindowAnchorU = 0.5f; private set
    var infoWindowAnchorV = 0f; private set
    var zIndex = 0f; private set
    var isVisible = true; private set

    fun position(latLng: LatLng) = apply { position = latLng }
    fun title(title: String?) = apply { this.title = title }
    fun icon(icon: BitmapDescriptor?) = apply { this.icon = icon }
    fun anchor(u: Float, v: Float) = apply { anchorU = u; anchorV = v }
    fun infoWindowAnchor(u: Float, v: Float) = apply { infoWindowAnchorU = u; infoWindowAnchorV = v }
    fun zIndex(zIndex: Float) = apply { this.zIndex = zIndex }
    fun visible(visible: Boolean) = apply { isVisible = visible }
}

class Marker internal constructor(private val map: GoogleMap, val id: String, options: MarkerOptions) {
    var position: LatLng = options.position!!
    var title: String? = options.title
    var isVisible = options.isVisible
    val icon = options.icon
    val zIndex = options.zIndex
    var anchorU = options.anchorU; private set
    var anchorV = options.anchorV; private set
    var infoWindowAnchorU = options.infoWindowAnchorU; private set
    var infoWindowAnchorV = options.infoWindowAnchorV; private set
    val isInfoWindowShown get() = map.shownInfoWindow == this

    fun setAnchor(u: Float, v: Float) { anchorU = u; anchorV = v }
    fun setInfoWindowAnchor(u: Float, v: Float) { infoWindowAnchorU = u; infoWindowAnchorV = v }
    fun showInfoWindow() { map.shownInfoWindow = this }
    fun hideInfoWindow() { if (isInfoWindowShown) map.shownInfoWindow = null }
    fun remove() { hideInfoWindow(); map.remove(this) }
}

class PolylineOptions {
    val points = mutableListOf<LatLng>()
    var width = 10f; private set
    var color = 0xff000000.toInt(); private set

    fun width(width: Float) = apply { this.width = width }
    fun color(color: Int) = apply { this.color = color }
    fun add(point: LatLng) = apply { points += point }
}

class Polyline internal constructor(private val map: GoogleMap, options: PolylineOptions) {
    /**
     * Points, width and color stay as given at creation; the public Polyline has setPoints,
     * setWidth and setColor.
     */
    val points: List<LatLng> = options.points.toList()
    val width = options.width
    val color = options.color
    fun remove() = map.remove(this)
}

/**
 * Only center, radius and visibility are kept; the public CircleOptions also sets stroke and fill.
 */
class CircleOptions {
    var center: LatLng? = null; private set
    var radius = 0.0; private set
    var isVisible = true; private set

    fun center(center: LatLng) = apply { this.center = center }
    fun radius(radius: Double) = apply { this.radius = radius }
    fun visible(visible: Boolean) = apply { isVisible = visible }
}

class Circle internal constructor(private val map: GoogleMap, options: CircleOptions) {
    /**
     * Fixed at creation, unlike the public Circle's setCenter, setRadius and setVisible.
     */
    val center: LatLng = options.center!!
    val radius = options.radius
    val isVisible = options.isVisible
    fun remove() = map.remove(this)
}

class VisibleRegion(
    @JvmField val nearLeft: LatLng, @JvmField val nearRight: LatLng,
    @JvmField val farLeft: LatLng, @JvmField val farRight: LatLng,
    @JvmField val latLngBounds: LatLngBounds,
)
