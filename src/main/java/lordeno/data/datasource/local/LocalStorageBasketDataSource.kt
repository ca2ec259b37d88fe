/*
 * Wraps a basket DAO as a callback-style local basket source. Reads pass straight to the DAO,
 * while writes are filtered so that only cacheable baskets matching the requested media reach it.
 * Each method calls the result callback before returning.
 */
package lordeno.data.datasource.local

import lordeno.data.cache.CachedTicketingResponse
import lordeno.domain.cache.CachedData
import lordeno.domain.cache.basket.BasketDAO
import lordeno.domain.datasource.local.LocalBasketDataSource
import lordeno.response.model.Basket

class LocalStorageBasketDataSource(
    private val basketDao: BasketDAO
): LocalBasketDataSource {

    override fun getBasket(
        mediaId: String,
        customerId: String?,
        operatorId: String?,
        result: (CachedData<Basket>) -> Unit
    ) {
        result.invoke(
            basketDao.get(
                mediaId = mediaId,
                customerId = customerId,
                operatorId = operatorId
            )
        )
    }

    override fun putBasket(
        basket: Basket,
        mediaId: String,
        customerId: String?,
        operatorId: String?,
        result: (CachedData<Basket>) -> Unit
    ) {
        result.invoke(
            if (mediaId.isNotEmpty() && basket.isCacheable() && mediaId == basket.media?.mediaId) {
                basketDao.put(basket, mediaId, customerId, operatorId)
            } else {
                // A refused basket is reported with a default CachedTicketingResponse instead of
                // the DAO's result.
                CachedTicketingResponse()
            }
        )
    }

    override fun clear() { basketDao.clear() }

    // Only signed, not yet distributed baskets without products are cached.
    private fun Basket.isCacheable() =
        jsonDataAsString.isNotEmpty()
                && signature != null
                && basketStatus == "NOT_DISTRIBUTED"
                && (products == null || products?.isEmpty() == true)

}
