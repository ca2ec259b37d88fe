/*
 * Turns one parking-ticket element into a ParkingTicket. The ticket type comes from the element's
 * class attribute. Every other field is read from a named span item under the element: optional
 * fields are left null or given a default, and two time values are reformatted through IsoUtils.
 * The note purpose is read from a nested list. All values are collected first, then passed
 * positionally to the ParkingTicket constructor.
 */
package group.flowbird.mpp.parcers

import group.flowbird.mpp.model.NoteCategory
import group.flowbird.mpp.model.pojo.parking.ParkingTicket
import group.flowbird.mpp.model.pojo.parking.getParkingTicketType
import group.flowbird.mpp.utils.IsoUtils
import group.flowbird.mpp.utils.XhtmlUtils

import org.w3c.dom.Node

class ParkingTicketParser(xPathToNode: String, rootNode: Node) : AParser<ParkingTicket>(xPathToNode, rootNode) {
    override fun parse(): ParkingTicket {
        val sub = node

        val attr = sub.attributes
        // The class attribute is mandatory: without it, parsing stops with an
        // IllegalArgumentException naming the node's local name, before any span is read.
        val parkingTicketClass = XhtmlUtils
            .getStringContentFromAttr(attr, "class")
            ?: throw IllegalArgumentException("Node ${sub.localName} have no class attribute")
        val type = getParkingTicketType(parkingTicketClass)
        // Remaining and consumed time go through IsoUtils.formatDate only when their span exists;
        // a missing span leaves the value null without formatting anything.
        val remainingTimeDate = sub.getStringContentFromSpanItemOrNull("remainingTime")?.let {
            IsoUtils.formatDate(it)
        }
        val consumedTimeDate = sub.getStringContentFromSpanItemOrNull("consumedTime")?.let {
            IsoUtils.formatDate(it)
        }
        // City, plate, PND label and PND number fall back to an empty string instead of null, so
        // these fields never reach the constructor as null.
        val city = sub.getStringContentFromSpanItemOrNull("city") ?: ""
        val vehiclePlate = sub.getStringContentFromSpanItemOrNull("vehiclePlate") ?: ""
        val vehicleLabel: String? = sub.getStringContentFromSpanItemOrNull("vehicleLabel")
        val vehicleCategory: String? = sub.getStringContentFromSpanItemOrNull("vehicleCategory")
        val isVehicleEditable: Boolean = sub.getBooleanContentFromSpanItem("isVehicleEditable")
        val startTime: String = sub.getStringContentFromSpanItem("startTime")
        val duration: String = sub.getStringContentFromSpanItem("duration")
        val freeDuration: String? = sub.getStringContentFromSpanItemOrNull("freeDuration")
        val parkingAmount: String = sub.getStringContentFromSpanItem("parkingAmount")
        val endTime: String = sub.getStringContentFromSpanItem("endTime")
        // posCode comes from the span named pos, while the later val named pos comes from
        // posAlternateName, so keep the two apart when editing.
        val posCode: String? = sub.getStringContentFromSpanItemOrNull("pos")
        val pndLabel: String =  sub.getStringContentFromSpanItemOrNull("pndLabel") ?: ""
        val pndNumber: String = sub.getStringContentFromSpanItemOrNull("pndNumber") ?: ""
        val currency : String = sub.getStringContentFromSpanItem("currency")
        val totalAmount: String = sub.getStringContentFromSpanItem("totalAmount")
        // The span key here is lowercase usertype, unlike the camel-case keys around it. When the
        // span is absent, the user type defaults to the string 1.
        val userType: String = sub.getStringContentFromSpanItemOrNull("usertype") ?: "1"
        val isExtendable: Boolean = sub.getBooleanContentFromSpanItem("isExtendable")
        val isStoppable: Boolean = sub.getBooleanContentFromSpanItem("isStoppable")
        val isRenewable: Boolean? = sub.getBooleanContentFromSpanItemOrNull("isRenewable")
        val isAutoRenewalAllowed: Boolean? = sub.getBooleanContentFromSpanItemOrNull("autoRenewal")
        val timeZone : String = sub.getStringContentFromSpanItem("timezone")
        val theme: String? = sub.getStringContentFromSpanItemOrNull("theme")
        val spaceNumber: String? = sub.getStringContentFromSpanItemOrNull("space")
        val pos: String? = sub.getStringContentFromSpanItemOrNull("posAlternateName")
        val isHidePOS: Boolean? = sub.getBooleanContentFromSpanItemOrNull("hidePos")
        val isFavorite: Boolean? = sub.getBooleanContentFromSpanItemOrNull("isBookmarked")
        val note: String? = sub.getStringContentFromSpanItemOrNull("note")
        val locationPOS: String? = sub.getStringContentFromSpanItemOrNull("posLocation")
        val isPrdbFailure: Boolean? = sub.getBooleanContentFromSpanItemOrNull("isPRDBFailure")
        val isPrdbRetrySuccess: Boolean? = sub.getBooleanContentFromSpanItemOrNull("isPRDBRetrySuccess")
        val prdbRetryTime: String? = sub.getStringContentFromSpanItemOrNull("PRDBRetryTime")
        // Purpose is not a span item but the text of the li with class purpose inside the noteList
        // list. It stays null when that li is missing, and the nullable value is handed straight
        // to NoteCategory.getByTypeId.
        val purpose: String? = sub.getChildElementOrNull("ul[@itemprop='noteList']/li[@class='purpose']")?.textContent
        val noteCategory = NoteCategory.getByTypeId(purpose)
        val posAddress: String? = sub.getStringContentFromSpanItemOrNull("posAddress")
        val posPostalCode : String? = sub.getStringContentFromSpanItemOrNull("posPostalCode")

        // Arguments are positional and do not follow the read order: vehicleLabel and
        // vehicleCategory come after pndNumber, and isVehicleEditable comes after isRenewable.
        // They must match ParkingTicket's parameter order, and because many are Strings or
        // Booleans, a swap would still compile.
        return ParkingTicket(
            type, city, vehiclePlate, remainingTimeDate, consumedTimeDate,
            startTime, duration, freeDuration, parkingAmount, endTime, posCode, pndLabel, pndNumber,
            vehicleLabel, vehicleCategory, currency, totalAmount, userType, isExtendable, isStoppable,
            isRenewable, isVehicleEditable, isAutoRenewalAllowed, timeZone, theme, spaceNumber, pos, isHidePOS, isFavorite,
            note, locationPOS, isPrdbFailure, isPrdbRetrySuccess, prdbRetryTime, noteCategory, posAddress, posPostalCode
        )
    }
}
