/*
 * Defines basket operations: creating, resetting and distributing a basket, and adding or removing
 * products. Every call reports back through callbacks rather than a return value. Most take
 * separate success and error lambdas carrying ErrorMsg. Adding a product instead reports a single
 * TicketingResult that uses AddProductToBasketError.
 */
package lordeno.domain.datasource

import lordeno.domain.TicketingResult
import lordeno.response.ErrorMsg
import lordeno.response.error.AddProductToBasketError
import lordeno.response.model.Basket
import lordeno.response.model.DistributeResponse
import lordeno.response.model.Product

interface BasketDataSource {

    fun createBasket(
        mediaId: String,
        customerId: String?,
        operatorId: String?,
        success: (Basket) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    fun removeProductFromBasket(
        productId: String,
        basket: Basket,
        operatorId: String?,
        success: (Basket) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /**
     * Distribution yields a DistributeResponse rather than a Basket, and cardUid may be null.
     */
    fun distributeBasket(
        basket: Basket,
        cardUid: String?,
        operatorId: String?,
        success: (DistributeResponse) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    fun resetBasket(
        basket: Basket,
        operatorId: String?,
        success: (Basket) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /**
     * This is the only method here whose operatorId defaults to null.
     */
    fun addProductToBasket(
        basket: Basket,
        product: Product,
        operatorId: String? = null,
        result: (
        TicketingResult<Basket, AddProductToBasketError>
        ) -> Unit
    )
}
