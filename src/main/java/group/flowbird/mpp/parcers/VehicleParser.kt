/*
 * Maps a vehicle div's spans to an OrderVehicle. Plate and country use the non-OrNull lookups,
 * while label, category and region-plate may be null.
 */
package group.flowbird.mpp.parcers

import group.flowbird.mpp.model.pojo.vehicle.OrderVehicle
import org.w3c.dom.Node

/**
 * The base constructor receives the XPath for a child div typed as a Vehicle, along with the root
 * node.
 */
class VehicleParser(rootNode: Node) : AParser<OrderVehicle>("./div[@itemtype='http://parkeon.com/Vehicle']", rootNode) {

    override fun parse(): OrderVehicle {
        return OrderVehicle(
            label = node.getStringContentFromSpanItemOrNull("label"),
            plate = node.getStringContentFromSpanItem("plate"),
            countryPlate = node.getStringContentFromSpanItem("country"),
            category = node.getStringContentFromSpanItemOrNull("category"),
            regionPlate = node.getStringContentFromSpanItemOrNull("region-plate")
        )
    }
}
