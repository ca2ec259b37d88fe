/*
 * Reads a JSON element as an Int, giving null for null input or anything that fails to convert.
 */
package lordeno.response.json

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive

internal object IntReader : (JsonElement?) -> Int? {

    override fun invoke(input: JsonElement?) = try {
        input?.jsonPrimitive?.int
    } catch (e: Exception) {
        null
    }
}
