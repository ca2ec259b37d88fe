/*
 * Reads basket fields from its JSON each time a property is accessed.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData

/**
 * A shopping basket: its media, signature, status and the products added to it.
 */
class Basket(content: String? = null) : TicketingResponseData(content) {

    /**
     * The JSON text exactly as passed in, unparsed.
     */
    val jsonData: String? = content

    val basketStatus: String?
        get() = getString("basketStatus")

    /**
     * A new Media is built from the object's text on every access.
     */
    val media: Media?
        get() = getDataJsonObject("media")?.let { Media(it.toString()) }

    /**
     * Null when the basket has no "products" array.
     */
    val products: List<Product>?
        get() = if (getArray("products") == null) null else getList("products", ::Product)

    val signature: String?
        get() = getString("signature")
}
