/*
 * Nullable fields for a subscription's rate plan, previous plan and effective date.
 */
package group.flowbird.mpp.model.rateplan

data class SubscriptionRatePlanResponse(
    val id: String?,
    val productRatePlanId: String?,
    val previousRatePlanId: String?,
    val effectiveDate: String?
)
