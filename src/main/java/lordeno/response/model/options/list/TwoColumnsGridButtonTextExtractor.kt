/*
 * Turns a two-column grid button entry into its label text.
 */
package lordeno.response.model.options.list

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

internal object TwoColumnsGridButtonTextExtractor : (JsonElement?) -> String {
    override fun invoke(item: JsonElement?): String {
        // A primitive gives its content. An object, an array or null gives an empty String instead
        // of failing.
        return when (item) {
            is JsonPrimitive -> item.content
            else -> String()
        }
    }
}
