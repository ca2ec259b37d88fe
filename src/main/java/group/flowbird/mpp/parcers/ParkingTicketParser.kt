package group.flowbird.mpp.parcers

import group.flowbird.mpp.model.NoteCategory
import group.flowbird.mpp.model.pojo.parking.ParkingTicket
import group.flowbird.mpp.model.pojo.parking.getParkingTicketType
import group.flowbird.mpp.utils.IsoUtils
import group.flowbird.mpp.utils.XhtmlUtils

import org.w3c.dom.Node

/**
 * Builds one ParkingTicket from the node AParser resolves; the node must carry a class attribute,
 * and each required span item must be present.
 */
class ParkingTicketParser(xPathToNode: String, rootNode: Node) : AParser<ParkingTicket>(xPathToNode, rootNode) {
    override fun parse(): ParkingTicket {
        val sub = node

        val attr = sub.attributes
        val parkingTicketClass = XhtmlUtils
            .getStringContentFromAttr(attr, "class")
            ?: throw IllegalArgumentException("Node ${sub.localName} have no class attribute")
        val type = getParkingTicketType(parkingTicketClass)
        // Both time spans are optional; when present they pass through IsoUtils.formatDate,
        // otherwise they stay null.
        val remainingTimeDate = getStringContentFromSpanItemOrNull(sub, "remainingTime")?.let {
            IsoUtils.formatDate(it)
        }
        val consumedTimeDate = getStringContentFromSpanItemOrNull(sub, "consumedTime")?.let {
            IsoUtils.formatDate(it)
        }
        // City, plate and the pnd fields default to an empty string rather than null, so the
        // ticket's consumers get a string even when the span is absent.
        val city = getStringContentFromSpanItemOrNull(sub, "city") ?: ""
        val vehiclePlate = getStringContentFromSpanItemOrNull(sub, "vehiclePlate") ?: ""
        val vehicleLabel: String? = getStringContentFromSpanItemOrNull(sub, "vehicleLabel")
        val vehicleCategory: String? = getStringContentFromSpanItemOrNull(sub, "vehicleCategory")
        val isVehicleEditable: Boolean = getBooleanContentFromSpanItem(sub, "isVehicleEditable")
        // The fields read with the non-OrNull helpers (startTime, duration, parkingAmount,
        // endTime, currency, totalAmount, timezone and the three flags) are required by this
        // parser.
        val startTime: String = getStringContentFromSpanItem(sub, "startTime")
        val duration: String = getStringContentFromSpanItem(sub, "duration")
        val freeDuration: String? = getStringContentFromSpanItemOrNull(sub, "freeDuration")
        val parkingAmount: String = getStringContentFromSpanItem(sub, "parkingAmount")
        val endTime: String = getStringContentFromSpanItem(sub, "endTime")
        val posCode: String? = getStringContentFromSpanItemOrNull(sub, "pos")
        val pndLabel: String =  getStringContentFromSpanItemOrNull(sub, "pndLabel") ?: ""
        val pndNumber: String = getStringContentFromSpanItemOrNull(sub, "pndNumber") ?: ""
        val currency : String = getStringContentFromSpanItem(sub, "currency")
        val totalAmount: String = getStringContentFromSpanItem(sub, "totalAmount")
        // The span is looked up as lowercase "usertype"; when it is absent, the user type defaults
        // to "1".
        val userType: String = getStringContentFromSpanItemOrNull(sub, "usertype") ?: "1"
        val isExtendable: Boolean = getBooleanContentFromSpanItem(sub, "isExtendable")
        val isStoppable: Boolean = getBooleanContentFromSpanItem(sub, "isStoppable")
        val isRenewable: Boolean? = getBooleanContentFromSpanItemOrNull(sub, "isRenewable")
        val isAutoRenewalAllowed: Boolean? = getBooleanContentFromSpanItemOrNull(sub, "autoRenewal")
        val timeZone : String = getStringContentFromSpanItem(sub, "timezone")
        val theme: String? = getStringContentFromSpanItemOrNull(sub, "theme")
        val spaceNumber: String? = getStringContentFromSpanItemOrNull(sub, "space")
        // The posAlternateName span fills pos, while posCode comes from the span named "pos".
        val pos: String? = getStringContentFromSpanItemOrNull(sub, "posAlternateName")
        val isHidePOS: Boolean? = getBooleanContentFromSpanItemOrNull(sub, "hidePos")
        val isFavorite: Boolean? = getBooleanContentFromSpanItemOrNull(sub, "isBookmarked")
        val note: String? = getStringContentFromSpanItemOrNull(sub, "note")
        val locationPOS: String? = getStringContentFromSpanItemOrNull(sub, "posLocation")
        val isPrdbFailure: Boolean? = getBooleanContentFromSpanItemOrNull(sub, "isPRDBFailure")
        val isPrdbRetrySuccess: Boolean? = getBooleanContentFromSpanItemOrNull(sub, "isPRDBRetrySuccess")
        val prdbRetryTime: String? = getStringContentFromSpanItemOrNull(sub, "PRDBRetryTime")
        // Purpose is read from the noteList item with class purpose, not from a span; a missing
        // item passes null to NoteCategory.getByTypeId.
        val purpose: String? = getChildElementOrNull(sub, "ul[@itemprop='noteList']/li[@class='purpose']")?.textContent
        val noteCategory = NoteCategory.getByTypeId(purpose)
        val posAddress: String? = getStringContentFromSpanItemOrNull(sub, "posAddress")
        val posPostalCode : String? = getStringContentFromSpanItemOrNull(sub, "posPostalCode")

        // The ParkingTicket arguments are positional, so their order must match its constructor
        // exactly.
        return ParkingTicket(
            type, city, vehiclePlate, remainingTimeDate, consumedTimeDate,
            startTime, duration, freeDuration, parkingAmount, endTime, posCode, pndLabel, pndNumber,
            vehicleLabel, vehicleCategory, currency, totalAmount, userType, isExtendable, isStoppable,
            isRenewable, isVehicleEditable, isAutoRenewalAllowed, timeZone, theme, spaceNumber, pos, isHidePOS, isFavorite,
            note, locationPOS, isPrdbFailure, isPrdbRetrySuccess, prdbRetryTime, noteCategory, posAddress, posPostalCode
        )
    }
}
