/*
 * Builds Google Maps MarkerOptions for a map object. Subclasses supply the object and its icon,
 * and generateMarkerOptions combines that icon with the object's latitude and longitude.
 */
package group.flowbird.mpp.map.markerOptions

import android.content.Context
import com.google.android.libraries.maps.model.BitmapDescriptor
import com.google.android.libraries.maps.model.LatLng
import com.google.android.libraries.maps.model.MarkerOptions
import group.flowbird.mpp.model.models.BaseGoogleMapObject

abstract class MarkerableMarkerOptionsGenerator {
    abstract val markerable: BaseGoogleMapObject
    private fun toLatLng(markerable: BaseGoogleMapObject): LatLng = LatLng(
        markerable.objectLatitude, markerable.objectLongitude
    )

    /**
     * The icon is made first, then the position is set. Subclasses override this and call super to
     * add more settings to the returned options.
     */
    open fun generateMarkerOptions(context: Context): MarkerOptions {
        val descriptor = generateIconBitmapDescriptor(context)
        val lng = toLatLng(markerable)
        return MarkerOptions().apply {
            icon(descriptor)
            position(lng)
        }
    }

    /**
     * Called once per generateMarkerOptions call, with the same context, so resources can be
     * looked up.
     */
    protected abstract fun generateIconBitmapDescriptor(context: Context): BitmapDescriptor

}
