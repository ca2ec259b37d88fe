/*
 * Models a shopping cart that Gson maps to and from JSON, with amounts, timestamp and timezone
 * kept as raw strings and articles, delivery address and payment methods as nested models. Several
 * fields are var, so they can be reassigned after construction. currencyModel is recomputed from
 * the currency code on every read, so it follows any later change to currency.
 */
package group.flowbird.mpp.model.order.json

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import group.flowbird.mpp.model.customer.AddressModel
import group.flowbird.mpp.model.productOrder.ProductOrderModel

import java.util.Currency

import kotlinx.parcelize.Parcelize

@Parcelize
data class ShoppingCartJson(
    @SerializedName("class")
    val className: String?,

    @SerializedName("currency")
    var currency: String?,

    @SerializedName("totalAmount")
    var totalAmount: String?,

    @SerializedName("taxAmount")
    var taxAmount: String?,

    @SerializedName("taxFreeAmount")
    var taxFreeAmount: String?,

    @SerializedName("timestamp")
    var timestamp: String?,

    @SerializedName("timezone")
    var timezone: String?,

    @SerializedName("platform")
    var platform: String?,

    @SerializedName("articles")
    val articles: List<ProductOrderModel>? = emptyList(),

    @SerializedName("deliveryAddress")
    val deliveryAddress: AddressModel?,

    @SerializedName("brand")
    val brand: String?,

    @SerializedName("paymentMethods")
    val paymentMethods: List<PaymentMethodJson>? = emptyList()
) : Parcelable {

    // Unknown currency codes yield null instead of throwing
    val currencyModel: Currency?
        get() = try {
            // For example, "EUR" yields the euro Currency, while a code that is not ISO 4217 makes
            // getInstance throw IllegalArgumentException.
            if (currency != null) Currency.getInstance(currency) else null
        } catch (e: IllegalArgumentException) {
            null;
        }
}
