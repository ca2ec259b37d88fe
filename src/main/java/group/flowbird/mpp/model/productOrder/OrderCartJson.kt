/*
 * Gson-mapped order cart record that is also Parcelable, so it can travel in an Android Bundle.
 */
package group.flowbird.mpp.model.productOrder

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderCartJson(
    @SerializedName("channel")
    val channel: String?,
    @SerializedName("status")
    var status: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("shoppingOrder")
    val shoppingOrder: ShoppingOrderJson?,
    @SerializedName("shoppingResponse")
    val shoppingResponse: ShoppingResponseJson?,
    @SerializedName("billing")
    val billing: String?,
    @SerializedName("timestamp")
    val timestamp: String?,
    @SerializedName("amount")
    val amount: String?,
    @SerializedName("uid")
    val uid: String?
): Parcelable
