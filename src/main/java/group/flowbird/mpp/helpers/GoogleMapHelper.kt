package group.flowbird.mpp.helpers

import android.location.Location
import com.google.android.libraries.maps.model.LatLng

/**
 * Inside this body the member Location.distanceTo takes precedence over this extension, so the
 * call goes to the platform method.
 */
fun Location.distanceTo(location: Location): Float {
    return this.distanceTo(location)
}

/**
 * The receiver is the latitude, e.g. 48.8.latLonToLocation(2.3) gives lat 48.8, lon 2.3.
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

fun LatLng.distanceTo(location: LatLng): Float {
    return this.toLocation().distanceTo(location.toLocation())
}
