/*
 * Has the same three required string fields and JSON keys as ReferencesData, so the two types map
 * field by field.
 */
package group.flowbird.mpp.model.card

import com.google.gson.annotations.SerializedName

data class ReferencesResponse(
    @SerializedName("reference")
    val reference: String,
    @SerializedName("customerId")
    val customerId: String,
    @SerializedName("transactionId")
    val transactionId: String,
)
