package group.flowbird.mpp.parcers

import group.flowbird.mpp.model.models.ParkingTicketOrder
import group.flowbird.mpp.model.pojo.parking.getParkingTicketType
import group.flowbird.mpp.model.pojo.vehicle.OrderVehicle
import group.flowbird.mpp.utils.XhtmlUtils
import org.w3c.dom.Node

class ParkingTicketOrderParser(xPathToNode: String, rootNode: Node) : AParser<ParkingTicketOrder>(xPathToNode, rootNode) {
    override fun parse(): ParkingTicketOrder {
        // The class attribute names the ticket type and is required; without it parsing stops with
        // IllegalArgumentException.
        val ptd = XhtmlUtils.getStringContentFromAttr(node.attributes, "class")
                ?: throw IllegalArgumentException("Node ${node.localName} have no class attribute")

        val type = getParkingTicketType(ptd)

        // The vehicle block is optional and leaves vehicle null; once it is present, the plate
        // span becomes required.
        val vehicleNode = getChildElementOrNull(node, "div[@itemprop='vehicle']")

        val vehicle = if (vehicleNode == null) {
            null
        } else {
            val id = getStringContentFromSpanItem(vehicleNode, "plate")
            val countryId = getStringContentFromSpanItemOrNull(vehicleNode, "countryPlate")
            val category = getStringContentFromSpanItemOrNull(vehicleNode, "category")
            val label = getStringContentFromSpanItemOrNull(vehicleNode, "label")
            // The item name is the hyphenated "region-plate", unlike the camel-case names used
            // elsewhere.
            val regionId = getStringContentFromSpanItemOrNull(vehicleNode, "region-plate")
            OrderVehicle(label, id, countryId, category, regionId)
        }

        val pos = getChildElementOrNull(node, "a[@class='pos']")?.getAttribute("href")

        val parkFacility = getChildElementOrNull(node, "a[@class='parkFacility']")?.getAttribute("href")

        val proposalId = getStringContentFromSpanItemOrNull(node, "proposalId")
        val startTime = getStringContentFromSpanItemOrNull(node, "startTime")
        val endTime = getStringContentFromSpanItemOrNull(node, "endTime")
        val duration = getStringContentFromSpanItemOrNull(node, "duration")
        // posName is read from the "posAddress" span, not from one named posName.
        val posName = getStringContentFromSpanItemOrNull(node, "posAddress")
        val posImage = getStringContentFromSpanItemOrNull(node, "posImage")
        val posLabel = getStringContentFromSpanItemOrNull(node, "posLabel")
        val eventName = getStringContentFromSpanItemOrNull(node, "eventName")
        val eventLocationName = getStringContentFromSpanItemOrNull(node, "eventLocationName")
        val eventStartTime = getStringContentFromSpanItemOrNull(node, "eventStartTime")
        // Coordinates come from meta content attributes, not span text; a value that is not a
        // number throws NumberFormatException, while a missing one gives null.
        val eventLatitude = XhtmlUtils.getStringContentFromAttrByXpath("div[@itemprop='geo']/meta[@itemprop='latitude']/@content", node)?.toDouble()
        val eventLongitude = XhtmlUtils.getStringContentFromAttrByXpath("div[@itemprop='geo']/meta[@itemprop='longitude']/@content", node)?.toDouble()

        // Arguments are passed by position, so their order has to match the ParkingTicketOrder
        // constructor exactly; pos comes after parkFacility here, unlike the order in which they
        // are read.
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
                eventLongitude)

    }

}
