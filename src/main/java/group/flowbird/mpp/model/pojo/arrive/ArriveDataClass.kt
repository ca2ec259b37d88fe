/*
 * Parses an arrive parking session from JSON with Gson and flattens it into an ArriveBaseInfoModel
 * for display. createBaseInfoModel draws on three sources. Times, totals and the cancel, extend
 * and stop flags come from the top-level parkingTicket. Location, point-of-sale, event and vehicle
 * data come from the first order. The card and purchase date come from the last confirmed order's
 * first transaction. Each confirmed order after the first becomes an ArriveExtension. No model is
 * built, and null is returned, when the ticket's start or end time cannot be parsed.
 */
package group.flowbird.mpp.model.pojo.arrive

import android.content.Context
import android.os.Parcelable
import com.google.android.libraries.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.DateUtils
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.XhtmlUtils
import group.flowbird.mpp.utils.getCustomDateTypeOne
import group.flowbird.mpp.utils.paymentAccount.PaymentAccountLogoProvider
import java.util.Currency
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
data class ArriveDataClass(

    @SerializedName("id")
    val id: String,

    @SerializedName("customer")
    val customer: String,

    @SerializedName("platform")
    val platform: String,

    @SerializedName("orders")
    val orders: List<Orders>,

    @SerializedName("parkingTicket")
    val parkingTicket: ParkingTicket,

    ) : Parcelable {

    fun createBaseInfoModel(context: Context): ArriveBaseInfoModel? {

        // Orders must not be empty, because first() throws NoSuchElementException on an empty
        // list; index 0 is treated as the original booking.
        val firstOrder = orders.first()
        val extensionDataList = arrayListOf<ArriveExtension>()
        // After an extension, the card and purchase date shown are those of the latest confirmed
        // payment. The value is null when no order is confirmed or that order has no transactions.
        val extensionTransaction =
            orders.lastOrNull { it.status == "confirmed" }?.transactions?.firstOrNull()

        if (orders.size > 1) {
            // Index 0 is skipped because it is the original booking. For example, statuses
            // [confirmed, confirmed, cancelled] yield one extension, built from index 1.
            for (i in 1 until orders.size) {
                val parkingTicketResponse = orders[i].parkingTicketResponse
                if ("confirmed" == orders[i].status) {
                    val endTime: Date? =
                        parkingTicketResponse.endTime?.let {
                            DateUtils.getDateFromString(
                                it,
                                parkingTicketResponse.timezone
                            )
                        }

                    // The duration stays null when the response carries no paid-and-free duration.
                    val duration = parkingTicketResponse.paidAndFreeDuration?.let { XhtmlUtils.getDuration(it) }
                    val totalAmount =
                        ParkeonUtils.getFormattedOrFreeAmount(
                            context,
                            parkingTicketResponse.totalAmount,
                            Currency.getInstance(parkingTicketResponse.currency)
                        )
                    extensionDataList.add(
                        ArriveExtension(
                            endTime = endTime,
                            duration = duration,
                            totalPriceData = totalAmount,
                            transaction = orders[i].transactions.first()
                        )
                    )
                }
            }
        }

        val parkingTicketOrder = firstOrder.parkingTicketOrder

        val posLocation: String? = parkingTicketOrder.posLocation
        var parkingLocationLatLng: LatLng? = null

        // posLocation holds "latitude,longitude"
        posLocation?.split(",")?.run {
            if (size == 2) {
                parkingLocationLatLng = LatLng(get(0).toDouble(), get(1).toDouble())
            }
        }

        val timeZoneId = parkingTicket.timezone

        // Start and end are mandatory: if either fails to parse, the whole model is dropped by
        // returning null.
        val startDate =
            DateUtils.getDateFromString(parkingTicket.startTime, timeZoneId) ?: return null
        val endDate =
            DateUtils.getDateFromString(parkingTicket.endTime, timeZoneId) ?: return null
        val posDetails = parkingTicketOrder.posDetails
        val parkingTicketExternalId =
            firstOrder.parkingTicketResponse.externalId.toString()

        val posLabel = parkingTicketOrder.posLabel
        val posAddress = parkingTicketOrder.posAddress
        val eventName = parkingTicketOrder.eventName
        val eventLocationName = parkingTicketOrder.eventLocationName
        val eventStartTime =
            parkingTicketOrder.eventStartTime?.let { DateUtils.getDateFromString(it, timeZoneId) }

        val vehiclePlate = parkingTicketOrder.vehicle?.plate
        val vehicleLabel = parkingTicketOrder.vehicle?.label
        val totalCurrency: String? = parkingTicket.currency
        val totalAmount =
            ParkeonUtils.getFormattedOrFreeAmount(
                context,
                parkingTicket.totalAmount,
                Currency.getInstance(parkingTicket.currency)
            )
        val transactionDate =
            extensionTransaction?.let { DateUtils.getDateFromString(it.timestamp, timeZoneId) }
        var transactionDateFormatted: String? = null
        // The purchase date is formatted only when a confirmed transaction exists and its
        // timestamp parses in the ticket's timezone.
        if (transactionDate != null) transactionDateFormatted =
            transactionDate.getCustomDateTypeOne(context = context)
        var iconPaymentMethod = PaymentAccountLogoProvider.getEnablePSPLogoRes(extensionTransaction?.cardType)

        val cardNumber = DynamicViewUtils.getMaskedPan(extensionTransaction?.maskedPANNumber)
        val additionalNames: String? =
            parkingTicket.additionsNames
        val isCancellable: Boolean = parkingTicket.isCancellable
        val isExtendable: Boolean = parkingTicket.isExtendable
        val isStoppable: Boolean = parkingTicket.isStoppable
        val isPedestrianNavigationActive: Boolean =
            firstOrder.parkingTicketResponse.pedestrianNavigationActive ?: false

        val customNote: String? = parkingTicket.note
        val platform: String? = parkingTicket.platform
        val endTimeExtension =
            firstOrder.parkingTicketResponse.endTime?.let { DateUtils.getDateFromString(it, timeZoneId) }


        // The unnamed arguments depend on matching ArriveBaseInfoModel's parameter order. A null
        // timezone or platform is passed on as an empty string.
        return ArriveBaseInfoModel(
            posDetails,
            parkingTicketExternalId,
            posLabel,
            posAddress,
            eventName,
            eventLocationName,
            eventStartTime = eventStartTime,
            startTime = startDate,
            endTime = endDate,
            vehiclePlate = vehiclePlate,
            vehicleLabel = vehicleLabel,
            addons = additionalNames,
            totalCurrency,
            purchaseDate = transactionDateFormatted,
            totalPriceData = totalAmount,
            cardTypeResId = iconPaymentMethod,
            cardMaskedPanNumber = cardNumber,
            transactionNote = null,
            isCancellable = isCancellable,
            isExtendable = isExtendable,
            isStoppable = isStoppable,
            parkingLocationLatLng,
            isPedestrianNavigationActive,
            noteToTransaction = customNote,
            timezone = timeZoneId.orEmpty(),
            platform = platform.orEmpty(),
            extensionList = extensionDataList,
            mainEndTimeBeforeExtension = endTimeExtension
        )


    }


}
