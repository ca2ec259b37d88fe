/*
 * Base for list options whose items and layout come from the option JSON. Subclasses pass a
 * factory to getDataItems, and that factory decides the item type of the returned map. They read
 * layout to tell which picker kind the JSON describes.
 */
package lordeno.response.model.options.list

import lordeno.response.model.options.DefaultValuesOption
import kotlinx.serialization.json.JsonElement
import utils.getDataItemsFromOptions
import utils.getLayoutTypeFromOptions

open class CustomizableListOption(val jsonData: String) : DefaultValuesOption(jsonData) {

    internal fun <T> getDataItems(instantiateDataItem: (JsonElement?) -> T): Map<String, T> =
        getDataItemsFromOptions(instantiateDataItem)

    internal val layout: CustomizableListLayoutTypes
        get() = when (getLayoutTypeFromOptions()) {
            "SCROLLABLE_DATE_PICKER" -> CustomizableListLayoutTypes.SCROLLABLE_DATE_PICKER
            "GRID_ITEM_PICKER" -> CustomizableListLayoutTypes.GRID_ITEM_PICKER
            "SOCCER_SECTOR" -> CustomizableListLayoutTypes.SOCCER_SECTOR
            "TWO_COLUMNS_GRID_PICKER" -> CustomizableListLayoutTypes.TWO_COLUMNS_GRID_PICKER
            else -> CustomizableListLayoutTypes.UNDEFINED
        }

}
