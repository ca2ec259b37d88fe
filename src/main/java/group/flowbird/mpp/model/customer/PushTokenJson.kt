/*
 * Holds a push token's value and type as Gson-mapped JSON fields.
 */
package group.flowbird.mpp.model.customer

import com.google.gson.annotations.SerializedName

data class PushTokenJson(
    @SerializedName("value") val value: String,
    @SerializedName("type") val type: String,
)
