/*
 * Card response read by Gson: the session id and status as strings, plus the nested
 * AccountVerificationResult.
 */
package group.flowbird.mpp.model.card

import com.google.gson.annotations.SerializedName

data class EagleCardResponse(
    @SerializedName("sessionId") val sessionId: String,
    @SerializedName("status") val status: String,
    @SerializedName("accountVerificationResult") val accountVerificationResult: AccountVerificationResult
)
