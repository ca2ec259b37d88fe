/*
 * Request body naming a rate plan, an optional discount code and a billing account.
 */
package group.flowbird.mpp.model.rateplan

import com.google.gson.annotations.SerializedName

data class SubscriptionRatePlanRequest(
    @SerializedName("ratePlanId")
    val ratePlanId: String?,
    @SerializedName("discountCode")
    val discountCode: String?,
    @SerializedName("billingAccountId")
    val billingAccountId: String?
)
