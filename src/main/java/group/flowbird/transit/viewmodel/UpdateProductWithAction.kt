/*
 * Bundles a product with its update status and a flag that defaults to false.
 */
package group.flowbird.transit.viewmodel

import lordeno.response.model.Product

data class UpdateProductWithAction(
    val product: Product,
    val status : UpdateProductStatus,
    val isNeedToOpenSeatAfterUpdate : Boolean = false
)
