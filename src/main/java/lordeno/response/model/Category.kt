package lordeno.response.model

import lordeno.response.json.TicketingResponseData

/**
 * A category of proposals, with its name and image.
 */
open class Category(val jsonData: String? = null) : TicketingResponseData(jsonData) {

    val image: String?
        get() = getString("image")

    val name: String?
        get() = getString("name")
}
