/*
 * Serves proposals, sending plain lookups and proposal updates straight to the remote source,
 * while the by-category lookup reads the local cache first. A cached list is used when
 * cacheVerifier judges it fresh; otherwise fetchAndCache asks the remote source, stores the answer
 * and hands back what the cache returns. If that fetch fails, a slightly older cached list is
 * still returned within the verifier's longer error window. The cache, the verifier and the remote
 * source therefore decide together what the caller sees.
 */
package lordeno.data.repository

import lordeno.data.cache.CacheDataTimeVerifier
import lordeno.data.time.KotlinCurrentTimeProvider
import lordeno.domain.TicketingResult
import lordeno.domain.cache.CacheDataVerifier
import lordeno.domain.datasource.ProposalDataSource
import lordeno.domain.datasource.local.LocalProposalsDataSource
import lordeno.domain.repository.ProposalRepository
import lordeno.domain.time.CurrentTimeProvider
import lordeno.response.ErrorMsg
import lordeno.response.error.UpdateProposalError
import lordeno.response.model.Basket
import lordeno.response.model.Product
import lordeno.response.model.ProductsData

/**
 * Proposals come from the remote source; the proposals of a category are also kept in the local
 * cache and served from it while fresh.
 */
class RemoteAndLocalProposalRepository(
    private val remote: ProposalDataSource,
    private val cache: LocalProposalsDataSource,
    timeProvider: CurrentTimeProvider = KotlinCurrentTimeProvider(),
) : ProposalRepository {

    // Cached proposals live as long as a cached basket: 10 minutes, 11 when the remote call fails
    private val cacheVerifier: CacheDataVerifier<ProductsData> = CacheDataTimeVerifier(600, 660, timeProvider)

    override fun getProposals(
        basket: Basket,
        filterProducts: List<Product>?,
        operatorId: String?,
        success: (ProductsData) -> Unit,
        error: (ErrorMsg) -> Unit,
    ) {
        remote.getProposals(basket, filterProducts, operatorId, success, error)
    }

    override fun getProposalsByCategory(
        basket: Basket,
        mainCategoryName: String,
        categoryName: String,
        operatorId: String?,
        noCache: Boolean,
        success: (ProductsData) -> Unit,
        error: (ErrorMsg) -> Unit,
    ) {
        // noCache only skips the cache read: the fresh answer is still stored, so later cached
        // reads see it.
        if (noCache) {
            fetchAndCache(basket, mainCategoryName, categoryName, operatorId, success, error)
            return
        }
        cache.getProposalsListByCategory(basket, mainCategoryName, categoryName, operatorId) { localResponse ->
            val localProposals = localResponse.get()
            // A null list is never served, and a present list that the verifier rejects goes to
            // the remote source instead.
            if (localProposals != null && cacheVerifier.isDataActualToShow(localResponse)) {
                success(localProposals)
            } else {
                // Only the error path is wrapped; a successful fetch goes to success directly and
                // replaces the old list.
                fetchAndCache(basket, mainCategoryName, categoryName, operatorId, success) { remoteError ->
                    // An older list is still shown when the remote call fails shortly after expiry.
                    if (localProposals != null && cacheVerifier.isDataActualToShowInCaseOfRemoteError(localResponse))
                        success(localProposals)
                    else
                        error(remoteError)
                }
            }
        }
    }

    private fun fetchAndCache(
        basket: Basket,
        mainCategoryName: String,
        categoryName: String,
        operatorId: String?,
        success: (ProductsData) -> Unit,
        error: (ErrorMsg) -> Unit,
    ) {
        // The caller gets the list as read back from the cache after storing it, or the remote
        // list itself when the cache gives nothing back.
        remote.getProposalsByCategory(basket, mainCategoryName, categoryName, operatorId, { remoteProposals ->
            cache.putProposalsListByCategory(basket, mainCategoryName, categoryName, operatorId, remoteProposals) { localResponse ->
                success(localResponse.get() ?: remoteProposals)
            }
        }, error)
    }

    override fun updateProposal(
        product: Product,
        result: (TicketingResult<Product, UpdateProposalError>) -> Unit,
    ) {
        remote.updateProposal(product, result)
    }

    /**
     * Empties the local store, so by-category calls go to the remote source until a list is stored
     * again.
     */
    override fun clearProposalsListCache() {
        cache.clear()
    }
}
