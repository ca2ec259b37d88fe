package group.flowbird.mpp.model.productOrder

import android.os.Parcelable

import group.flowbird.mpp.utils.amountFormat.CurrencyAmountFormatter

import kotlinx.parcelize.Parcelize

@Parcelize
class Cart(
    val id: String,
    val currency: String?,
    val totalAmount: String?,
    val taxAmount: String?,
    val taxFreeAmount: String?,
    val articles: List<ProductOrderModel>?,
): Parcelable {
    /**
     * Returns an empty string when either currency or totalAmount is null; otherwise formats
     * totalAmount in that currency.
     */
    fun formattedTotalAmount(): String {
        return currency?.let { CurrencyAmountFormatter(it).getFormattedAmount(totalAmount ?: return "") } ?: ""
    }

    /**
     * Gives "update" only if some article already has this reference; a null or non-matching
     * article list gives "add".
     */
    fun getUpdateAction(reference: String): String {
        return articles?.any { it.reference == reference }?.let { if(it) "update" else "add" } ?: "add"
    }

    fun getDeleteAction(): String {
        return "delete"
    }
}
