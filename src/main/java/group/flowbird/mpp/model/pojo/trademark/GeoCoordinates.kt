/*
 * Pairs a non-null latitude and longitude as doubles with a float distance.
 */
package group.flowbird.mpp.model.pojo.trademark

data class GeoCoordinates(
    val latitude: Double,
    val longitude: Double,
    val distance: Float)
