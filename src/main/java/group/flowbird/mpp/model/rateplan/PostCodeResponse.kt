/*
 * Holds one address lookup result that Gson fills by the serialized names; every field is
 * nullable, so a key absent from the JSON stays null.
 */
package group.flowbird.mpp.model.rateplan

import com.google.gson.annotations.SerializedName

data class PostCodeResponse(
    @SerializedName("postalCode") val postalCode: String?,
    @SerializedName("streetName") val streetName: String?,
    @SerializedName("streetNumber") val streetNumber: Int?,
    @SerializedName("streetNumberAddition") val streetNumberAddition: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("municipality") val municipality: String?,
    @SerializedName("province") val province: String?,
)
