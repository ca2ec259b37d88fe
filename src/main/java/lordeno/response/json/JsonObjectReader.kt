/*
 * Casts a JSON element to a JsonObject, giving null for null input or for any element that is not
 * an object.
 */
package lordeno.response.json

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

internal object JsonObjectReader : (JsonElement?) -> JsonObject? {

    override fun invoke(input: JsonElement?) =
        try {
            input?.jsonObject
        } catch (e: Exception) {
            null
        }
}
