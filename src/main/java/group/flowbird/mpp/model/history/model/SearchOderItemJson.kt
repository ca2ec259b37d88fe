/*
 * Holds one order item as received in JSON, with every field nullable, and derives display and
 * domain values from its raw strings. The date getters parse the raw timestamps and place them in
 * the item's own time zone, or the device zone when none was sent. The car, currency, note
 * category, product type and short id getters fill gaps with fallbacks. The companion's DiffUtil
 * callback lets a RecyclerView match rows by id and redraw them when any serialized field changes,
 * while equals and hashCode look only at id and parkFacility. toParkingSessionModel maps the item
 * onto the ticket, order, response and details parts of a session model and needs a set of fields
 * to be present.
 */
package group.flowbird.mpp.model.history.model

import android.os.Parcelable

import androidx.recyclerview.widget.DiffUtil

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.models.ParkingTicketOrder
import group.flowbird.mpp.model.models.ParkingTicketResponse
import group.flowbird.mpp.model.offstreet.models.ParkingSessionRespModel
import group.flowbird.mpp.model.pojo.parking.ParkingTicket
import group.flowbird.mpp.model.pojo.vehicle.OrderVehicle
import group.flowbird.mpp.utils.IsoUtils
import group.flowbird.mpp.model.NoteCategory
import group.flowbird.mpp.model.customer.Car
import group.flowbird.mpp.model.order.OrderDetails
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.reimpl.webservices.BusinessObject
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.utcToOffset

import java.time.OffsetDateTime
import java.time.ZoneId

import java.util.Currency

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Gson fills the constructor properties, and Parcelize writes them out again, so an item survives
 * being passed between Android components with every received field. shortId and productType are
 * private and are read through getShortId and getProductType, which add fallbacks. note and cls
 * are var, so they can be reassigned after parsing. The JSON key "region-plate" lands in
 * vehicleRegionPlate. The "class" key lands in cls and the "posClass" key lands in _posClass.
 */
