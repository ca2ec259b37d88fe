/*
 * Holds one parking session as returned by the service, bundling the ticket, its order, the ticket
 * response, the order details and the transactions. Its identity is the pair of session id and
 * order proposal id. equals and hashCode use that pair, and the DiffUtil callback relies on it
 * when a list adapter compares old and new items. Two projections turn it into screen models:
 * getBookingModel formats dates and decodes links for a booking view, and ongoingModel copies
 * ticket fields into a live-session view.
 */
package group.flowbird.mpp.model.offstreet.models

import android.content.Context

import androidx.recyclerview.widget.DiffUtil

import com.google.android.libraries.maps.model.LatLng

import group.flowbird.mpp.model.models.ParkingTicketOrder
import group.flowbird.mpp.model.models.ParkingTicketResponse
import group.flowbird.mpp.model.models.Transaction
import group.flowbird.mpp.model.order.OrderDetails
import group.flowbird.mpp.model.pojo.parking.ParkingTicket
import group.flowbird.mpp.model.pojo.vehicle.OrderVehicle
import group.flowbird.mpp.utils.DateUtils
import group.flowbird.mpp.utils.getCustomDateTypeTwo
import group.flowbird.mpp.utils.getShortTime

import java.net.URLDecoder

data class ParkingSessionRespModel (
    val platform: String?,
    val id:String,
    val channel:String,
    val parkingTicket: ParkingTicket,
    val parkingTicketOrder: ParkingTicketOrder,
    val parkingTicketResponse: ParkingTicketResponse,
    val orderDetails: OrderDetails,
    val transactions: List<Transaction>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Requires the exact same runtime class, so a subclass instance never equals this one,
        // even with the same id.
        if (other == null || ParkingSessionRespModel::class.java != other.javaClass) {
            return false
        }

        if (other is ParkingSessionRespModel) {
            // Only id and proposal id count, so two sessions that differ in times, amounts or
            // transactions still compare equal.
            return (this.id == other.id) && (this.parkingTicketOrder.proposalId == other.parkingTicketOrder.proposalId)
        }
        return super.equals(other)
    }

    // Platform is not part of the hash
    override fun hashCode(): Int {
        // Combines the same two fields that equals compares, so equal sessions always hash alike.
        var result = id.hashCode()
        result = 31 * result + parkingTicketOrder.proposalId.hashCode()
        return result
    }

    /**
     * Returns null when either the start or the end time cannot be parsed in the ticket's
     * timezone, and otherwise always returns a model.
     */
    fun getBookingModel(context: Context): BookingModel? {
        val startCal = DateUtils.getDateFromString(parkingTicket.startTime,parkingTicket.timezone) ?: return null
        val endCal = DateUtils.getDateFromString(parkingTicket.endTime,parkingTicket.timezone) ?: return null

        val locationArray = this.parkingTicket.posLocation?.split(",")

        val geoLocation = locationArray?.let {
            if (it.size == 2) {
                LatLng(
                    locationArray[0].toDouble(),
                    locationArray[1].toDouble()
                )
            } else {
                null
            }
        }

        // Each date field puts the formatted date and the short time on two lines. The scan code
        // link is URL-decoded only when it contains a percent sign, so "a%2Fb" becomes "a/b" and
        // other links pass through unchanged. A missing pass number becomes an empty string and a
        // missing pedestrian navigation flag becomes false.
        return BookingModel(
            orderId = id,
            parkingName = parkingTicketOrder.posLabel,
            parkingAddress = parkingTicketOrder.posAddress + ", " + parkingTicket.city,
            dateFrom = "${startCal.getCustomDateTypeTwo(context = context)}\n${startCal.getShortTime(context = context)}",
            dateTo = "${endCal.getCustomDateTypeTwo(context = context)}\n${endCal.getShortTime(context = context)}",
            photoLink = parkingTicketOrder.posImage,
            qrCodeLink = if (this.parkingTicketResponse.scanCodeLink?.contains("%") == true) URLDecoder.decode(
                this.parkingTicketResponse.scanCodeLink,
                "UTF-8"
            ) else this.parkingTicketResponse.scanCodeLink,
            eventName = parkingTicketOrder.eventName,
            eventLocationName = parkingTicketOrder.eventLocationName,
            eventStartTime = DateUtils.getDateFromString(parkingTicketOrder.eventStartTime,parkingTicket.timezone),
            passNo = this.parkingTicketResponse.externalId ?: "",
            posLocation = geoLocation,
            pedestrianNavigationActive = this.parkingTicketResponse.pedestrianNavigationActive ?: false
        )

    }

    /**
     * Builds a fresh view model on every access rather than caching one. Unlike getBookingModel, a
     * missing pedestrian navigation flag defaults to true here. The vehicle takes its label, plate
     * and category from the ticket and its country plate from the order, falling back to an empty
     * string.
     */
    val ongoingModel: OngoingParkingViewModel get() {
        return OngoingParkingViewModel(
            platform = this.platform,
            orderId = id,
            type = this.parkingTicket.type,
            pndNumber = this.parkingTicket.pndNumber,
            pndLabel = this.parkingTicket.pndLabel,
            parkFacility = this.parkingTicket.city,
            consumedTime = this.parkingTicket.consumedTime,
            remainingTime = this.parkingTicket.remainingTime,
            currencyCode = this.parkingTicket.currencyCode,
            parkingAmount = this.parkingTicket.parkingAmount,
            totalAmount = this.parkingTicket.totalAmount,
            startTime = this.parkingTicket.startTime,
            endTime = this.parkingTicket.endTime,
            timezone = this.parkingTicket.timezone,
            freeDuration = this.parkingTicket.freeDuration,
            duration = this.parkingTicket.duration,
            pos = this.parkingTicket.pos,
            userType = this.parkingTicket.userType,
            posAlternateName = this.parkingTicket.posAlternateName,
            channel = this.channel,
            isExtendable = this.parkingTicket.isExtendable,
            isStoppable = this.parkingTicket.isStoppable,
            isRenewable = this.parkingTicket.isRenewable,
            isAutoRenewal = this.parkingTicket.autoRenewal,
            isBookmarked = this.parkingTicket.isBookmarked,
            note = this.parkingTicket.note,
            interParkingTheme = this.parkingTicket.theme,
            vehicle = OrderVehicle(
                label = this.parkingTicket.vehicleLabel,
                plate = this.parkingTicket.vehiclePlate,
                countryPlate = this.parkingTicketOrder.vehicle?.countryPlate ?: "",
                category = this.parkingTicket.vehicleCategory
            ),
            isVehicleEditable = this.parkingTicket.isVehicleEditable,
            pedestrianNavigationActive = this.parkingTicketResponse.pedestrianNavigationActive ?: true,
            targetLatitude = parkingTicketOrder.latitude,
            targetLongitude = parkingTicketOrder.longitude,
            space = this.parkingTicket.space,
            noteCategory = this.parkingTicket.noteCategory,
            isPedestrianDoorAvailable = this.parkingTicketResponse.isPedestrianDoorAvailable,
            doors = this.parkingTicketResponse.doors,
            posAddress = this.parkingTicket.posAddress,
            posPostalCode = this.parkingTicket.posPostalCode,
            posClass = this.orderDetails.posClass?.cls
        )

    }

    companion object {
        /**
         * Shared DiffUtil callback for list adapters that show sessions.
         */
        val diffUtilCallback = object : DiffUtil.ItemCallback<ParkingSessionRespModel>() {
            override fun areItemsTheSame(
                oldItem: ParkingSessionRespModel,
                newItem: ParkingSessionRespModel
            ): Boolean {
                // Items count as the same session when their ids match, whatever their proposal
                // ids.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: ParkingSessionRespModel,
                newItem: ParkingSessionRespModel
            ): Boolean {
                // Uses the overridden equals, so contents differ only when the proposal id changes
                // for the same id, and updates such as a new remaining time count as unchanged.
                return oldItem == newItem
            }
        }
    }
}
