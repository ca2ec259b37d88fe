/*
 * Reads a JSON primitive's text content, giving null for null input or non-primitive elements.
 */
package lordeno.response.json

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonPrimitive

internal object StringReader : (JsonElement?) -> String? {

    override fun invoke(input: JsonElement?) = try {
        input?.jsonPrimitive?.content
    } catch (e: Exception) {
        null
    }
}
