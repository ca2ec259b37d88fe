/*
 * Geographic helpers on LatLng: a distance computed by Android's Location and evenly spaced points
 * between two coordinates.
 */
package com.garlato.navitia.sdk.engine.toolbox.extension

import android.location.Location
import com.google.android.gms.maps.model.LatLng

/**
 * Distance in meters between two coordinates.
 */
fun LatLng.distanceTo(other: LatLng): Double {
    val results = FloatArray(1)
    Location.distanceBetween(latitude, longitude, other.latitude, other.longitude, results)
    return results[0].toDouble()
}

/**
 * The points every interval meters on the straight line from the receiver to other, both ends
 * excluded; a segment shorter than interval gives none.
 */
fun LatLng.interpolateTo(other: LatLng, interval: Double): List<LatLng> {
    // Points come from straight interpolation of degrees. For example, 250 m at interval 100 gives
    // fractions 0.4 and 0.8; 300 m gives 1.0 as the third, which is dropped below.
    val distance = distanceTo(other)
    if (interval <= 0.0 || distance <= interval) return emptyList()
    val count = (distance / interval).toInt()
    return (1..count).mapNotNull { step ->
        val fraction = step * interval / distance
        if (fraction >= 1.0) null else LatLng(
            latitude + (other.latitude - latitude) * fraction,
            longitude + (other.longitude - longitude) * fraction
        )
    }
}
