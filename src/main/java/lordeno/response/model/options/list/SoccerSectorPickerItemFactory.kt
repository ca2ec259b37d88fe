/*
 * Re-serializes each element to JSON text for SoccerSectorPickerItem. A null element passes null
 * rather than text.
 */
package lordeno.response.model.options.list

import kotlinx.serialization.json.JsonElement

internal object SoccerSectorPickerItemFactory : (JsonElement?) -> SoccerSectorPickerItem {
    override fun invoke(item: JsonElement?): SoccerSectorPickerItem {
        return SoccerSectorPickerItem(item?.toString())
    }
}
