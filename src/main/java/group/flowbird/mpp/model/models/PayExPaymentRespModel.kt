/*
 * Gson fills this Serializable response from the JSON keys id, number, instrument and state, all
 * kept as strings.
 */
package group.flowbird.mpp.model.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PayExPaymentRespModel(
    @SerializedName("id")
    val id: String,

    @SerializedName("number")
    val number: String,

    @SerializedName("instrument")
    val instrument: String,

    @SerializedName("state")
    val state: String,
) : Serializable
