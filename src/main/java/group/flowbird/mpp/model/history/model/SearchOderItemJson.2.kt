package group.flowbird.mpp.model.history.model

import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.NoteCategory
import group.flowbird.mpp.model.models.ParkingTicketOrder
import group.flowbird.mpp.model.models.ParkingTicketResponse
import group.flowbird.mpp.model.offstreet.models.ParkingSessionRespModel
import group.flowbird.mpp.model.order.OrderDetails
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.model.pojo.parking.ParkingTicket
import group.flowbird.mpp.model.pojo.vehicle.OrderVehicle
import group.flowbird.mpp.utils.IsoUtils
import java.util.Currency

/**
 * Every field is nullable with a default, so a payload carrying any subset of keys still builds an
 * instance. The exception is noteCategory, which falls back to NoteCategory.SKIP. isRenewable is
 * the only var. Changing it after the object sits in a hash-based collection changes equals and
 * hashCode, so the object can no longer be found there. The two currency fields are independent:
 * currency is the raw string, and currency_2 is a java.util.Currency passed to details as
 * currencyItem.
 */
data class SearchOderItemJson(
    val platform: String? = null,
    val id: String? = null,
    val channel: String? = null,
    val proposalId: String? = null,
    val ticketID: String? = null,
    val posID: String? = null,
    val parkFacilityId: String? = null,
    val parkingAmount: String? = null,
    val parkFacility: String? = null,
    val pos: String? = null,
    val posImage: String? = null,
    val productType: ProductType? = null,
    val productTypeId: String? = null,
    val proposalType: String? = null,
    val productLabel: String? = null,
    val posClass: PosClassType? = null,
    val usertype: String? = null,
    val usertypeId: String? = null,
    val vehicleLabel: List<String>? = null,
    val vehicleCountry: List<String>? = null,
    val vehiclePlate: List<String>? = null,
    val vehicleCategory: List<String>? = null,
    val vehicleRegionPlate: List<String>? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val duration: String? = null,
    val paidDuration: String? = null,
    val isVehicleEditable: Boolean? = null,
    val isExtendable: Boolean? = null,
    val isAutoRenewal: Boolean? = null,
    val freeDuration: String? = null,
    val amount: String? = null,
    val eventName: String? = null,
    val eventStartTime: String? = null,
    val eventLocationName: String? = null,
    val evAmountPerMinute: String? = null,
    val currency: String? = null,
    val mimeType: String? = null,
    val externalId: String? = null,
    val customerServiceNumber: String? = null,
    val note: String? = null,
    val usertypeLabel: String? = null,
    val tariffLabel: String? = null,
    val isStoppable: Boolean? = null,

    val theme: String? = null,
    var isRenewable: Boolean? = null,
    val posLocation: String? = null,
    val usertypeExpirationDate: String? = null,
    val city: String? = null,
    val space: String? = null,
    val positionNumber: String? = null,
    val posLabel: String? = null,
    val posAlternateName: String? = null,
    val pndNumber: String? = null,
    val pndLabel: String? = null,
    val timeZone: String? = null,
    val brazeApiKey: String? = null,
    val hidePos: Boolean? = null,
    val displayAmount: String? = null,
    val isBookmarked: Boolean? = null,
    val noteCategory: NoteCategory = NoteCategory.SKIP,
    val paymentWalletUrl: String? = null,
    val productCode: String? = null,
    val posAddress: String? = null,
    val hideLegalInformation: Boolean? = null,
    val ticketUrl: String? = null,

    val capacity: String? = null,

    val parkingAccessMode: String? = null,
    val validationCode: String? = null,

    val endTimeFromPRDB: String? = null,
    val endTimeSource: String? = null,
    val fpsActive: Boolean? = null,
    val parkingFeeAmount: String? = null,
    val totalFeeAmount: String? = null,
    val evFeeAmount: String? = null,
    val evChargeAmount: String? = null,
    val evAmount: String? = null,
    val isPedestrianDoorAvailable: Boolean? = null,
    val isRenewableIOS: Boolean? = null,
    val isRenewableIos: Boolean? = null,
    val isStoppableIOS: Boolean? = null,
    val isStoppableIos: Boolean? = null,
    val verticalLogoName: String? = null,
    val operatorName: String? = null,
    val primaryColor: String? = null,
    val typeId: String? = null,
    val pedestrianNavigationReadyAt: String? = null,
    val pedestrianNavigationGpsConstraints: List<PedestrianNavigationGpsConstraints>? = null,
    val mapMarkerLabel: String? = null,
    val pulseRequestStatus: String? = null,
    val isPRDBFailure: Boolean? = null,
    val pedestrianNavigationActive: Boolean? = null,
    val pedestrianDoorLabel: String? = null,
    val consumedTime: String? = null,
    val currency_2: Currency? = null,
    val posPostalCode: String? = null,
    val posColor: String? = null,
    val invoiceExternalNumber: String? = null,
    val timestamp: String? = null,
    val evChargeAmountPerKWH: String? = null,
    val chargeDuration: String? = null,
    val isPRDBRetrySuccess: Boolean? = null,
    val PRDBRetryTime: String? = null,
    val remindersAmount: String? = null,
    val serviceFeeAmount: String? = null,
    val scanCodeLink: String? = null,
    val isEV: Boolean? = null,
    val evChargeConsumption: String? = null,
    val chargeConsumption: String? = null,
    val evChargingPointId: String? = null,
    val evAmountPerKWH: String? = null,
    val evTaxAmount: String? = null,
    val evChargingOutletId: String? = null,
) {
    // This is never null despite its declared type, because an absent plate list becomes an empty
    // list. Each plate is uppercased with Kotlin's locale-independent uppercase(), so "ab123cd"
    // becomes "AB123CD" under any device locale.
    val vehiclePlateList: List<String>?
        get() =
            vehiclePlate?.map { it.uppercase() } ?: emptyList<String>()

    // This is recomputed from startTime on every read, with nothing cached. A null or unparsable
    // startTime gets whatever IsoUtils.dateFormatter returns for it.
    val startDate: String?
        get() = IsoUtils.dateFormatter(startTime)

    // This is recomputed from endTime on every read, the same way startDate is derived from
    // startTime.
    val endDate: String?
        get() = IsoUtils.dateFormatter(endTime)

    // This parses the duration string through IsoUtils.formatDate on each access. The same helper
    // builds durationLabel, freeDurationLabel and consumedTimeLabel in toParkingSessionModel, so
    // both paths produce the same shape.
    val duratrionTime: DateHolder?
        get() = IsoUtils.formatDate(duration)

}

