/*
 * Latitude and longitude as Float values, used as the location inside Geometry.
 */
package group.flowbird.mpp.model.pojo.map

data class LocationLatLon(
        val lat: Float,
        val lng: Float
)
