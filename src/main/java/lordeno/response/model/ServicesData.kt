/*
 * Reads service products and error products from the "services" and "errors" arrays, rebuilt on
 * each access.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData

/**
 * The service products with the products that came back with an error.
 */
class ServicesData(jsonData: String? = null) : TicketingResponseData(jsonData) {

    val services: List<Product>
        get() = getList("services") { Product(it) }

    val errors: List<ErrorProduct>
        get() = getList("errors") { ErrorProduct(it) }
}
