/*
 * Holds one parking or charging order as a mutable, parcelable data class, so it can be passed in
 * a Bundle or Intent and rebuilt on the other side. Most fields are plain nullable values with
 * defaults. Two values can also be set from strings. The currency is stored privately, set from
 * its code through setCurrency, and read back through the currency property. The product type can
 * be resolved from a string constant through the setProductType overload.
 */
package group.flowbird.mpp.model.order

import android.os.Parcelable
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.model.Area
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.NoteCategory
import group.flowbird.mpp.model.customer.Car
import group.flowbird.mpp.model.customer.CarHistory
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import kotlinx.parcelize.Parcelize
import java.util.Currency
import java.util.Date

/**
 * Parcelize builds the Parcel code from the primary constructor's properties. Every field listed
 * there, including the private mCurrency, is written and restored, while body properties such as
 * currency are only computed.
 */
@Parcelize
data class OrderDetails(

    var expansionList: List<Expansion> = ArrayList(),
    var ticketEndingDate: Date? = null,
    var ticketUserStopEndingDate: Date? = null,
    var posUrl: String? = null,
    var parkingTicketDuration: String? = null,
    var freeDuration: String? = null,
    var vehicleEditable: Boolean? = null,
    var vehiclePlate: String? = null,
    var vehicleCategory: String? = null,
    var carHistory: List<CarHistory> = ArrayList(),
    var note: String? = null,
    var pedestrianNavigationActive: Boolean = false,
    var ticketCancellationTime: Date? = null,
    var productType: ProductType? = null,
    var orderId: String? = null,
    var parkFacility: String? = null,
    var ticketId: String? = null,
    var status: String? = null,
    var beginningDateRaw: String? = null,
    var endingDateRaw: String? = null,
    var parkingAmount: String? = null,
    var realEndTime: Date? = null,
    var timeZone: String? = null,
    var isExtendable: Boolean = false,
    var isStoppable: Boolean = false,
    var isRenewable: Boolean = false,
    var isAutoRenewal: Boolean = false,
    var hidePos: Boolean = false,
    var isFpsActive: Boolean = false,
    var theme: String? = null,
    var productName: String? = null,
    var noteCategory: NoteCategory = NoteCategory.PRIVATE,
    var beginningDate: Date? = null,
    var endingDate: Date? = null,
    var transaction: Transaction? = null,
    var isPRDBFailure: Boolean = false,
    var isPRDBRetrySuccess: Boolean = false,
    var redeemCode: String? = null,
    var currencyCode: String? = null,
    var consumedAmount: String? = null,
    var amount: String? = null,
    var city: String? = null,
    var space: String? = null,
    var posAlternateName: String? = null,
    var posNumber: String? = null,
    var statusLabel: String? = null,
    var tariffLabel: String? = null,
    var totalAmount: String? = null,
    var usertypeExpirationDate: String? = null,
    var freeDateHolder: DateHolder? = null,
    var consumedTime: DateHolder? = null,
    var durationDateHolder: DateHolder? = null,
    var paidAndFreeDateHolder: DateHolder? = null,
    var car: Car? = null,
    var area: Area? = null,
    private var mCurrency: Currency? = null,
    var posAddress: String? = null,
    var posPostalCode: String? = null,
    var posClass: PosClassType? = null
) : Parcelable {

    /** An order at an electric vehicle charging point of sale. */
    fun isEvOrder(): Boolean = posClass == PosClassType.EV_CHARGING

    // This is a read-only view of mCurrency. After construction or copy, only setCurrency assigns
    // it.
    val currency: Currency?
        get() = mCurrency

    fun setCurrency(currency: String) {
        try {
            // The code is stored before validation. A later valid call, for example with EUR,
            // replaces both the code and the Currency.
            this.currencyCode = currency
            // Currency.getInstance takes an ISO 4217 code and throws IllegalArgumentException for
            // an unsupported one.
            mCurrency = Currency.getInstance(currency)
        } catch (e: IllegalArgumentException) {
            // unknown currency code: the code is kept, the Currency stays unchanged
        }
    }

    // This overload takes a String, so it coexists with the generated setter of the nullable
    // ProductType property.
    fun setProductType(productType: String) {
        this.productType = ProductType.getTypeByConstant(productType)
    }
}
