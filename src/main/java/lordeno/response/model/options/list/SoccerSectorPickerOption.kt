/*
 * Gives a soccer sector picker's sectors, built by SoccerSectorPickerItemFactory, both as a map
 * and as key–sector pairs in map iteration order.
 */
package lordeno.response.model.options.list

class SoccerSectorPickerOption(jsonData: String) : CustomizableListOption(jsonData) {

    val sectors: Map<String, SoccerSectorPickerItem>
        get() = getDataItems(SoccerSectorPickerItemFactory)

    val sectorsWithOrder: List<Pair<String, SoccerSectorPickerItem>>
        get() = sectors.toList()

}
