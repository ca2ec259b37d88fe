/*
 * Value holder for a map latitude, longitude and Float zoom level.
 */
package group.flowbird.mpp.model.map.data

data class PositionLatLonZoom(val latitude: Double, val longitude: Double, val zoom: Float)
