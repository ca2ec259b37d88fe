/*
 * Keeps freshly stamped proposal lists by identifier in a plain mutable map, with no locking.
 */
package lordeno.data.cache.proposals

import lordeno.data.cache.CachedTicketingResponse
import lordeno.domain.cache.CachedData
import lordeno.response.model.ProductsData

/**
 * Proposal lists by identifier; a null identifier is a key like any other. A miss gives a fresh
 * empty response rather than null.
 */
internal class ProposalsCache {

    private val proposalsByIdentifier =
        mutableMapOf<ProposalsCacheIdentifier?, CachedTicketingResponse<ProductsData>>()

    operator fun get(proposalsCacheIdentifier: ProposalsCacheIdentifier?): CachedData<ProductsData> =
        proposalsByIdentifier[proposalsCacheIdentifier] ?: CachedTicketingResponse()

    fun put(
        proposalsCacheIdentifier: ProposalsCacheIdentifier?,
        proposalsList: ProductsData
    ): CachedData<ProductsData> =
        CachedTicketingResponse<ProductsData>().apply { put(data = proposalsList) }
            .also { proposalsByIdentifier[proposalsCacheIdentifier] = it }

    fun clear() {
        proposalsByIdentifier.clear()
    }
}
