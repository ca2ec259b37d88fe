/*
 * Exposes grid picker items built by GridPickerItemFactory, both as a map and as key–item pairs in
 * the map's iteration order.
 */
package lordeno.response.model.options.list

class GridItemPickerOption(jsonData: String) : CustomizableListOption(jsonData) {

    val items: Map<String, GridPickerItem>
        get() = getDataItems(GridPickerItemFactory)

    val itemsWithOrder: List<Pair<String, GridPickerItem>>
        get() = items.toList()
}
