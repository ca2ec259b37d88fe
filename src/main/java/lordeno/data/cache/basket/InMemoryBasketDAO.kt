/*
 * Keeps the latest basket for each media identifier in a map owned by a singleton. Lookups and
 * stores ignore customerId and operatorId, so calls with the same mediaId but different customers
 * or operators share one entry.
 */
package lordeno.data.cache.basket

import lordeno.data.cache.CachedTicketingResponse
import lordeno.domain.cache.CachedData
import lordeno.domain.cache.basket.BasketDAO
import lordeno.response.model.Basket

internal object InMemoryBasketDAO : BasketDAO {

    private val responsesByMediaId = mutableMapOf<String, CachedTicketingResponse<Basket>>()

    override fun get(
        mediaId: String,
        customerId: String?,
        operatorId: String?
    ): CachedData<Basket> {
        // An unknown mediaId yields a new CachedTicketingResponse with nothing put into it, never
        // null.
        return responsesByMediaId[mediaId] ?: CachedTicketingResponse()
    }

    override fun put(
        basket: Basket,
        mediaId: String,
        customerId: String?,
        operatorId: String?
    ): CachedData<Basket> {

        val cachedResponse = CachedTicketingResponse<Basket>().apply {
            put(data = basket)
        }

        responsesByMediaId[mediaId] = cachedResponse

        return responsesByMediaId[mediaId] ?: CachedTicketingResponse()
    }

    override fun clear() {
        responsesByMediaId.clear()
    }
}
