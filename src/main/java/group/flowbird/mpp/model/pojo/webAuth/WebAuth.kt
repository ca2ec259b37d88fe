/*
 * Gson-mapped response carrying a token and an optional message.
 */
package group.flowbird.mpp.model.pojo.webAuth

import com.google.gson.annotations.SerializedName

data class WebAuth(
    @SerializedName("token")
    var token: String,
    @SerializedName("message")
    var message: String? = null,
)
