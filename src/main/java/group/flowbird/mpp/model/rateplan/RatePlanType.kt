/*
 * Maps a service-fee billing type and percentage to one of three plan tiers.
 */
package group.flowbird.mpp.model.rateplan

enum class RatePlanType {
    BASIC,
    FLEX,
    UNLIMITED;

    companion object {
        fun fromBillingTypeAndFeePercentage(serviceFeeBillingType: String?, serviceFeePercentage: Int?): RatePlanType {
            return when {
                serviceFeeBillingType == "Recurring" -> UNLIMITED
                // A null percentage counts as 0, so Usage with no positive percentage falls
                // through to BASIC.
                serviceFeeBillingType == "Usage" && (serviceFeePercentage ?: 0) > 0 -> FLEX
                // A null billing type ends up as UNLIMITED, the same as Recurring.
                serviceFeeBillingType != null -> BASIC
                else -> UNLIMITED
            }
        }
    }
}
