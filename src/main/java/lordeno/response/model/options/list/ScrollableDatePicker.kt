/*
 * Gives a scrollable date picker's entries, built by ScrollableDatePickerItemFactory, both as a
 * map and as key–item pairs in map iteration order.
 */
package lordeno.response.model.options.list

class ScrollableDatePicker(jsonData: String) : CustomizableListOption(jsonData) {

    val dates: Map<String, ScrollableDatePickerItem>
        get() = getDataItems(ScrollableDatePickerItemFactory)

    val datesWithOrder: List<Pair<String, ScrollableDatePickerItem>>
        get() = dates.toList()
}
