/*
 * Describes a confirmed cart as Gson reads it. The note text and finish callback are set later by
 * callers and sit outside the constructor.
 */
package group.flowbird.mpp.model.productOrder

import com.google.gson.annotations.SerializedName

data class ProductOrderCartConfirmation(
    @SerializedName("id") val id: String,
    @SerializedName("shortId") val shortId: String,
    @SerializedName("customer") val customer: String?,
    @SerializedName("platform") val platform: String?,
    @SerializedName("orders") val orders: List<OrderCartJson> = emptyList(),
    @SerializedName("shopping") val shopping: ShoppingCartJson
) {
    /**
     * Body properties like these are left out of the data class's equals, hashCode, toString and
     * copy.
     */
    var noteText: String? = null
    var finishAction: (() -> Unit)? = null
}
