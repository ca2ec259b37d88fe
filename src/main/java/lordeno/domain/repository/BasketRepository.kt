package lordeno.domain.repository

import lordeno.domain.TicketingResult
import lordeno.response.ErrorMsg
import lordeno.response.error.AddProductToBasketError
import lordeno.response.model.Basket
import lordeno.response.model.DistributeResponse
import lordeno.response.model.Product

/**
 * Most methods report through separate success and error callbacks carrying ErrorMsg, while
 * addProductToBasket uses a single TicketingResult callback with a typed AddProductToBasketError.
 */
interface BasketRepository {

    /**
     * Method allows to create a new basket on the basis of a given mediaId and customerId.
     * You can also pass operatorID to pass the operator information associated with the basket.
     */
    fun createBasket(
        mediaId: String,
        customerId: String?,
        operatorId: String?,
        success: (Basket) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /**
     * This method allows to get a current basket.
     * mediaId is required. customerId is optional. You can also pass operatorID to pass the operator information associated with the basket.
     * The parameter noCache allows to distinguish whether we get the current basket from cache or execute a request to get the newest one.
     */
    fun getBasket(
        mediaId: String,
        customerId: String?,
        operatorId: String?,
        noCache: Boolean = false,
        success: (Basket) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /**
     * Method allows to add a product to the basket. The new basket is given as a return.
     * You can also pass operatorID to pass the operator information associated with the basket.
     */
    fun addProductToBasket(
        basket: Basket,
        product: Product,
        operatorId: String? = null,
        result: (TicketingResult<Basket, AddProductToBasketError>) -> Unit
    )

    /**
     * Method allows to distribute the basket and returns a DistributeResponse.
     * You can also pass operatorID to pass the operator information associated with the basket.
     */
    fun distributeBasket(
        basket: Basket,
        cardUid: String?,
        operatorId: String?,
        success: (DistributeResponse) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /**
     * This method allows you to remove a product from the basket.
     * You can also pass operatorID to pass the operator information associated with the basket.
     */
    fun removeProductFromBasket(
        productId: String,
        basket: Basket,
        operatorId: String?,
        success: (Basket) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /**
     * Method allows to reset the basket.
     * You can also pass operatorID to pass the operator information associated with the basket.
     */
    fun resetBasket(
        basket: Basket,
        operatorId: String?,
        success: (Basket) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /**
     * Clears basket cache from datasource
     */
    fun clearBasketCache()
}
