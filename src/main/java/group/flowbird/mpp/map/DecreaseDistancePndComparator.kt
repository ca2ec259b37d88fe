/*
 * Orders DistanceLatLon items by ascending distance, counting a null distance as 0 so such items
 * sort among the nearest.
 */
package group.flowbird.mpp.map

import group.flowbird.mpp.model.map.data.DistanceLatLon

class DecreaseDistancePndComparator : Comparator<DistanceLatLon> {
    override fun compare(first: DistanceLatLon, second: DistanceLatLon): Int {
        return if ((first.distance ?: 0) > (second.distance ?: 0)) {
            1
        } else if ((first.distance ?: 0) < (second.distance ?: 0)) {
            -1
        } else {
            0
        }
    }
}
