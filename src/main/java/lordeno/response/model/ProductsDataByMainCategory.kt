/*
 * Reads a main category's proposals, stored under "proposals", as Product objects rebuilt on each
 * access.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData

/**
 * The proposals of one main category.
 */
class ProductsDataByMainCategory(jsonData: String? = null) : TicketingResponseData(jsonData) {

    val allProducts: List<Product>
        get() = getList("proposals") { Product(it) }
}