@Parcelize
class SearchOderItemJson(
    @SerializedName("timezone") val timeZoneBO: String?,
    @SerializedName("parkFacility") val parkFacility: String?,
    @SerializedName("pndNumber") val pndNumber: String?,
    @SerializedName("pndLabel") val pndLabel: String?,
    @SerializedName("startTime") val startTime: String?,
    @SerializedName("endTime") val endTime: String?,
    @SerializedName("date") val date: String?,
    @SerializedName("articles") val articles: List<Article>?,
    @SerializedName("duration") val duration: String?,
    @SerializedName("freeDuration") val freeDuration: String?,
    @SerializedName("paidDuration") val paidDuration: String?,
    @SerializedName("posAddress") val posAddress: String?,
    @SerializedName("posPostalCode") val posPostalCode: String?,
    @SerializedName("amount") val amount: String?,
    @SerializedName("usertype") val usertype: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("id") val id: String?,
    @SerializedName("shortId") private val shortId: String?,
    @SerializedName("platform") val platform: String?,
    @SerializedName("productType") private val productType: String?,
    @SerializedName("ticketType") val ticketType: String?,
    @SerializedName("theme") val theme: String?,
    @SerializedName("space") val space: String?,
    @SerializedName("posAlternateName") val posAlternateName: String?,
    @SerializedName("isRenewable") val isRenewable: Boolean?,
    @SerializedName("isVehicleEditable") val isVehicleEditable: Boolean?,
    @SerializedName("isAutoRenewal") val isAutoRenewal: Boolean?,
    @SerializedName("isExtendable") val isExtendable: Boolean?,
    @SerializedName("isStoppable") val isStoppable: Boolean?,
    @SerializedName("updated") val updated: String?,
    @SerializedName("vehiclePlate") val vehiclePlate: List<String>?,
    @SerializedName("region-plate") val vehicleRegionPlate: List<String>?,
    @SerializedName("vehicleCountry") val vehicleCountry: List<String>?,
    @SerializedName("vehicleLabel") val vehicleLabel: List<String>?,
    @SerializedName("vehicleCategory") val vehicleCategory: List<String>?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("isPRDBFailure") val isPRDBFailure: Boolean?,
    @SerializedName("isPRDBRetrySuccess") val isPRDBRetrySuccess: Boolean?,
    @SerializedName("kind") val kind: String?,
    @SerializedName("pos") val pos: String?,
    @SerializedName("posLabel") val posLabel: String?,
    @SerializedName("proposalId") val proposalId: String?,
    @SerializedName("posImage") val posImage: String?,
    @SerializedName("eventName") val eventName: String?,
    @SerializedName("productLabel") val productLabel: String?,
    @SerializedName("ticketID") val ticketID: String?,
    @SerializedName("eventLocationName") val eventLocationName: String?,
    @SerializedName("eventStartTime") val eventStartTime: String?,
    @SerializedName("evChargingOutletId") val evChargingOutletId: String?,
    @SerializedName("evChargingPointId") val evChargingPointId: String?,
    @SerializedName("fineLegalId") val fineLegalId: String?,
    @SerializedName("posLocation") val posLocation: String?,
    @SerializedName("PRDBRetryTime") val PRDBRetryTime: String?,
    @SerializedName("hidePos") val hidePos: Boolean?,
    @SerializedName("isBookmarked") val isBookmarked: Boolean?,
    @SerializedName("fpsActive") val fpsActive: Boolean?,
    @SerializedName("hideLegalInformation") val hideLegalInformation: Boolean?,
    @SerializedName("noteList") val noteList: NoteList?,
    @SerializedName("note") var note: String?,
    @SerializedName("class") var cls: String?,
    @SerializedName("posClass") private val _posClass: PosClassType? = null,
    @SerializedName("isTerminated") val isTerminated: Boolean?,
    @SerializedName("pedestrianNavigationActive") val pedestrianNavigationActive: Boolean?,
    @SerializedName("isPedestrianDoorAvailable") val isPedestrianDoorAvailable: Boolean?,
    @SerializedName("operatorName") val operatorName: String?,
    @SerializedName("validationCode") val validationCode: String?,
    @SerializedName("posColor") val posColor: String?,
    @SerializedName("usertypeLabel") val usertypeLabel: String?,
    @SerializedName("tariffLabel") val tariffLabel: String?,
    @SerializedName("usertypeExpirationDate") val usertypeExpirationDate: String?,
    @SerializedName("consumedTime") val consumedTime: String?,
    @SerializedName("invoiceExternalNumber") val invoiceExternalNumber: String?,
    @SerializedName("parkingFeeAmount") val parkingFeeAmount: String?,
    @SerializedName("scanCodeLink") val scanCodeLink: String?,
    @SerializedName("remindersAmount") val remindersAmount: String?,
    @SerializedName("serviceFeeAmount") val serviceFeeAmount: String?,
    @SerializedName("endTimeFromPRDB") val endTimeFromPRDB: String?,
    @SerializedName("timestamp") val timestamp: String?,
    @SerializedName("parkingAmount") val parkingAmount: String?,
    @SerializedName("totalFeeAmount") val totalFeeAmount: String?,
    @SerializedName("externalId") val externalId: String?,
    @SerializedName("evAmount") val evAmount: String?,
    @SerializedName("evChargeAmount") val evChargeAmount: String?,
    @SerializedName("evFeeAmount") val evFeeAmount: String?,
    @SerializedName("evTaxAmount") val evTaxAmount: String?,
    @SerializedName("chargeConsumption") val chargeConsumption: String?,
    @SerializedName("evChargeConsumption") val evChargeConsumption: String?,
    @SerializedName("channel") val channel: String?,
    @SerializedName("specificPeriodApplied") val specificPeriodApplied: String?,
    @SerializedName("evAmountPerKWH") val evAmountPerKWH: String?,
    @SerializedName("evAmountPerMinute") val evAmountPerMinute: String?,
    @SerializedName("posID") val posID: String? = null,
    @SerializedName("parkFacilityId") val parkFacilityId: String? = null,
    @SerializedName("productTypeId") val productTypeId: String? = null,
    @SerializedName("proposalType") val proposalType: String? = null,
    @SerializedName("usertypeId") val usertypeId: String? = null,
    @SerializedName("mimeType") val mimeType: String? = null,
    @SerializedName("customerServiceNumber") val customerServiceNumber: String? = null,
    @SerializedName("positionNumber") val positionNumber: String? = null,
    @SerializedName("brazeApiKey") val brazeApiKey: String? = null,
    @SerializedName("displayAmount") val displayAmount: String? = null,
    @SerializedName("paymentWalletUrl") val paymentWalletUrl: String? = null,
    @SerializedName("productCode") val productCode: String? = null,
    @SerializedName("ticketUrl") val ticketUrl: String? = null,
    @SerializedName("capacity") val capacity: String? = null,
    @SerializedName("parkingAccessMode") val parkingAccessMode: String? = null,
    @SerializedName("endTimeSource") val endTimeSource: String? = null,
    @SerializedName("isRenewableIOS") val isRenewableIOS: Boolean? = null,
    @SerializedName("isRenewableIos") val isRenewableIos: Boolean? = null,
    @SerializedName("isStoppableIOS") val isStoppableIOS: Boolean? = null,
    @SerializedName("isStoppableIos") val isStoppableIos: Boolean? = null,
    @SerializedName("verticalLogoName") val verticalLogoName: String? = null,
    @SerializedName("primaryColor") val primaryColor: String? = null,
    @SerializedName("typeId") val typeId: String? = null,
    @SerializedName("pedestrianNavigationReadyAt") val pedestrianNavigationReadyAt: String? = null,
    @SerializedName("pedestrianNavigationGpsConstraints") val pedestrianNavigationGpsConstraints: List<PedestrianNavigationGpsConstraints>? = null,
    @SerializedName("mapMarkerLabel") val mapMarkerLabel: String? = null,
    @SerializedName("pulseRequestStatus") val pulseRequestStatus: String? = null,
    @SerializedName("pedestrianDoorLabel") val pedestrianDoorLabel: String? = null,
    @SerializedName("evChargeAmountPerKWH") val evChargeAmountPerKWH: String? = null,
    @SerializedName("chargeDuration") val chargeDuration: String? = null,
    @SerializedName("isEV") val isEV: Boolean? = null
) : BusinessObject, Parcelable {

    // Fallback used when no posClass was received. Gson builds an item without running its
    // initializers, which leaves this null, so getPosClass falls back to ON_STREET itself too.
    @IgnoredOnParcel
    @Transient
    private var posClass: PosClassType? = PosClassType.ON_STREET

    // Shares the constants and a single diff callback instance across every list that shows these
    // items.
    companion object {
       /**
        * Values of the "class" key held in cls. getProductType reads cls when productType is
        * absent.
        */
       const val HISTORY_TICKET_CLS_TICKET = "ticket"
       const val HISTORY_TICKET_CLS_FPS = "fps"

       /**
        * One stateless callback object, so every adapter can reuse it rather than building its
        * own.
        */
       val diffUtilCallback = object : DiffUtil.ItemCallback<SearchOderItemJson>() {
            // Matches rows on id alone, which is looser than equals because equals also needs
            // parkFacility. Two items that both lack an id count as the same row, since null ==
            // null.
            override fun areItemsTheSame(
                oldItem: SearchOderItemJson,
                newItem: SearchOderItemJson
            ): Boolean = oldItem.id == newItem.id

            // Compares every field received (what the row shows among them), not equals, which
            // compares only id and parkFacility, so a new note, amount or end time redraws the row.
            override fun areContentsTheSame(
                oldItem: SearchOderItemJson,
                newItem: SearchOderItemJson
            ): Boolean = Gson().let { it.toJson(oldItem) == it.toJson(newItem) }
        }
    }

    // Equality covers only the two identifying fields, so two snapshots of one order with
    // different amounts or notes are still equal. Content changes are caught by the diff callback
    // instead.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so an instance of another class is never equal to
        // this one, even when its id matches.
        if (other == null || SearchOderItemJson::class.java != other::class.java) return false
        if (other !is SearchOderItemJson) return super.equals(other)
        // Nulls compare equal here, so two items that both lack id and parkFacility are equal.
        return id == other.id &&
                parkFacility == other.parkFacility
    }

    // Built from the same fields as equals, so equal items share a hash code.
    override fun hashCode(): Int {
        // A missing parkFacility contributes 0. With parkFacility "A" (hash 65) and a null id, the
        // result is 31 * 65 + 0 = 2015.
        var result = parkFacility?.hashCode() ?: 0
        result = 31 * result + (id?.hashCode() ?: 0)
        return result
    }

    // Rebuilds the vehicles from parallel lists that are aligned by index. The plate list decides
    // how many cars there are, and the other lists only fill in details.
    fun getCarList(): List<Car> {
        // The list is new on each call, so callers may change it without touching this item.
        val carList = mutableListOf<Car>()

        // With no plate list, the loop is skipped and an empty list is returned, even when labels
        // or countries are present.
        vehiclePlate?.let { plateList ->
            for (i in plateList.indices) {
                Car().apply {
                    plate = plateList[i]
                    // getOrNull keeps a shorter list from throwing. With plates ["AB1", "CD2"] and
                    // labels ["Home"], the second car gets a null label.
                    label = vehicleLabel?.getOrNull(i)
                    // vehicleCountry fills countryPlate. vehicleRegionPlate is not used here.
                    countryPlate = vehicleCountry?.getOrNull(i)
                    category = vehicleCategory?.getOrNull(i)
                }.also {
                    carList.add(it)
                }
            }
        }
        // The cars keep the plate order of the JSON.
        return carList
    }

    // Gives null when no currency code was received.
    fun getCurrencyInstance(): Currency? {
        // Currency.getInstance throws IllegalArgumentException for a code that is not a known ISO
        // 4217 code, so a bad value fails here rather than returning null.
        return this.currency?.let { Currency.getInstance(it) }
    }

    // Gives the end moment in the item's zone. When the end time is missing, or getDateFromString
    // yields null for it, the generic date is used instead.
    fun getEndDateTime(): OffsetDateTime? {
        // The zone comes from getTimeZone. ZoneId.of throws DateTimeException when timeZoneBO
        // holds an id it cannot resolve.
        return getDateFromString(this.endTime)?.let {
            utcToOffset(it, ZoneId.of(getTimeZone()))
        } ?: run {
            // Fallback path. The result is null only when both endTime and date give no parsed
            // value.
            getDateFromString(this.date)?.let { utcToOffset(it, ZoneId.of(getTimeZone())) }
        }
    }

    // Unlike the start and end getters, this one has no fallback to date, so a missing or unparsed
    // updated gives null.
    fun getLastUpdate(): OffsetDateTime? {
        return this.updated
            ?.let { getDateFromString(it) }?.let { utcToOffset(it, ZoneId.of(getTimeZone())) }
    }

    // Never returns null. When noteList or its purpose is absent, the result is PRIVATE.
    fun getNoteCategory(): NoteCategory {
        // The purpose value from the note list is looked up by NoteCategory.getByTypeId, and the
        // whole chain falls to PRIVATE if any step gives null.
        return noteList?.purpose?.let {
            NoteCategory.getByTypeId(it)
        } ?: NoteCategory.PRIVATE
    }

    // Prefers the posClass sent by the server. When it is absent, falls back to ON_STREET.
    fun getPosClass() : PosClassType = _posClass ?: posClass ?: PosClassType.ON_STREET

    // The JSON "productType" key wins. When it is absent, the "class" key in cls is used. When
    // both are absent, null is passed to getTypeByConstant.
    fun getProductType(): ProductType {
        // toParkingSessionModel calls this for the ticket, order, response and details, so all
        // four get the same product type.
        return ProductType.getTypeByConstant(productType ?: cls)
    }

    // An empty shortId is treated like a missing one. Both cases fall back to the String extension
    // getShortId applied to id, and the result is null only when both are absent.
    fun getShortId(): String? {
        return shortId?.takeIf { it.isNotEmpty() } ?: id?.getShortId()
    }

    // Mirrors getEndDateTime on startTime. If both times are missing, the start and the end become
    // the same moment taken from date.
    fun getStartDateTime(): OffsetDateTime? {
        return getDateFromString(this.startTime)?.let {
            utcToOffset(it, ZoneId.of(getTimeZone()))
        } ?: run {
            getDateFromString(this.date)?.let { utcToOffset(it, ZoneId.of(getTimeZone())) }
        }
    }

    // Always returns a zone id string. With no timeZoneBO, it uses the device's default zone, so
    // the same item can show different local times on devices set to different zones.
    fun getTimeZone(): String {
        // Every date getter, and toOrderDetails, get their zone from here, so changing this
        // fallback shifts all of them together.
        return this.timeZoneBO ?: ZoneId.systemDefault().toString()
    }

    // Builds a reduced OrderDetails holding only the times, zone, position class, amounts and
    // applied period. The zone and posClass are never null here, because getTimeZone and
    // getPosClass supply defaults.
    fun toOrderDetails(): OrderDetails {
        // The times are passed as raw strings, so no zone conversion happens here. shortId is the
        // raw field, without the id fallback that getShortId adds.
        return OrderDetails(startTime = this.startTime,
            endTime = this.endTime,
            remoteStartTimePos = this.getTimeZone(),
            posClass = this.getPosClass(),
            shortId = this.shortId,
            amount = this.amount,
            currency = this.currency,
            parkingFeeAmount = this.parkingFeeAmount,
            totalFeeAmount = this.totalFeeAmount,
            evAmount = this.evAmount,
            evFeeAmount = this.evFeeAmount,
            specificPeriod = OrderDetails.SpecificPeriod.getById(specificPeriodApplied))
    }

    // Uppercases each plate with the locale-independent String.uppercase(), so "ab12" becomes
    // "AB12". Although the type is nullable, the getter gives an empty list rather than null when
    // vehiclePlate is absent.
    val vehiclePlateList: List<String>?
        get() =
            vehiclePlate?.map { it.uppercase() } ?: emptyList<String>()

    // Recomputed on each read from the raw startTime through IsoUtils.dateFormatter. It does not
    // apply the item's zone the way getStartDateTime does.
    val startDate: String?
        get() = IsoUtils.dateFormatter(startTime)

    // Same as startDate, but formats the raw endTime. There is no fallback to date.
    val endDate: String?
        get() = IsoUtils.dateFormatter(endTime)

    // Converts the raw duration through IsoUtils.formatDate on each read. toParkingSessionModel
    // uses the same helper for the durationLabel in its details.
    val duratrionTime: DateHolder?
        get() = IsoUtils.formatDate(duration)

}

