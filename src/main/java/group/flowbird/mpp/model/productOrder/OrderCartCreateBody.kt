/*
 * Gson-mapped body that names a cart and a channel, with an optional delivery address.
 */
package group.flowbird.mpp.model.productOrder

import com.google.gson.annotations.SerializedName

import group.flowbird.mpp.model.customer.AddressModel

/**
 * The JSON key "class" is held in className because class is a Kotlin keyword.
 */
data class OrderCartCreateBody(
    @SerializedName("class")
    val className: String,
    @SerializedName("channel")
    val channel: String?,
    @SerializedName("cart")
    val cart: String?,
    @SerializedName("deliveryAddress")
    val deliveryAddress: AddressModel? = null,
    @SerializedName("storeDeliveryAddress")
    val storeDeliveryAddress: Boolean?
)
