/*
 * Thin singleton adapter that sends proposals lookups and stores to one shared ProposalsCache
 * instance, keyed by an optional ProposalsCacheIdentifier.
 */
package lordeno.data.cache.proposals

import lordeno.domain.cache.CachedData
import lordeno.domain.cache.proposals.ProposalsDAO
import lordeno.response.model.ProductsData

internal object InMemoryProposalsDAO : ProposalsDAO {

    private val proposalsCache = ProposalsCache()

    override fun getProposalsListByCategory(
        proposalsCacheIdentifier: ProposalsCacheIdentifier?
    ): CachedData<ProductsData> {
        // A null identifier is passed to the cache unchanged.
        return proposalsCache[proposalsCacheIdentifier]
    }

    override fun putProposalsListByCategory(
        proposalsCacheIdentifier: ProposalsCacheIdentifier?,
        productsData: ProductsData
    ): CachedData<ProductsData> {
        // Returns whatever the cache's put returns rather than reading the entry again.
        return proposalsCache.put(
            proposalsCacheIdentifier = proposalsCacheIdentifier,
            proposalsList = productsData
        )
    }

    override fun clear() {
        proposalsCache.clear()
    }
}
