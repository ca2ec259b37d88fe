/*
 * Exposes selectable items from the "dataItems" object as a key-to-text map, plus an editable
 * "data_uri" string, both on top of the default value.
 */
package lordeno.response.model.options

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

data class ListOption(
    val jsonData: String
) : DefaultValuesOption(jsonData) {

    /**
     * String values keep their raw content; objects and arrays become their JSON text, e.g.
     * {"a":"x","b":[1]} gives a→x, b→[1].
     */
    private fun toStringMap(jsonObj: JsonObject) =
        jsonObj.keys
            .mapNotNull { key ->
                jsonObj[key]?.let { jsonElement ->
                    key to if (jsonElement is JsonPrimitive) jsonElement.content else jsonElement.toString()
                }
            }.toMap()

    val dataItems: Map<String, String>?
        get() = getDataJsonObject("dataItems")?.let {
            toStringMap(it)
        }

    /**
     * Keeps the map's iteration order as pairs, and gives an empty list when "dataItems" is
     * absent.
     */
    val dataItemsWithOrder: List<Pair<String, String>>
        get() = dataItems?.toList().orEmpty()

    val dataUri: String?
        get() = getString("data_uri")

    fun setDataUri(value: String) {
        setString("data_uri", value)
    }
}
