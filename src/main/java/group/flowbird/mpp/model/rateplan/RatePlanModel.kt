/*
 * Holds what a rate plan screen needs: display flags, subscription and future-subscription
 * identifiers, registration fees and available plans.
 */
package group.flowbird.mpp.model.rateplan

/**
 * Every property is nullable, and only subscriptionRatePlanId is a var, so it alone can be
 * reassigned after construction.
 */
data class RatePlanModel(
    val displayRegistrationFee: Boolean?,
    val displayPromoCode: Boolean?,
    val isSubscriptionEditable: Boolean?,
    val subscriptionId: String?,
    val futureSubscriptionEffectiveDate: String?,
    val futureSubscriptionRatePlanId: String?,
    var subscriptionRatePlanId: String?,
    val registrationFeeAmount: String?,
    val registrationFeeDiscountedAmount: String?,
    val ratePlans: List<RatePlanItem>?
)
