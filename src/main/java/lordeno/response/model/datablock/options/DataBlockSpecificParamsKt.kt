package lordeno.response.model.datablock.options

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Parses the given JSON array of single-entry objects into a string dictionary.
 *
 * @receiver the given JSON array
 * @return A Map of String/String elements containing the dictionary data
 */
internal fun JsonArray?.toStringMap(): Map<String, String> {
    // A fresh map is returned on every call. A null array yields an empty map, never null.
    val map = mutableMapOf<String, String>()
    if (this == null) return map
    for (element in this) {
        // Only objects with exactly one entry count. Anything else is skipped, as are entries
        // whose value is not a primitive. A later duplicate key overwrites an earlier one.
        if (element is JsonObject && element.size == 1) {
            val key = element.keys.firstOrNull() ?: continue
            val value = element[key] as? JsonPrimitive ?: continue
            map[key] = value.content
        }
    }
    return map
}
