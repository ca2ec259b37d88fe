/*
 * Turns the "images" array into strings. Non-primitive entries become "" and a missing array gives
 * an empty list.
 */
package lordeno.response.model.datablock.options

import kotlinx.serialization.json.JsonPrimitive

internal class MuseumSpecificParams(jsonData: String? = null) : DataBlockSpecificParams(jsonData) {
    fun getImages() : List<String> = getArray("images")?.map { (it as? JsonPrimitive)?.content ?: "" } ?: emptyList()

}
