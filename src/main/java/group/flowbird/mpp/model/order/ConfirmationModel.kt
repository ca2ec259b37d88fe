package group.flowbird.mpp.model.order

import android.os.Parcelable

import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.model.order.json.BaseOrderJson
import group.flowbird.mpp.model.order.json.PaymentMethodJson
import group.flowbird.mpp.model.order.json.TransactionJson
import group.flowbird.mpp.reimpl.webservices.BusinessObject

import java.util.Currency

/**
 * Parcelable, so a confirmation can travel in an Android Bundle or Intent.
 */
interface ConfirmationModel : BusinessObject, Parcelable {

    val orderId: String

    var platform: String?

    val productType: ProductType

    /**
     * When this is null, additionalPspData is null instead of failing.
     */
    val paymentMethods: List<PaymentMethodJson>?

    val city: String?

    val currency: Currency?

    val currencyCode: String?

    val amount: String

    val orders: List<BaseOrderJson>

    val totalAmount: String

    var note: String?

    val vehicleCategory: String?

    val vehiclePlate: String

    var ticketMode: TicketMode

    val orderStatus: String

    val parkFacility: String?

    val lastConfirmedOrder: BaseOrderJson?

    val lastOrder: BaseOrderJson?

    val isDayCardActive: Boolean?

    val isEndTimeExpertModeActive: Boolean?

    /**
     * Extracts a payment method that has a status "missing_token" and expecting additional PSP data
     */
    val additionalPspData: PaymentMethodJson? get() = paymentMethods?.find { it.status == "missing_token" }

    // Transaction of the last confirmed order with the highest numeric id (first one wins on ties)
    val lastConfirmedTransaction: TransactionJson? get() = lastConfirmedOrder?.transactions?.maxByOrNull {
        // A transaction with a null id ranks as 0. An id that is not a decimal Int makes toInt
        // throw NumberFormatException.
        it.id?.toInt() ?: 0
    }
}
