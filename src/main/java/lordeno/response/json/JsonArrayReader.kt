/*
 * Casts a JSON element to a JsonArray, giving null for null input or for any element that is not
 * an array.
 */
package lordeno.response.json

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonArray

internal object JsonArrayReader : (JsonElement?) -> JsonArray? {

    override fun invoke(input: JsonElement?) =
        try {
            input?.jsonArray
        } catch (e: Exception) {
            null
        }
}
