/*
 * Holds the coordinate pair of a Location as a LocationLatLon.
 */
package group.flowbird.mpp.model.pojo.map

data class Geometry(
        val location: LocationLatLon
)
