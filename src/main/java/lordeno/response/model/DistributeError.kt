/*
 * Reads the failed products of a distribute error from its JSON.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData

/**
 * One error of a distribute call: the products that could not be distributed, each with its own
 * error.
 */
class DistributeError(jsonData: String? = null) : TicketingResponseData(jsonData) {

    /**
     * The property name differs from its key: errorProducts reads "products".
     */
    val errorProducts: List<ErroneousProduct>
        get() = getList("products") { ErroneousProduct(it) }
}
