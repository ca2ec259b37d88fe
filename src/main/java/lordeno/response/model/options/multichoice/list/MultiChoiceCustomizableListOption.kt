package lordeno.response.model.options.multichoice.list

import kotlinx.serialization.json.JsonElement
import utils.getDataItemsFromOptions
import utils.getLayoutTypeFromOptions

// The manager of the options that allows to choose a data element in a list of some items.
open class MultiChoiceCustomizableListOption : MultiChoiceDefaultValuesOption {

    /**
     * The constructor of this manager.
     * @param jsonData The options information encoded with a JSON format.
     */
    constructor(jsonData: String) : super(jsonData)

    /**
     * Allows to retrieve some or all of the items of this list of some items.
     * All the items must have the same fields with the same value types.
     *
     * **Example :**
     *
     * ```kotlin
     * fun getTremburysData(simpleOption: SimpleOption): List<TremburyData> {
     *   class TremburyData(data: String) : TicketingResponseData(data) {
     *     val name: String? = getString("name")
     *     val type: String? = getString("type")
     *     val description: String? = getString("description")
     *     // ...
     *   }
     *
     *   return simpleOption.getDataItems { TremburyData(it.toString()) }.values.toList()
     * }
     * ```
     *
     * @param instantiateFunc The function used to instantiate the different data
     * in the data items. It receives a JSON format data item as argument
     * and must return an instance of the item type.
     * @return A map that associates to each data item id its value.
     */
    internal fun <T> getDataItems(instantiateFunc: (data: JsonElement?) -> T): Map<String, T> =
        getDataItemsFromOptions { instantiateFunc(it) }

    /**
     * The possible layout type of this option.
     */
    internal val layout: MultiChoiceCustomizableListLayoutTypes
        get() {
            // Only the exact, case-sensitive code "SOCCER_SEATS_PICKER" selects the seats picker;
            // any other code, including a missing one, falls back to UNDEFINED, so an unknown
            // layout never throws and callers must treat UNDEFINED as the default.
            return when (getLayoutTypeFromOptions()) {
                // Seats map layout.
                "SOCCER_SEATS_PICKER" -> MultiChoiceCustomizableListLayoutTypes.SOCCER_SEATS_PICKER
                // Not defined.
                else -> MultiChoiceCustomizableListLayoutTypes.UNDEFINED
            }
        }

    /**
     * The maximum selection number a spectator can make on this page.
     */
	val maxChoiceNumber : String?
		get() = getString("maxChoice")

    /**
     * The minimum selection number a spectator can make on this page.
     */
    val minChoiceNumber : String?
		get() = getString("minChoice")

}