/**
 * Converts a history item into the session model. The id, channel, city, startTime, duration,
 * parkingAmount, endTime, pndLabel, pndNumber, currency, amount, usertype and posLocation fields
 * must be non-null here, or a NullPointerException is thrown. Every vehicle list, an empty one
 * included, falls back to null through firstOrNull().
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
    // and details, but the response receives them unchanged as null. An absent posClass gives
    // the order the text "ON_STREET", from getPosClass. In OrderDetails, the unnamed
    // pedestrianNavigationActive argument is matched by position, so it must stay in the slot that
    // follows note.
    return ParkingSessionRespModel(
        platform = this.platform,
        _id = this.id!!,
        channel = this.channel!!,
        ticket = ParkingTicket(
            productType = this.getProductType(),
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
            timeZone = this.timeZoneBO,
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
            noteCategory = this.getNoteCategory(),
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
            productTypeId = this.getProductType(),
            vehicle = OrderVehicle(
                vehicleLabel = this.vehicleLabel?.firstOrNull(),
                vehiclePlate = this.vehiclePlate?.firstOrNull(),
                vehicleCountry = this.vehicleCountry?.firstOrNull(),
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
            posClass = this.getPosClass().toString(),
            evChargingOutletId = this.evChargingOutletId,
            evChargingPointId = this.evChargingPointId,
        ),
        response = ParkingTicketResponse(
            productType = this.getProductType(),
            proposalId = this.proposalId,
            startTime = this.startTime,
            endTime = this.endTime,
            duration = this.duration,
            paidDuration = this.paidDuration,
            freeDuration = this.freeDuration,
            timeZone = this.timeZoneBO,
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
            productType = this.getProductType(),
            id = this.id,
            parkFacility = this.parkFacility,
            ticketID = this.ticketID,
            usertype = this.usertype,
            startTime = this.startTime,
            endTimeFromPRDB = this.endTimeFromPRDB,
            parkingAmount = this.parkingAmount,
            timeZone = this.timeZoneBO,
            isExtendable = this.isExtendable ?: false,
            isStoppable = this.isStoppable ?: false,
            isAutoRenewal = this.isAutoRenewal ?: false,
            isRenewable = this.isRenewable ?: false,
            isHidePos = this.hidePos ?: false,
            fpsActive = this.fpsActive ?: false,
            hideLegalInformation = this.hideLegalInformation ?: false,
            theme = this.theme,
            productLabel = this.productLabel,
            noteCategory = this.getNoteCategory(),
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
            currencyItem = this.getCurrencyInstance(),
            posAddress = this.posAddress,
            posPostalCode = this.posPostalCode,
            posClass = this.getPosClass(),
            posColor = this.posColor,
            durationLabel = IsoUtils.formatDate(this.duration),
            chargeAmount = this.amount,
            operatorName = this.operatorName,
            invoiceExternalNumber = this.invoiceExternalNumber,
            endTimeSource = this.endTimeSource,
            timestamp = this.timestamp,
            parkingFeeAmount = this.parkingFeeAmount,
            totalFeeAmount = this.totalFeeAmount,
            evFeeAmount = this.evFeeAmount,
            evChargeAmount = this.evChargeAmount,
            evAmount = this.evAmount,
            ),
    )
}
