/*
 * Contract for objects exposing latitude and longitude, implemented here by LatLonGroup.
 */
package group.flowbird.mpp.model.pojo.map

interface LatLon {
    val latitude: Double
    val longitude: Double
}
