/*
 * Gson maps the nullable id and number to same-named JSON keys.
 */
package group.flowbird.mpp.model.models

import com.google.gson.annotations.SerializedName

data class PayExTransaction(
    @SerializedName("id")
    val id: String?,
    @SerializedName("number")
    val number: String?,
)
