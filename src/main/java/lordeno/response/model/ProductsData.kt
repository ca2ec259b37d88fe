/*
 * Splits the "proposals" list into common and combined products by their type, and reads or
 * replaces the "errors" list.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData
import lordeno.response.model.product.CombinedProduct

class ProductsData @JvmOverloads constructor(val jsonData: String? = null) : TicketingResponseData(jsonData) {

    val allProducts: List<Product>
        get() = getList("proposals", ::Product)

    /**
     * A product whose type is null also counts as common.
     */
    val commonProducts: List<Product>
        get() = allProducts.filter { it.type != "COMBINED" }

    /**
     * Each COMBINED entry is rebuilt from its own jsonData, so every access parses the proposals
     * again.
     */
    val combinedProducts: List<CombinedProduct>
        get() = allProducts.filter { it.type == "COMBINED" }.map { CombinedProduct(it.jsonData) }

    var errors: List<ErrorProduct>
        get() = getList("errors", ::ErrorProduct)
        set(list) = setList("errors", list)

    /**
     * Reads and writes the same "proposals" key as allProducts, so setting this list also changes
     * what allProducts returns.
     */
    @get:Deprecated("Please use #getAllProducts() instead", ReplaceWith("fun getAllProducts()"))
    var products: List<Product>
        get() = getList("proposals", ::Product)
        set(list) = setList("proposals", list)
}
