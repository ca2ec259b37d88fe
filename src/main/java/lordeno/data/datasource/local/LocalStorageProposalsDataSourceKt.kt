/*
 * Builds the cache key for proposal lists from a basket and its category context.
 */
package lordeno.data.datasource.local

import lordeno.data.cache.proposals.ProposalsCacheIdentifier
import lordeno.response.model.Basket

// Returns null when the basket has no signature or no media id.
internal fun Basket.createCacheIdentifier(
    mainCategoryName: String, categoryName: String, operatorId: String?
): ProposalsCacheIdentifier? {
    // Unlike the signature and media id, the operator id may be null and still goes into the key.
    return signature?.let { signature ->
        media?.mediaId?.let { mediaId ->
            ProposalsCacheIdentifier(
                basketSignature = signature, basketMedia = mediaId, operatorId = operatorId,
                mainCategoryName = mainCategoryName, categoryName = categoryName
            )
        }
    }
}
