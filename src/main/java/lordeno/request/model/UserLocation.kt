/*
 * Holds an optional location type and coordinates and turns them into a map of JSON elements for
 * request payloads, leaving out any null value.
 */
package lordeno.request.model

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

data class UserLocation(
    val locationType: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
) {

    internal fun getUserLocationAsMap(): Map<String, JsonElement> {
        val userLocationMap = mutableMapOf<String, JsonElement>()

        // Keys are shortened here: locationType goes under type, latitude under lat and longitude
        // under lon.
        locationType?.let { userLocationMap["type"] = JsonPrimitive(it) }
        latitude?.let { userLocationMap["lat"] = JsonPrimitive(it) }
        longitude?.let { userLocationMap["lon"] = JsonPrimitive(it) }
        return userLocationMap
    }
}
