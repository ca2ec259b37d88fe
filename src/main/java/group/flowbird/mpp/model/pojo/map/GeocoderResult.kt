/*
 * Holds the list of Location entries that make up a geocoding result.
 */
package group.flowbird.mpp.model.pojo.map

data class GeocoderResult(
        val results: List<Location>
)
