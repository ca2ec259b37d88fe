package lordeno.response.model.datablock.options

/**
 * Defines HTTP Link specific parameters.
 *
 * @param jsonData Optional String - JSON data string to parse
 */
class HttpLinkSpecialParams internal constructor(jsonData: String? = null) :
    DataBlockSpecificParams(jsonData) {
    /**
     * Document publication date
     */
    val publicationDate: String?
        get() = getString("pubDate")

    /**
     * Document URL
     */
    val url: String?
        get() = getString("url")

}
