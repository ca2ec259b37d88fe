/*
 * Gson session request body naming a client session type. The PayPal input and output default to
 * null, so callers may omit them.
 */
package group.flowbird.mpp.model.card

import com.google.gson.annotations.SerializedName

data class EagleSessionRequestBody(
    @SerializedName("clientSessionType") val clientSessionType: String,
    @SerializedName("sessionTypeSpecificInput") val sessionTypeSpecificInput: EaglePayPalData? = null,
    @SerializedName("sessionTypeSpecificOutput") val sessionTypeSpecificOutput: EaglePayPalData? = null,
)
