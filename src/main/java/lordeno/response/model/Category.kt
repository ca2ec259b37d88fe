/*
 * An open base class that reads a category's name, label and image from its JSON on each access,
 * so subclasses can add fields over the same JSON.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData

/**
 * A category of proposals, with its name, the label shown for it and its image.
 */
open class Category(val jsonData: String? = null) : TicketingResponseData(jsonData) {

    val image: String?
        get() = getString("image")

    val label: String?
        get() = getString("label")

    val name: String?
        get() = getString("name")
}
