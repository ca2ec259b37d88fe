/*
 * Holds a reference, a customer id and a transaction id as required strings, each mapped by Gson
 * to the JSON key of the same name.
 */
package group.flowbird.mpp.model.card

import com.google.gson.annotations.SerializedName

data class ReferencesData(
    @SerializedName("reference")
    val reference: String,
    @SerializedName("customerId")
    val customerId: String,
    @SerializedName("transactionId")
    val transactionId: String,
)
