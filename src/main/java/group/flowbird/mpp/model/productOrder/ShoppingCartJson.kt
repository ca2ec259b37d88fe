/*
 * Holds a shopping cart that Gson maps to and from JSON under each field's SerializedName key, and
 * that can be passed between Android components as a Parcelable.
 */
package group.flowbird.mpp.model.productOrder

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.model.customer.AddressModel
import kotlinx.parcelize.Parcelize

/**
 * Amounts and timestamp stay strings, and every field is nullable, so callers must null-check and
 * parse them; articles defaults to empty only when built in Kotlin without it.
 */
@Parcelize
data class ShoppingCartJson(
    @SerializedName("class") val className: String?,
    @SerializedName("currency") var currency: String?,
    @SerializedName("totalAmount") var totalAmount: String?,
    @SerializedName("taxAmount") var taxAmount: String?,
    @SerializedName("taxFreeAmount") var taxFreeAmount: String?,
    @SerializedName("timestamp") var timestamp: String?,
    @SerializedName("timezone") var timezone: String?,
    @SerializedName("platform") var platform: String?,
    @SerializedName("articles") val articles: List<ProductOrderModel>? = emptyList(),
    @SerializedName("deliveryAddress") val deliveryAddress: AddressModel?,
    @SerializedName("brand") val brand: String?
) : Parcelable
