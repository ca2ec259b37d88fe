/*
 * Caches baskets keyed by a media id plus optional customer and operator ids, and offers a clear
 * operation.
 */
package lordeno.domain.cache.basket

import lordeno.domain.cache.CachedData
import lordeno.response.model.Basket

interface BasketDAO {
    fun put(
        basket: Basket,
        mediaId: String,
        customerId: String? = null,
        operatorId: String? = null
    ): CachedData<Basket>


    /**
     * The returned wrapper is never null, so whether a basket is present shows through its own
     * get.
     */
    fun get(
        mediaId: String,
        customerId: String? = null,
        operatorId: String? = null
    ): CachedData<Basket>

    fun clear()
}
