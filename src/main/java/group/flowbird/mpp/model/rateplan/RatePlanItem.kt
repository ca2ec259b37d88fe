/*
 * Carries one rate plan read from JSON by Gson, plus a mutable flag, and derives its plan type
 * from billing type and fee percentage.
 */
package group.flowbird.mpp.model.rateplan

import com.google.gson.annotations.SerializedName

data class RatePlanItem(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("serviceFeeMinAmount") val serviceFeeMinAmount: Int?,
    @SerializedName("serviceFeeMaxAmount") val serviceFeeMaxAmount: Int?,
    @SerializedName("serviceFeePercentage") val serviceFeePercentage: Int?,
    @SerializedName("serviceFeeAmount") val serviceFeeAmount: Int?,
    @SerializedName("serviceFeeBillingType") val serviceFeeBillingType: String?,
    @SerializedName("serviceFeeBillingPeriod") val serviceFeeBillingPeriod: String?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("description") val description: String?,
    var futureSubscriptionEffectiveDate: String?,
) {
    /**
     * Billing type strings; nothing in this class compares against them.
     */
    companion object {
        const val BILLING_TYPE_RECURRING = "Recurring"
        const val BILLING_TYPE_USAGE = "Usage"
    }

    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it.
     */
    var isEnplaned: Boolean = false

    /**
     * Computed on each call; both arguments may be null.
     */
    fun getRatePlan(): RatePlanType {
        return RatePlanType.fromBillingTypeAndFeePercentage(serviceFeeBillingType, serviceFeePercentage)
    }
}
