/*
 * Gson maps a JSON response into this session id, session URL and return key.
 */
package group.flowbird.mpp.model.card

import com.google.gson.annotations.SerializedName

data class EagleHtmlResponse(
    @SerializedName("sessionId")
    val sessionId: String,
    @SerializedName("sessionURL")
    val sessionURL: String,
    @SerializedName("returnKey")
    val returnKey: String
)
