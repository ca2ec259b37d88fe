/*
 * A Gson- and Parcelize-backed model of an order confirmation, holding a list of orders plus an
 * optional parking ticket and shopping cart, and deriving display values from them. Almost every
 * getter goes through one of a few selectors: lastOrder and firstOrder pick by numeric id, while
 * lastParkingTicketResponse and lastParkingTicketOrder pick the newest order that actually carries
 * that part. Nothing is cached, so each read recomputes from orders and parkingTicket. The setters
 * write into whichever nested object those selectors find at call time, and later reads see the
 * change.
 */
package group.flowbird.mpp.model.order.json

import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.model.Area
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.NoteCategory
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.rest.ParkingSessionReminderType
import group.flowbird.mpp.utils.DateUtils
import group.flowbird.mpp.utils.IsoUtils
import java.util.Currency
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderConfirmationJson(
    @SerializedName("id")
    val id: String,
    @SerializedName("shortId")
    val shortId: String,
    @SerializedName("customer")
    val customer: String?,
    @SerializedName("platform")
    override var platform: String?,
    @SerializedName("orders")
    override val orders: List<OrderJson> = emptyList(),
    @SerializedName("parkingTicket")
    val parkingTicket: ParkingTicketJson?,
    // Kept out of JSON serialization, still written to the parcel
    @Transient
    private var currentTicketMode: TicketMode?,
    var reminderDelay: String?,
    // The cart of a product order (order-cart confirmations)
    @SerializedName("shopping")
    val shopping: ShoppingCartJson? = null
) : ConfirmationModel {
    /**
     * Ids matched against the reminder or confirmation id of an alert proposal to decide whether
     * that SMS or push option is offered.
     */
    companion object {
        const val SMS_REMINDER_ID = "reminderSMS"
        const val PUSH_REMINDER_ID = "reminderPush"
        const val SMS_CONFIRMATION_ID = "confirmationSMS"
    }

    /**
     * Only the first SMS-typed proposal is checked. A missing response, proposal list or SMS
     * proposal gives null, which never equals the constant, so the result is false.
     */
    fun confirmationSMSAllowed(): Boolean =
        lastParkingTicketResponse?.alertProposals?.firstOrNull {
            it.type == ParkingSessionReminderType.SMS.toString()
        }?.confirmation?.id == SMS_CONFIRMATION_ID

    override val orderId: String
        get() = shortId

    /**
     * Falls back to "0" when no order has a parking ticket response. amount reads the last order's
     * ticket response instead.
     */
    override val totalAmount: String
        get() = lastParkingTicketResponse?.newTotalAmount ?: "0"

    /**
     * Reads never return null: an unset transient field maps to CREATE, so an instance built from
     * JSON reports CREATE until assigned.
     */
    override var ticketMode: TicketMode
        get() = currentTicketMode ?: TicketMode.CREATE
        set(value) {
            currentTicketMode = value
        }

    /**
     * Currency.getInstance throws IllegalArgumentException for a code it does not know. That case
     * yields null here, while currencyCode still exposes the raw string.
     */
    override val currency: Currency?
        get() = try {
            lastOrder?.ticketResponse?.currency?.let { Currency.getInstance(it) }
        } catch (e: IllegalArgumentException) {
            null
        }

    override val orderStatus: String
        get() = lastOrder?.status ?: ""

    override val parkFacility: String?
        get() = firstOrder?.parkingTicketOrder?.parkFacility

    override val currencyCode: String?
        get() = lastOrder?.ticketResponse?.currency

    /**
     * Matches the status "confirmed" exactly, case-sensitive. It is null when no order is
     * confirmed.
     */
    override val lastConfirmedOrder: OrderJson?
        get() = getLastOrderFrom(orders.filter { it.status == "confirmed" })

    /**
     * Builds a new Area on every read. Any geo on the last parking ticket order must carry both
     * latitude and longitude, which the !! asserts.
     */
    val area: Area
        get() = Area().apply {
            setPndUrl(parkingTicket?.pos)
            lastParkingTicketOrder?.geo?.apply {
                setLatitude(latitude!!.toDouble())
                setLongitude(longitude!!.toDouble())
            }
            setLabel(parkingTicket?.posLabel, null)
            setZoneNumber(parkingTicket?.zoneNumber, null)
            setCountryCode(parkingTicket?.country)
            setCategory(parkingTicket?.vehicleCategory)
        }

    override val city: String?
        get() = lastParkingTicketOrder?.city

    /**
     * The fallback applies only when the last order's list is null; an empty list is returned as
     * is.
     */
    override val paymentMethods: List<PaymentMethodJson>?
        get() = lastOrder?.ticketResponse?.paymentMethods ?: lastConfirmedOrder?.parkingTicketResponse?.paymentMethods


    val durationDateHolder: DateHolder
        get() = IsoUtils.formatDate(lastParkingTicketResponse?.duration)

    val newPaidDurationDateHolder: DateHolder
        get() = IsoUtils.formatDate(lastParkingTicketResponse?.newPaidDuration)

    val freeDateHolder: DateHolder
        get() = IsoUtils.formatDate(lastParkingTicketResponse?.freeDuration)

    val paidAndFreeDurationDateHolder: DateHolder
        get() = IsoUtils.formatDate(lastParkingTicketResponse?.paidAndFreeDuration)

    val paidDurationDateHolder: DateHolder
        get() = IsoUtils.formatDate(lastParkingTicketResponse?.paidDuration)

    /**
     * Returns a fresh list on every read, with one PaymentMethodType per payment method of the
     * last order, in order. It is empty when that order has no ticket response.
     */
    val paymentModes : MutableList<PaymentMethodType>
        get () {
            return mutableListOf<PaymentMethodType>().apply {
                lastOrder?.ticketResponse?.paymentMethods?.forEach {
                    this.add(PaymentMethodType.findByPSP(it.psp))
                }
            }
        }

    /**
     * Does nothing when no order carries a parking ticket response. Otherwise it mutates that
     * shared response, so isAutoRenewal reflects the change.
     */
    fun setAutoRenewal(isAutoRenewal: Boolean) {
        lastParkingTicketResponse?.autoRenewal = isAutoRenewal
    }


    /**
     * Writes to the last response, but startDate reads the first order's response, so startDate
     * shows the change only when both are the same object.
     */
    fun setStartDate(startTime: String?) {
        lastParkingTicketResponse?.startTime = startTime
    }

    // The latest order is the one with the highest numeric id
    private fun getLastOrderFrom(orderList: List<OrderJson>): OrderJson? =
        orderList.maxByOrNull { it.id?.toInt() ?: 0 }

    /**
     * Ids compare as numbers, so ids "2", "10" and "9" give "10". A null id counts as 0, and a tie
     * keeps the earliest order in the list.
     */
    override val lastOrder: OrderJson?
        get() = getLastOrderFrom(orders)

    /**
     * Uses the same numeric-id rule within the last order's transactions.
     */
    val lastTransaction: TransactionJson?
        get() = lastOrder?.transactions?.maxByOrNull { it.id?.toInt() ?: 0 }

    /**
     * A null id counts as 0, so an order without an id wins over any order with a positive id.
     */
    val firstOrder: OrderJson?
        get() = orders.minByOrNull { it.id?.toInt() ?: 0 }

    val firstParkingTicketResponse: ParkingTicketResponseJson?
        get() = firstOrder?.parkingTicketResponse

    /**
     * The filter runs before the pick, so a newer order without a response does not hide an older
     * one. With order 1 holding a response and order 2 none, order 1's response is returned.
     */
    val lastParkingTicketResponse: ParkingTicketResponseJson?
        get() = getLastOrderFrom(orders.filter { it.parkingTicketResponse != null })?.parkingTicketResponse

    val lastParkingTicketOrder: ParkingTicketOrderJson?
        get() = getLastOrderFrom(orders.filter { it.parkingTicketOrder != null })?.parkingTicketOrder

    /**
     * Taken from the first order only, with HOURLY when that order has no parking ticket order or
     * type.
     */
    override val productType: ProductType
        get() = firstOrder?.parkingTicketOrder?.type?.let { ProductType.getTypeByConstant(it) } ?: ProductType.HOURLY

    val isRenewable: Boolean
        get() = lastParkingTicketResponse?.isRenewable ?: false

    val isBookmarkVehicleEditable: Boolean
        get() = lastParkingTicketResponse?.isBookmarkVehicleEditable ?: false

    val isFpsActive: Boolean
        get() = lastParkingTicketResponse?.fpsActive ?: false

    override val isDayCardActive: Boolean?
        get() = lastParkingTicketResponse?.dayCardActive

    override val isEndTimeExpertModeActive: Boolean?
        get() = lastParkingTicketResponse?.endTimeExpertModeActive

    val isFitPreAuthWarning: Boolean
        get() = lastParkingTicketResponse?.fitPreAuthWarning ?: false

    val isAutoRenewal: Boolean
        get() = lastParkingTicketResponse?.autoRenewal ?: false

    val theme: String?
        get() = lastParkingTicketResponse?.confirmationTheme

    /**
     * Parsed in timeZone, which may come from parkingTicket rather than from this response.
     */
    val startDate: Date?
        get() = firstParkingTicketResponse?.let { DateUtils.getDateFromString(it.startTime, timeZone) }


    /**
     * START_STOP reads the first response, other types the last. Each parses in its own response's
     * timezone, not in timeZone.
     */
    val endTimeExpertModeMax: Date?
        get() = (if (productType == ProductType.START_STOP) {
            firstParkingTicketResponse
        } else {
            lastParkingTicketResponse
        })?.let { DateUtils.getDateFromString(it.endTimeExpertModeMax, it.timezone) }

    val specificPeriodStartTime: Date?
        get() = lastParkingTicketResponse?.let {
            DateUtils.getDateFromString(it.specificPeriodStartTime, it.timezone)
        }

    val specificPeriodEndTime: Date?
        get() = lastParkingTicketResponse?.let {
            DateUtils.getDateFromString(it.specificPeriodEndTime, it.timezone)
        }

    val specificPeriodApplied: String?
        get() = lastParkingTicketResponse?.specificPeriodApplied

    /**
     * Scans alerts, whereas the proposal checks below scan alertProposals.
     */
    fun hasSMSAlerts(): Boolean =
        lastParkingTicketResponse?.alerts?.any {
            it.type == ParkingSessionReminderType.SMS.toString()
        } ?: false

    fun hasReminderAlertProposals(): Boolean =
        lastParkingTicketResponse?.alertProposals?.any { it.reminder != null } ?: false

    fun hasConfirmationAlerts(): Boolean =
        lastParkingTicketResponse?.alerts?.any { it.confirmation != null } ?: false

    fun hasReminders(): Boolean =
        lastParkingTicketResponse?.alerts?.any { it.reminder != null } ?: false

    /**
     * Uses the same first-SMS-proposal rule as confirmationSMSAllowed, but compares the reminder
     * id.
     */
    fun reminderSMSAllowed(): Boolean =
        lastParkingTicketResponse?.alertProposals?.firstOrNull {
            it.type == ParkingSessionReminderType.SMS.toString()
        }?.reminder?.id == SMS_REMINDER_ID

    fun pushReminderAllowed(): Boolean =
        lastParkingTicketResponse?.alertProposals?.firstOrNull {
            it.type == ParkingSessionReminderType.PUSH.toString()
        }?.reminder?.id == PUSH_REMINDER_ID

    fun hasSMSAlertProposals(): Boolean =
        lastParkingTicketResponse?.alertProposals?.any {
            it.type == ParkingSessionReminderType.SMS.toString()
        } ?: false

    /**
     * The end time comes from the last response, while startDate comes from the first.
     */
    val endDate: Date?
        get() = lastParkingTicketResponse?.let { DateUtils.getDateFromString(it.endTime, timeZone) }

    /**
     * Prefers the newest parking ticket order's vehicle and falls back to the first order's.
     */
    val vehicle: VehicleJson?
        get() = lastParkingTicketOrder?.vehicle ?: firstOrder?.parkingTicketOrder?.vehicle

    override val vehicleCategory: String?
        get() = vehicle?.category

    override val vehiclePlate: String
        get() = vehicle?.plate ?: ""

    override val amount: String
        get() = lastOrder?.ticketResponse?.totalAmount ?: "0"

    val parkingAmount: String?
        get() = lastParkingTicketResponse?.parkingAmount

    /**
     * When parkingTicket is null, the setter discards the value and the getter returns null.
     */
    override var note: String?
        get() = parkingTicket?.note
        set(value) {
            parkingTicket?.note = value
        }

    val noteCategory: NoteCategory
        get() = NoteCategory.getByTypeId(parkingTicket?.purpose)

    /**
     * The parking ticket's timezone wins. Otherwise the response is chosen by product type, as in
     * endTimeExpertModeMax.
     */
    val timeZone: String?
        get() = parkingTicket?.timezone
            ?: if (productType == ProductType.START_STOP) {
                firstParkingTicketResponse?.timezone
            } else {
                lastParkingTicketResponse?.timezone
            }

    val withdrawalMessage: String?
        get() = lastParkingTicketResponse?.withdrawalMessage

    /**
     * Checks only the first payment method. The first order's list is used only when the last
     * response has none. Both the type "billingAccount" and the status "available" must match, and
     * == true turns a missing method into false.
     */
    val isBillingAccount: Boolean
        get() = (lastParkingTicketResponse?.paymentMethods?.firstOrNull()
            ?: firstOrder?.parkingTicketResponse?.paymentMethods?.firstOrNull())
            ?.let { it.type == "billingAccount" && it.status == "available" } == true
}
