/*
 * Gson model of a PayEx token: type and token are required strings, while name and expiryDate are
 * optional.
 */
package group.flowbird.mpp.model.models

import com.google.gson.annotations.SerializedName

data class PayExPaidToken(
    @SerializedName("type")
    val type: String,
    @SerializedName("token")
    val token: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("expiryDate")
    val expiryDate: String?
)
