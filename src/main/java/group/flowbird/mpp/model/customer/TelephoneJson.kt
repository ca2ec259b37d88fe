/*
 * Gson shape of a phone number, with the JSON key class held in a backticked property.
 */
package group.flowbird.mpp.model.customer

import com.google.gson.annotations.SerializedName

data class TelephoneJson(
    @SerializedName("value")
    val value: String,
    @SerializedName("class")
    val `class`: String
)
