/*
 * Holds one date entry as the text of a JSON primitive. Any other element, or null, leaves date
 * null.
 */
package lordeno.response.model.options.list

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

class ScrollableDatePickerItem(data: JsonElement?) {

    constructor() : this(null)

    val date: String? = (data as? JsonPrimitive)?.content
}