/** Last path segment of the id, ignoring a trailing slash. */
fun String.getShortId(): String? =
    removeSuffix("/").split("/").lastOrNull()

/**
 * Converts a history item into the session model. The id, channel, city, startTime, duration,
 * parkingAmount, endTime, pndLabel, pndNumber, currency, amount, usertype and posLocation fields
 * must be non-null here, or a NullPointerException is thrown. vehicleCountry uses first(), so an
 * empty country list throws NoSuchElementException. Every other vehicle list falls back to null
 * through firstOrNull().
 */
fun SearchOderItemJson.toParkingSessionModel(): ParkingSessionRespModel {
    // "longitude,latitude"
    val posLocation =
        this.posLocation!!.split(',')
    // The local posLocation list is used only for the coordinates. The ticket still gets the raw
    // string through this.posLocation. For "2.35,48.85", longitude is 2.35 (first) and latitude is
    // 48.85 (last). With no comma, both come from the same single piece. A non-numeric piece gives
    // a null coordinate, not an exception. Only the first element of each vehicle list is kept, so
    // a multi-vehicle item keeps just its first vehicle. Nullable flags become false in the ticket
    // and details, but the response receives them unchanged as null. posClass.toString() yields
    // the text "null" when posClass is absent. In OrderDetails, the unnamed
    // pedestrianNavigationActive argument is matched by position, so it must stay in the slot that
    // follows note.
    return ParkingSessionRespModel(
        platform = this.platform,
        _id = this.id!!,
        channel = this.channel!!,
        ticket = ParkingTicket(
            productType = this.productType,
            city = this.city!!,
            vehiclePlate = this.vehiclePlate?.firstOrNull(),
            startTime = this.startTime!!,
            duration = this.duration!!,
            freeDuration = this.freeDuration,
            parkingAmount = this.parkingAmount!!,
            endTime = this.endTime!!,
            pos = this.pos,
            pndLabel = this.pndLabel!!,
            pndNumber = this.pndNumber!!,
            vehicleLabel = this.vehicleLabel?.firstOrNull(),
            vehicleCategory = this.vehicleCategory?.firstOrNull(),
            currency = this.currency!!,
            amount = this.amount!!,
            usertype = this.usertype!!,
            isExtendable = this.isExtendable ?: false,
            isStoppable = this.isStoppable ?: false,
            isRenewable = this.isRenewable,
            isVehicleEditable = this.isVehicleEditable ?: false,
            isAutoRenewal = this.isAutoRenewal,
            timeZone = this.timeZone,
            theme = this.theme,
            space = this.space,
            posAlternateName = this.posAlternateName,
            hidePos = this.hidePos,
            isBookmarked = this.isBookmarked,
            note = this.note,
            posLocation = this.posLocation,
            isPRDBFailure = this.isPRDBFailure,
            isPRDBRetrySuccess = this.isPRDBRetrySuccess,
            PRDBRetryTime = this.PRDBRetryTime,
            noteCategory = this.noteCategory,
            posAddress = this.posAddress,
            posPostalCode = this.posPostalCode,
            operatorName = this.operatorName,
            invoiceExternalNumber = this.invoiceExternalNumber,
            evAmount = this.evAmount,
            evChargeAmount = this.evChargeAmount,
            evFeeAmount = this.evFeeAmount,
            evTaxAmount = this.evTaxAmount,
            chargeConsumption = this.chargeConsumption,
            evChargeConsumption = this.evChargeConsumption,
            evAmountPerKWH = this.evAmountPerKWH,
            evAmountPerMinute = this.evAmountPerMinute,
        ),
        order = ParkingTicketOrder(
            productTypeId = this.productType,
            vehicle = OrderVehicle(
                vehicleLabel = this.vehicleLabel?.firstOrNull(),
                vehiclePlate = this.vehiclePlate?.firstOrNull(),
                vehicleCountry = this.vehicleCountry?.first(),
                vehicleCategory = this.vehicleCategory?.firstOrNull(),
                vehicleRegionPlate = this.vehicleRegionPlate?.firstOrNull(),
            ),
            parkFacilityId = this.parkFacility,
            pos = this.pos,
            posLabel = this.posLabel,
            startTime = this.startTime,
            endTime = this.endTime,
            duration = this.duration,
            proposalId = this.proposalId,
            posImage = this.posImage,
            posAddress = this.posAddress,
            eventName = this.eventName,
            eventLocation = this.eventLocationName,
            eventStartTime = this.eventStartTime,
            longitude = posLocation.first().toDoubleOrNull(),
            latitude = posLocation.last().toDoubleOrNull(),
            posClass = this.posClass.toString(),
            evChargingOutletId = this.evChargingOutletId,
            evChargingPointId = this.evChargingPointId,
        ),
        response = ParkingTicketResponse(
            productType = this.productType,
            proposalId = this.proposalId,
            startTime = this.startTime,
            endTime = this.endTime,
            duration = this.duration,
            paidDuration = this.paidDuration,
            freeDuration = this.freeDuration,
            timeZone = this.timeZone,
            currency = this.currency,
            parkingAmount = this.parkingAmount,
            amount = this.amount,
            isExtendable = this.isExtendable,
            isStoppable = this.isStoppable,
            remindersAmount = this.remindersAmount,
            serviceFeeAmount = this.serviceFeeAmount,
            externalId = this.externalId,
            scanCodeLink = this.scanCodeLink,
            pedestrianNavigationActive = this.pedestrianNavigationActive,
            pedestrianDoorAvailable = this.isPedestrianDoorAvailable,
            isPRDBFailure = this.isPRDBFailure,

        ),
        details = OrderDetails(
            pos = this.pos,
            duration = this.duration,
            freeDuration = this.freeDuration,
            isVehicleEditable = this.isVehicleEditable,
            vehiclePlate = this.vehiclePlate?.firstOrNull(),
            vehicleCategory = this.vehicleCategory?.firstOrNull(),
            note = this.note,
            this.pedestrianNavigationActive ?: false,
            endTime = this.endTime,
            productType = this.productType,
            id = this.id,
            parkFacility = this.parkFacility,
            ticketID = this.ticketID,
            usertype = this.usertype,
            startTime = this.startTime,
            endTimeFromPRDB = this.endTime,
            parkingAmount = this.parkingAmount,
            timeZone = this.timeZone,
            isExtendable = this.isExtendable ?: false,
            isStoppable = this.isStoppable ?: false,
            isAutoRenewal = this.isAutoRenewal ?: false,
            isRenewable = this.isRenewable ?: false,
            isHidePos = this.hidePos ?: false,
            fpsActive = this.fpsActive ?: false,
            hideLegalInformation = this.hideLegalInformation ?: false,
            theme = this.theme,
            productLabel = this.productLabel,
            noteCategory = this.noteCategory,
            isPRDBFailure = this.isPRDBFailure ?: false,
            isPRDBRetrySuccess = this.isPRDBRetrySuccess ?: false,
            validationCode = this.validationCode,
            currency = this.currency,
            amount = this.amount,
            city = this.city,
            space = this.space,
            posAlternateName = this.posAlternateName,
            usertypeLabel = this.usertypeLabel,
            tariffLabel = this.tariffLabel,
            usertypeExpirationDate = this.usertypeExpirationDate,
            freeDurationLabel = IsoUtils.formatDate(this.freeDuration),
            consumedTimeLabel = IsoUtils.formatDate(this.consumedTime),
            currencyItem = this.currency_2,
            posAddress = this.posAddress,
            posPostalCode = this.posPostalCode,
            posClass = this.posClass,
            posColor = this.posColor,
            durationLabel = IsoUtils.formatDate(this.duration),
            chargeAmount = this.amount,
            operatorName = this.operatorName,
            invoiceExternalNumber = this.invoiceExternalNumber,
            endTimeSource = this.endTimeFromPRDB,
            timestamp = this.timestamp,
            parkingFeeAmount = this.parkingFeeAmount,
            totalFeeAmount = this.totalFeeAmount,
            evFeeAmount = this.evFeeAmount,
            evChargeAmount = this.evChargeAmount,
            evAmount = this.evAmount,
            ),
    )
}
