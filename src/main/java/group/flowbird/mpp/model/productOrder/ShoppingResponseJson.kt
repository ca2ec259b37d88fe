/*
 * Holds a shopping response as read from JSON through its serialized field names and passes it
 * between Android components as a Parcelable. Amounts stay strings, and only the total is
 * formatted here, using the currency code.
 */
package group.flowbird.mpp.model.productOrder

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.model.customer.AddressModel
import group.flowbird.mpp.utils.amountFormat.CurrencyAmountFormatter
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties, so a new property is
 * carried along automatically.
 */
@Parcelize
data class ShoppingResponseJson(
    @SerializedName("class")
    val className: String?,
    @SerializedName("uid")
    var uid: String?,
    @SerializedName("timezone")
    var timezone: String?,
    @SerializedName("timestamp")
    var timestamp: String?,
    @SerializedName("currency")
    var currency: String?,
    @SerializedName("totalAmount")
    var totalAmount: String?,
    @SerializedName("taxAmount")
    var taxAmount: String?,
    @SerializedName("taxFreeAmount")
    var taxFreeAmount: String?,
    @SerializedName("articles")
    val articles: List<ProductOrderModel>? = emptyList(),
    @SerializedName("deliveryAddress")
    val deliveryAddress: AddressModel?,
    @SerializedName("paymentMethods")
    val paymentMethods: List<PaymentMethodJson>?

) : Parcelable {

    /**
     * First we check if currency is present to then go ahead with the amount formatting.
     * If currency or totalAmount is null, we return an empty string.
     */
    fun formattedTotalAmount(): String {
        // A new formatter is built on each call from the currency code, so a changed currency
        // takes effect at the next call.
        return currency?.let { currencyCode ->
            val currencyAmountFormatter = CurrencyAmountFormatter(currencyCode, false)

            // The inner orEmpty turns a null total into an empty string, so the outer orEmpty only
            // acts when currency is null.
            totalAmount?.let {
                currencyAmountFormatter.getFormattedAmount(it)
            }.orEmpty()

        }.orEmpty()
    }

}
