/*
 * Describes one product line of an order, keeping amounts as strings and formatting them on demand
 * with a CurrencyAmountFormatter built from the currency. Category and class strings are mapped to
 * enums on every read. The display type defaults to an item unless it is set.
 */
package group.flowbird.mpp.model.productOrder

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.utils.amountFormat.CurrencyAmountFormatter
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductOrderModel(
    val reference: String?,
    val name: String?,
    val unitAmount: String?,
    val currency: String?,
    val category: String?,
    @SerializedName("class") val className: String?,
    val description: String?,
    val quantity: String? = null,
    val totalAmount: String?
) : Parcelable {


    /**
     * Reads TYPE_ITEM while the backing field is null; because that field is ignored on parcel, an
     * unparcelled copy also reads as an item.
     */
    var productOrderType: ProductOrderType
        get() = _productOrderType ?: ProductOrderType.TYPE_ITEM
        set(type) {
            _productOrderType = type
        }

    @IgnoredOnParcel
    private var _productOrderType: ProductOrderType? = null

    constructor(name: String) : this(null, name, null, null, null, null, null, null, null)
    constructor(reference: String?, quantity: String?) : this(
        reference = reference,
        name = null,
        unitAmount = null,
        currency = null,
        category = null,
        className = null,
        description = null,
        quantity = quantity,
        totalAmount = null,
    )

    /**
     * Multiplies the integer unit amount by the count before formatting, so "250" with 3 formats
     * "750". A null currency, or a null or non-integer amount, gives an empty string.
     */
    fun formattedAmount(numberOfProduct: Int = 1): String {
        val amountFormat = currency?.let { context ->
            CurrencyAmountFormatter(context)
        }
        return unitAmount?.toIntOrNull()?.let {
            val totalAmount = it * numberOfProduct
            return amountFormat?.getFormattedAmount(totalAmount.toString()) ?: ""
        } ?: ""

    }

    /**
     * Passes totalAmount to the formatter unparsed and returns an empty string when either it or
     * the currency is null.
     */
    fun formattedTotalAmount(): String {
        val amountFormat = currency?.let { context ->
            CurrencyAmountFormatter(context)
        }
        return totalAmount?.let {
            return amountFormat?.getFormattedAmount(it) ?: ""
        } ?: ""

    }

    val productOrderCategory: ProductOrderCategory
        get() = ProductOrderCategory.getProductOrderCategory(category)

    val productOrderClass: ProductOrderClass
        get() = ProductOrderClass.getProductOrderClass(className)

    /**
     * Numbers each category, with -1 for UNKNOWN; the lookup compares exactly, so null or any
     * other string gives UNKNOWN.
     */
    enum class ProductOrderCategory(val category: String, val value: Int) {
        DIGITAL("digital", 0), PHYSICAL("physical", 1), UNKNOWN("", -1);

        companion object {
            fun getProductOrderCategory(category: String?): ProductOrderCategory {
                return if (category == DIGITAL.category) {
                    DIGITAL
                } else if (category == PHYSICAL.category) {
                    PHYSICAL
                } else {
                    UNKNOWN
                }
            }
        }
    }
}
