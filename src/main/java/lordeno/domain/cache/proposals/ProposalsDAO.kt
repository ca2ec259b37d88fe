/*
 * Caches product lists per category under a ProposalsCacheIdentifier, with a clear operation.
 */
package lordeno.domain.cache.proposals

import lordeno.data.cache.proposals.ProposalsCacheIdentifier
import lordeno.domain.cache.CachedData
import lordeno.response.model.ProductsData

/**
 * Marked internal, so only code in the same module can use it.
 */
internal interface ProposalsDAO {
    fun putProposalsListByCategory(
        proposalsCacheIdentifier: ProposalsCacheIdentifier?,
        productsData: ProductsData,
    ): CachedData<ProductsData>

    /**
     * The identifier may be null, so both put and get accept a null key.
     */
    fun getProposalsListByCategory(
        proposalsCacheIdentifier: ProposalsCacheIdentifier?,
    ): CachedData<ProductsData>
    fun clear()
}
