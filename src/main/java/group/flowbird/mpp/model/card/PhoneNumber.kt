/*
 * Gson phone number split into a country code and a subscription number, either of which may be
 * null.
 */
package group.flowbird.mpp.model.card

import com.google.gson.annotations.SerializedName

data class PhoneNumber(
    @SerializedName("countryCode")
    val countryCode: String?,
    @SerializedName("subscriptionNumber")
    val subscriptionNumber: String?,
)
