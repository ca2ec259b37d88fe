/*
 * Turns a parking-ticket response element into a ParkingTicketResponse. As in the ticket parser,
 * the type comes from the required class attribute, and each li under the doors list becomes a
 * Doors entry built from its attributes. Every remaining field is an optional span item, so an
 * absent span gives null, except for one Boolean that defaults to false. The collected values are
 * then passed positionally to the constructor.
 */
package group.flowbird.mpp.parcers

import group.flowbird.mpp.model.models.ParkingTicketResponse
import group.flowbird.mpp.model.pojo.map.pos.Doors
import group.flowbird.mpp.model.pojo.parking.getParkingTicketType
import group.flowbird.mpp.utils.XhtmlUtils

import javax.xml.xpath.XPathConstants

import org.w3c.dom.Node
import org.w3c.dom.NodeList

class ParkingTicketResponseParser(xPathToNode: String, rootNode: Node) : AParser<ParkingTicketResponse>(xPathToNode, rootNode) {
    override fun parse(): ParkingTicketResponse {
        val sub = node

        val attr = sub.attributes
        // A missing class attribute ends parsing with an IllegalArgumentException before the doors
        // or spans are read.
        val parkingTicketClass = XhtmlUtils
            .getStringContentFromAttr(attr, "class")
            ?: throw IllegalArgumentException("Node ${sub.localName} have no class attribute")
        val type = getParkingTicketType(parkingTicketClass)

        val doors = mutableListOf<Doors>()

        (XhtmlUtils.XPathInstance.evaluate("./ul[@itemprop='doors']/li", node, XPathConstants.NODESET) as? NodeList)?.let { nl ->
            for (i in 0 until nl.length) {
                val doorNode = nl.item(i)

                // Each door is read only from attributes on its li, not from child spans.
                val doorTypeId = XhtmlUtils.getStringContentFromAttr(doorNode.attributes, "doorType")
                val description = XhtmlUtils.getStringContentFromAttr(doorNode.attributes, "description")
                val doorId = XhtmlUtils.getStringContentFromAttr(doorNode.attributes, "doorId")
                val latitude = XhtmlUtils.getStringContentFromAttr(doorNode.attributes, "latitude").toDoubleOrNull()
                val longitude = XhtmlUtils.getStringContentFromAttr(doorNode.attributes, "longitude").toDoubleOrNull()

                doors.add(Doors(
                    doorTypeId,
                    description,
                    doorId,
                    latitude,
                    longitude
                ))
            }
        }
        // Unlike ParkingTicketParser, every span here is read with a nullable getter, so any field
        // below may be null in the response.
        val proposalId = sub.getStringContentFromSpanItemOrNull("proposalId")
        val timeZone = sub.getStringContentFromSpanItemOrNull("timezone")
        val timestamp = sub.getStringContentFromSpanItemOrNull("timestamp")
        val startTime = sub.getStringContentFromSpanItemOrNull("startTime")
        val endTime = sub.getStringContentFromSpanItemOrNull("endTime")
        val duration = sub.getStringContentFromSpanItemOrNull("duration")
        val freeDuration = sub.getStringContentFromSpanItemOrNull("freeDuration")
        val paidAndFreeDuration = sub.getStringContentFromSpanItemOrNull("paidAndFreeDuration")
        val paidDuration = sub.getStringContentFromSpanItemOrNull("paidDuration")
        val totalAmount = sub.getStringContentFromSpanItemOrNull("totalAmount")
        val parkingAmount = sub.getStringContentFromSpanItemOrNull("parkingAmount")
        val confirmationAmount = sub.getStringContentFromSpanItemOrNull("confirmationAmount")
        val serviceFeeAmount = sub.getStringContentFromSpanItemOrNull("serviceFeeAmount")
        val taxAmount = sub.getStringContentFromSpanItemOrNull("taxAmount")
        val reminderAmount = sub.getStringContentFromSpanItemOrNull("reminderAmount")
        val remindersAmount = sub.getStringContentFromSpanItemOrNull("remindersAmount")
        val currency = sub.getStringContentFromSpanItemOrNull("currency")
        val externalAuthCode = sub.getStringContentFromSpanItemOrNull("externalAuthCode")
        val externalId = sub.getStringContentFromSpanItemOrNull("externalId")
        val scanCodeLink = sub.getStringContentFromSpanItemOrNull("scanCodeLink")
        val suggestTokenization = sub.getBooleanContentFromSpanItemOrNull("suggestTokenization")
        val isStoppable = sub.getBooleanContentFromSpanItemOrNull("isStoppable")
        // The local is spelled isExtandable but reads the isExtendable span.
        val isExtandable = sub.getBooleanContentFromSpanItemOrNull("isExtendable")
        val isCancellable = sub.getBooleanContentFromSpanItemOrNull("isCancellable")
        val pedestrianNavigationActive = sub.getBooleanContentFromSpanItemOrNull("pedestrianNavigationActive")
        val isPRDBFailure = sub.getBooleanContentFromSpanItemOrNull("isPRDBFailure")
        // This is the only field given a default: an absent span counts as false.
        val isPedestrianDoorAvailable = sub.getBooleanContentFromSpanItemOrNull("isPedestrianDoorAvailable") ?: false

        // Positional arguments differ from the read order (paidDuration precedes
        // paidAndFreeDuration, and timestamp follows isCancellable), so check them against
        // ParkingTicketResponse's parameters. The doors are passed as a new ArrayList copy of the
        // mutable list.
        return ParkingTicketResponse(
            type,
            proposalId,
            startTime,
            endTime,
            duration,
            paidDuration,
            paidAndFreeDuration,
            freeDuration,
            timeZone,
            currency,
            parkingAmount,
            totalAmount,
            isExtandable,
            isStoppable,
            isCancellable,
            timestamp,
            confirmationAmount,
            remindersAmount,
            reminderAmount,
            serviceFeeAmount,
            taxAmount,
            suggestTokenization,
            externalId,
            externalAuthCode,
            scanCodeLink,
            pedestrianNavigationActive,
            isPRDBFailure,
            isPedestrianDoorAvailable,
            ArrayList(doors)
        )
    }
}
