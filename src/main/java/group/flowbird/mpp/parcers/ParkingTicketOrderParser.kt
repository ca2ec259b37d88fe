/*
 * Reads a ParkingTicketOrder div into a ParkingTicketOrder. Its class attribute gives the ticket
 * type, an optional vehicle div gives an OrderVehicle, and two anchors give the pos and park
 * facility links. The remaining itemprop spans and geo meta tags fill optional fields. The type
 * and, when a vehicle div exists, its plate are read with non-null calls; every other field is
 * read through a nullable path.
 */
package group.flowbird.mpp.parcers

import group.flowbird.mpp.model.models.ParkingTicketOrder
import group.flowbird.mpp.model.pojo.parking.getParkingTicketType
import group.flowbird.mpp.model.pojo.vehicle.OrderVehicle
import group.flowbird.mpp.utils.XhtmlUtils
import org.w3c.dom.Node

class ParkingTicketOrderParser(xPathToNode: String, rootNode: Node) : AParser<ParkingTicketOrder>(xPathToNode, rootNode) {
    override fun parse(): ParkingTicketOrder {
        // Without a class attribute the type cannot be derived, so the parse fails with
        // IllegalArgumentException.
        val ptd = XhtmlUtils.getStringContentFromAttr(node.attributes, "class")
                ?: throw IllegalArgumentException("Node ${node.localName} have no class attribute")

        val type = getParkingTicketType(ptd)

        val vehicleNode = node.getChildElementOrNull("div[@itemprop='vehicle']")

        // A missing vehicle div gives a null vehicle rather than an error. When the div is
        // present, plate is read with the non-null variant and the other vehicle fields may be
        // null.
        val vehicle = if (vehicleNode == null) {
            null
        } else {
            val id = vehicleNode.getStringContentFromSpanItem("plate")
            val countryId = vehicleNode.getStringContentFromSpanItemOrNull("countryPlate")
            val category = vehicleNode.getStringContentFromSpanItemOrNull("category")
            val label = vehicleNode.getStringContentFromSpanItemOrNull("label")
            val regionId = vehicleNode.getStringContentFromSpanItemOrNull("region-plate")
            // OrderVehicle takes positional arguments in the order label, plate, country,
            // category, region.
            OrderVehicle(label, id, countryId, category, regionId)
        }

        val pos = node.getChildElementOrNull("a[@class='pos']")?.getAttribute("href")

        val parkFacility = node.getChildElementOrNull("a[@class='parkFacility']")?.getAttribute("href")

        val proposalId = node.getStringContentFromSpanItemOrNull("proposalId")
        val startTime = node.getStringContentFromSpanItemOrNull("startTime")
        val endTime = node.getStringContentFromSpanItemOrNull("endTime")
        val duration = node.getStringContentFromSpanItemOrNull("duration")
        // posName is filled from the posAddress span.
        val posName = node.getStringContentFromSpanItemOrNull("posAddress")
        val posImage = node.getStringContentFromSpanItemOrNull("posImage")
        val posLabel = node.getStringContentFromSpanItemOrNull("posLabel")
        val eventName = node.getStringContentFromSpanItemOrNull("eventName")
        val eventLocationName = node.getStringContentFromSpanItemOrNull("eventLocationName")
        val eventStartTime = node.getStringContentFromSpanItemOrNull("eventStartTime")
        val evChargingPointId = node.getStringContentFromSpanItemOrNull("evChargingPointId")
        val eventLatitude = XhtmlUtils.getStringContentFromAttrByXpath("div[@itemprop='geo']/meta[@itemprop='latitude']/@content", node)?.toDouble()
        val eventLongitude = XhtmlUtils.getStringContentFromAttrByXpath("div[@itemprop='geo']/meta[@itemprop='longitude']/@content", node)?.toDouble()

        // Arguments are positional, so this order must follow the ParkingTicketOrder constructor's
        // parameters.
        return ParkingTicketOrder(type,
                vehicle,
                parkFacility,
                pos,
                posLabel,
                startTime,
                endTime,
                duration,
                proposalId,
                posImage,
                posName,
                eventName,
                eventLocationName,
                eventStartTime,
                eventLatitude,
                eventLongitude,
                evChargingPointId)

    }

}
