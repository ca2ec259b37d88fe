/*
 * Pairs each LatLon with its distance from an optional reference point and, when that point is
 * given, returns the pairs nearest first.
 */
package group.flowbird.mpp.map

import android.location.Location
import com.google.android.libraries.maps.model.LatLng
import group.flowbird.mpp.model.map.data.DistanceLatLon
import group.flowbird.mpp.model.pojo.map.LatLon

object DistanceLatLonListGenerator {

    private fun LatLng.distanceInMeters(targetLocationLatitude: Double, targetLocationLongitude: Double): Int {
        val result = FloatArray(3)
        Location.distanceBetween(this.latitude, this.longitude, targetLocationLatitude, targetLocationLongitude, result)
        // Index 0 of the result holds the distance in meters, and toInt truncates it, so 12.9 m
        // becomes 12.
        return result[0].toInt()
    }

    fun generateDistancePndListWithDistance(location: LatLng? = null, latLonList: List<LatLon>): List<DistanceLatLon> {
        val list = mutableListOf<DistanceLatLon>()
        latLonList.forEach {
            val distance = location?.distanceInMeters(it.latitude, it.longitude)
            val item = DistanceLatLon(it, distance)
            list.add(item)
        }
        // Without a location every distance is null, so the input order is kept.
        return if (location == null) {
            list
        } else {
            list.sortedWith(DecreaseDistancePndComparator())
        }
    }
}
