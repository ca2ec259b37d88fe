/*
 * Adapts GridPickerItem's constructor to the function type getDataItems expects, passing each
 * element on unchanged.
 */
package lordeno.response.model.options.list

import kotlinx.serialization.json.JsonElement

internal object GridPickerItemFactory : (JsonElement?) -> GridPickerItem {
    override fun invoke(item: JsonElement?): GridPickerItem {
        return GridPickerItem(item)
    }
}
