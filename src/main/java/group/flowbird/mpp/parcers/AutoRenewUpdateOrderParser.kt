/*
 * Parses an auto-renew update response: the order id comes from entry/title and the renewal flag
 * from the ParkingTicket microdata div; either one missing throws IllegalArgumentException.
 */
package group.flowbird.mpp.parcers

import group.flowbird.mpp.model.pojo.parking.AutoRenewUpdateOrder
import group.flowbird.mpp.utils.XhtmlUtils
import org.w3c.dom.Node

class AutoRenewUpdateOrderParser(rootNode: Node) : AParser<AutoRenewUpdateOrder>(rootNode) {

    override fun parse(): AutoRenewUpdateOrder {
        val orderId = XhtmlUtils.getStringContentFromElementByXpath(
            "entry/title",
            node
        ) ?: throw IllegalArgumentException("No Order ID")

        val autoRenewNode = getElementForXpathOrException(
            request = "entry/content/div/div[@itemtype='http://parkeon.com/ParkingTicket']",
            source = node
        )

        // Accepts true or false in any letter case; any other or missing value throws rather than
        // defaulting.
        val autoRenewal = autoRenewNode.getBooleanContentFromSpanItem("autoRenewal")

        return AutoRenewUpdateOrder(
            orderId = orderId,
            autoRenew = autoRenewal
        )
    }

}
