package group.flowbird.mpp.model.epurse

import com.google.gson.annotations.SerializedName

/**
 * Additional data of electronic purse operation
 *
 * @property bankCardUid top up bank card uid
 * @property maskedPANNumber top up bank card number
 * @property paymentMethod top up bank card payment method
 * @property order operation order data
 */
data class EPurseOperationData(
        @SerializedName("bankCardUid") val bankCardUid: String? = null,
        @SerializedName("transactionId") val transactionId: String,
        @SerializedName("maskedPANNumber") val maskedPANNumber: String? = null,
        @SerializedName("paymentMethod") val paymentMethod: String? = null,
        @SerializedName("order") val order: EPurseOperationOrder? = null,
)
