/*
 * Adapts ScrollableDatePickerItem's constructor to the function type that getDataItems expects.
 */
package lordeno.response.model.options.list

import kotlinx.serialization.json.JsonElement

internal object ScrollableDatePickerItemFactory : (JsonElement?) -> ScrollableDatePickerItem {
    override fun invoke(item: JsonElement?): ScrollableDatePickerItem {
        return ScrollableDatePickerItem(item)
    }
}
