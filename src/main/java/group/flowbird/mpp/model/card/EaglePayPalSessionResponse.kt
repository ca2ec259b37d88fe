/*
 * Gson maps a session-type string plus a nested object whose "paypal" key holds the client token.
 */
package group.flowbird.mpp.model.card

import com.google.gson.annotations.SerializedName

data class EaglePayPalSessionResponse(
    @SerializedName("clientSessionType") val clientSessionType: String,
    @SerializedName("sessionTypeSpecificInput") val sessionTypeSpecificInput: EaglePayPalDataResponse
)
