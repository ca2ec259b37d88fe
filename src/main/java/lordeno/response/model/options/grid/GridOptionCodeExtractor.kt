/*
 * Turns one element of a grid's parameter list into its code text by taking the primitive's
 * content. A non-primitive element makes jsonPrimitive throw.
 */
package lordeno.response.model.options.grid

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonPrimitive

internal object GridOptionCodeExtractor : (JsonElement) -> String {
    override fun invoke(jsonElement: JsonElement): String {
        return jsonElement.jsonPrimitive.content
    }
}
