/*
 * Gives a two-column grid picker's button labels, taken by TwoColumnsGridButtonTextExtractor, both
 * as a map and as key–label pairs in map iteration order.
 */
package lordeno.response.model.options.list

class TwoColumnsGridPickerOption(jsonData: String) : CustomizableListOption(jsonData) {

    val buttons: Map<String, String>
        get() = getDataItems(TwoColumnsGridButtonTextExtractor)

    val buttonsWithOrder: List<Pair<String, String>>
        get() = buttons.toList()
}
