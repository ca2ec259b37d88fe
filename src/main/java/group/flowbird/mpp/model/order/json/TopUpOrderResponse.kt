package group.flowbird.mpp.model.order.json

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Parcelable response for a top-up order, filled by Gson through the SerializedName keys. A field
 * that is absent from the JSON keeps its default. Only steps crosses the parcel; topUpSteps is
 * recomputed from it.
 */
@Parcelize
data class TopUpOrderResponse(
    @SerializedName("class") val cls: String? = null,
    @SerializedName("uid") val uid: String? = null,
    @SerializedName("timezone") val timezone: String? = null,
    @SerializedName("timestamp") val timestamp: String? = null,
    @SerializedName("currency") val currency: String? = null,
    @SerializedName("topUpCustomAmountAllowed") val topUpCustomAmountAllowed: Boolean = true,
    @SerializedName("topUpFeeTaxRate") val topUpFeeTaxRate: String? = null,
    @SerializedName("topUpAmount") val topUpAmount: Double? = null,
    @SerializedName("topUpFeeTaxAmount") val topUpFeeTaxAmount: Double? = null,
    @SerializedName("topUpFee") val topUpFee: Double? = null,
    @SerializedName("totalAmount") val totalAmount: Double? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("topUpSteps") private val steps: Map<Double, TopUpFee?>? = null,
    @SerializedName("parkFacility") val parkFacility: String? = null,
    @SerializedName("suggestTokenization") val suggestTokenization: Boolean = false,
    @SerializedName("paymentMethods") val paymentMethods: List<PaymentMethodJson>? = null,
    @SerializedName("transactions") val transactions: List<TransactionJson> = emptyList()
) : Parcelable {

    // Steps sorted by ascending amount
    @IgnoredOnParcel
    val topUpSteps: Map<Double, TopUpFee?>?
        get() {
            // A new sorted copy is built on every read, so changes to the result never reach
            // steps.
            val comparator = StepsComparator()
            // Null steps give null, not an empty map. Keys are ordered ascending, for example
            // 20.0, 5.0, 10.0 become 5.0, 10.0, 20.0.
            return steps?.toSortedMap(comparator)
        }

    /**
     * This is an inner class, so each instance keeps a reference to the response that created it.
     */
    inner class StepsComparator : Comparator<Double> {

        override fun compare(item1: Double, item2: Double) = item1.compareTo(item2)
    }
}
