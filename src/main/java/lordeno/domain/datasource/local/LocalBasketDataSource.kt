/*
 * Declares a callback-based local cache of baskets keyed by media ID plus optional customer and
 * operator IDs, where get and put both answer through a CachedData callback.
 */
package lordeno.domain.datasource.local

import lordeno.domain.cache.CachedData
import lordeno.response.model.Basket

interface LocalBasketDataSource {

    fun getBasket(
        mediaId: String,
        customerId: String?,
        operatorId: String?,
        result: (CachedData<Basket>) -> Unit
    )

    fun putBasket(
        basket: Basket,
        mediaId: String,
        customerId: String?,
        operatorId: String?,
        result: (CachedData<Basket>) -> Unit
    )

    fun clear()
}
