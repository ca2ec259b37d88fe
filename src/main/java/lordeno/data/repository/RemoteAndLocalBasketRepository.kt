/*
 * A basket repository that sends basket changes straight to the remote source. Only getBasket and
 * clearBasketCache use the local cache. getBasket either clears the cache and builds a fresh
 * basket, or reads the cache and reuses a stored basket when the time verifier accepts it.
 * Otherwise it creates a new basket. A newly created basket is stored before it is handed to
 * success, and the copy read back from the cache is preferred over the remote one.
 */
package lordeno.data.repository

import lordeno.data.cache.CacheDataTimeVerifier
import lordeno.data.time.KotlinCurrentTimeProvider
import lordeno.domain.TicketingResult
import lordeno.domain.cache.CacheDataVerifier
import lordeno.domain.cache.CachedData
import lordeno.domain.datasource.BasketDataSource
import lordeno.domain.datasource.local.LocalBasketDataSource
import lordeno.domain.repository.BasketRepository
import lordeno.domain.time.CurrentTimeProvider
import lordeno.response.ErrorMsg
import lordeno.response.error.AddProductToBasketError
import lordeno.response.model.Basket
import lordeno.response.model.DistributeResponse
import lordeno.response.model.Product

class RemoteAndLocalBasketRepository(
    private val remote: BasketDataSource,
    private val cache: LocalBasketDataSource,
    timeProvider: CurrentTimeProvider = KotlinCurrentTimeProvider(),
): BasketRepository {

    /**
     * The verifier is built from the numbers 600 and 660 and the injected clock. Its
     * isDataActualToShow decides whether getBasket may reuse a cached basket.
     */
    private val cacheVerifier: CacheDataVerifier<Basket> = CacheDataTimeVerifier(600, 660, timeProvider)

    // Creates a basket remotely, stores it in the local cache and returns the cached copy
    private fun createBasketAndCache(
        mediaId: String,
        customerId: String?,
        operatorId: String?,
        success: (Basket) -> Unit,
        error: (ErrorMsg) -> Unit,
    ) {

        // Reports the basket that the cache returns after storing. It falls back to the remote
        // basket when the cache gives nothing back.
        class CachedBasketFallbackCallback(private val fallbackBasket: Basket) {
            fun onBasketCacheResult(cachedData: CachedData<Basket>) {
                success(cachedData.get() ?: fallbackBasket)
            }
        }

        // Stores the remote basket under the same mediaId, customerId and operatorId that
        // getBasket later reads with. It then passes control to the fallback callback.
        class BasketCacheStoringCallback {
            fun storeBasketInCache(basketFromResponse: Basket) {
                cache.putBasket(
                    basketFromResponse,
                    mediaId,
                    customerId,
                    operatorId,
                    CachedBasketFallbackCallback(basketFromResponse)::onBasketCacheResult
                )
            }
        }

        // The order is remote create, then cache put, then success. A remote failure goes straight
        // to error, so nothing is cached in that case.
        createBasket(mediaId, customerId, operatorId, BasketCacheStoringCallback()::storeBasketInCache, error)
    }

    override fun addProductToBasket(
        basket: Basket,
        product: Product,
        operatorId: String?,
        result: (TicketingResult<Basket, AddProductToBasketError>) -> Unit
    ) {
        remote.addProductToBasket(basket, product, operatorId, result)
    }

    override fun clearBasketCache() {
        cache.clear()
    }

    override fun createBasket(
        mediaId: String,
        customerId: String?,
        operatorId: String?,
        success: (Basket) -> Unit,
        error: (ErrorMsg) -> Unit,
    ) {
        remote.createBasket(mediaId, customerId, operatorId, success, error)
    }

    override fun distributeBasket(
        basket: Basket,
        cardUid: String?,
        operatorId: String?,
        success: (DistributeResponse) -> Unit,
        error: (ErrorMsg) -> Unit,
    ) {
        remote.distributeBasket(basket, cardUid, operatorId, success, error)
    }

    override fun getBasket(
        mediaId: String,
        customerId: String?,
        operatorId: String?,
        noCache: Boolean,
        success: (Basket) -> Unit,
        error: (ErrorMsg) -> Unit,
    ) {
        // noCache calls clear on the local cache before creating a new basket, so the cache is
        // never read on this path.
        if (noCache) {
            clearBasketCache()
            createBasketAndCache(mediaId, customerId, operatorId, success, error)
        }
        else {
            class CachedBasketCallback {
                fun onCachedBasketLoaded(cachedData: CachedData<Basket>) {
                    val basket = cachedData.get()
                    when {
                        // Three cases. When nothing is cached, or the verifier rejects the cached
                        // basket, a new basket is created and cached. Only a cached basket that
                        // the verifier accepts is returned as it is.
                        basket == null                                                -> createBasketAndCache(mediaId, customerId, operatorId, success, error)
                        cacheVerifier.isDataActualToShow(cachedData) -> success(basket)
                        else -> createBasketAndCache(mediaId, customerId, operatorId, success, error)
                    }
                }
            }
            // The cache answers through the callback, so success or error is reached from there,
            // not from this call.
            cache.getBasket(mediaId, customerId, operatorId, CachedBasketCallback()::onCachedBasketLoaded)
        }
    }

    override fun removeProductFromBasket(
        productId: String,
        basket: Basket,
        operatorId: String?,
        success: (Basket) -> Unit,
        error: (ErrorMsg) -> Unit,
    ) {
        remote.removeProductFromBasket(productId, basket, operatorId, success, error)
    }

    override fun resetBasket(
        basket: Basket,
        operatorId: String?,
        success: (Basket) -> Unit,
        error: (ErrorMsg) -> Unit,
    ) {
        remote.resetBasket(basket, operatorId, success, error)
    }
}
