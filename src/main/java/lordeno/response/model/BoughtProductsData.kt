/*
 * Exposes the bought products of a JSON answer as a list that can be read and written.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData
import lordeno.response.model.datablock.BoughtProduct

/**
 * The products the customer has bought; the setter writes back under the key the getter reads.
 */
class BoughtProductsData(jsonData: String? = null) : TicketingResponseData(jsonData) {

    /**
     * Each read builds new BoughtProduct objects from the stored JSON; assigning a list writes it
     * back under the same key.
     */
    var boughtProducts: List<BoughtProduct>
        get() = getList(KEY_BOUGHT_PRODUCTS) { BoughtProduct(it) }
        set(list) = setList(KEY_BOUGHT_PRODUCTS, list)

    companion object {
        const val KEY_BOUGHT_PRODUCTS = "boughtProducts"
    }
}
