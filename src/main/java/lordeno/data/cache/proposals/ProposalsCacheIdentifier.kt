/*
 * Data-class key for proposals: equality and hashing compare all five fields, including a null
 * operatorId.
 */
package lordeno.data.cache.proposals

internal data class ProposalsCacheIdentifier(
    val basketSignature: String,
    val basketMedia: String,
    val operatorId: String?,
    val mainCategoryName: String,
    val categoryName: String
)
