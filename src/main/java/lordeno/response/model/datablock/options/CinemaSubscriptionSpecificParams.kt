package lordeno.response.model.datablock.options

/**
 * Defines Cinema Movie subscription mode specific parameters.
 *
 * @param jsonData Optional String - JSON data string to parse
 */
class CinemaSubscriptionSpecificParams internal constructor(jsonData: String? = null) :
    DataBlockSpecificParams(jsonData) {

    /**
     * Subscription mode available tickets images, unordered
     */
    val tickets: Map<String, String>
        get() = getArray("tickets").toStringMap()

    /**
     * Subscription mode available tickets images, ordered
     */
    val ticketsWithOrder: List<Pair<String, String>>
        get() = tickets.toList()

}
