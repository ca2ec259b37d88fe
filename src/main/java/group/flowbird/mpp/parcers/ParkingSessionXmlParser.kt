/*
 * Maps one feed entry to a ParkingSessionRespModel. Paths start with ./ because node is the entry
 * itself. The Order div is found once and then serves as root for the ticket order, ticket
 * response and transactions parsers. The parking ticket and the order details are read from the
 * whole entry.
 */
package group.flowbird.mpp.parcers

import group.flowbird.mpp.initializers.DetailsTicketInitialiazer
import group.flowbird.mpp.model.offstreet.models.ParkingSessionRespModel
import group.flowbird.mpp.utils.XhtmlUtils
import org.w3c.dom.Node

class ParkingSessionXmlParser(rootNode: Node) : AParser<ParkingSessionRespModel>(rootNode) {
    override fun parse(): ParkingSessionRespModel {
        val initialiazer = DetailsTicketInitialiazer()
        val ordDiv = XhtmlUtils.getElementForXpath("./content/div/div[@itemtype='http://parkeon.com/Order']", node)
        val platform = XhtmlUtils.getStringContentFromElementByXpath("./content/div/span[@itemprop='platform']", node)

        // A missing title throws IllegalArgumentException, so an entry without an id aborts the
        // parse.
        val parkingTicketId = XhtmlUtils.getStringContentFromElementByXpath("./title", node)
                ?: throw IllegalArgumentException("No Order ID")

        // The model's channel field is the channel attribute of the Order div.
        val platformId = XhtmlUtils.getAttributeForXpath(("@channel"), ordDiv).textContent

        val parkingTicket = ParkingTicketParser("./content/div/div[@itemtype='http://parkeon.com/ParkingTicket']", node).parse()
        // The !! throws NullPointerException when the entry has no Order div. The next two parsers
        // reuse ordDiv through the resulting smart cast.
        val parkingTicketOrder = ParkingTicketOrderParser("div[@itemtype='http://parkeon.com/ParkingTicketOrder']", ordDiv!!).parse()
        val parkingTicketResponse = ParkingTicketResponseParser("div[@itemtype='http://parkeon.com/ParkingTicketResponse']", ordDiv).parse()
        val parkingTicketDetails = initialiazer.initBusinessObject(node)
        val transactions = ParkingTransactionsParser(ordDiv).parse()

        return ParkingSessionRespModel(
                platform = platform,
                id = parkingTicketId,
                channel = platformId,
                parkingTicket = parkingTicket,
                parkingTicketOrder = parkingTicketOrder,
                parkingTicketResponse = parkingTicketResponse,
                orderDetails = parkingTicketDetails,
                transactions = transactions)
    }

}
