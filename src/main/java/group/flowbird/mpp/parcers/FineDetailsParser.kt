/*
 * Builds FineOrderDetails from a fine response: order id from entry/title, fine and place fields
 * from the Fine microdata div, and card fields from the nested Transaction div. Required fields
 * throw IllegalArgumentException when missing; uid, statementStreetAddress and note are optional.
 */
package group.flowbird.mpp.parcers

import group.flowbird.mpp.model.pojo.fine.FineOrderDetails
import group.flowbird.mpp.model.pojo.fine.ParkingPlace
import group.flowbird.mpp.utils.XhtmlUtils
import org.w3c.dom.Node

class FineDetailsParser(rootNode: Node) : AParser<FineOrderDetails>(rootNode) {

    override fun parse(): FineOrderDetails {
        // Unlike the relative paths in AutoRenewUpdateOrderParser, these paths begin with '/', so
        // in XPath terms they resolve from the root of the document holding node.
        val orderId = XhtmlUtils.getStringContentFromElementByXpath(
            "/entry/title",
            node
        ) ?: throw IllegalArgumentException("No Order ID")

        val fineNode = XhtmlUtils.getElementForXpath(
            "/entry/content/div/div[@itemtype='http://parkeon.com/Fine']",
            node
        ) ?: throw IllegalArgumentException("No Fine node")

        val fineId = fineNode.getStringContentFromSpanItem("fineLegalId")

        // The vehicle comes from a VehicleParser constructed on the Fine node, so its lookups
        // start there.
        val vehicle = VehicleParser(fineNode).parse()

        // A missing street address becomes an empty string, whereas a missing city throws.
        val issuer = ParkingPlace(
            label = fineNode.getStringContentFromSpanItem("city"),
            address = fineNode.getStringContentFromSpanItemOrNull("statementStreetAddress") ?: ""
        )

        // The Transaction div sits one div level deeper than the Fine div.
        val creditCardNode = XhtmlUtils.getElementForXpath(
            "/entry/content/div/div/div[@itemtype='http://parkeon.com/Transaction']",
            node
        ) ?: throw IllegalArgumentException("No Transaction node")

        val creditCardMaskedNumber = creditCardNode.getStringContentFromSpanItem("maskedPANNumber")
        val transactionId = creditCardNode.getStringContentFromSpanItemOrNull("uid")
        val creditCardType = creditCardNode.getStringContentFromSpanItem("cardType")

        // Amounts and dates stay as the raw span strings; nothing here parses numbers or times.
        val fineAmount = fineNode.getStringContentFromSpanItem("fineAmount")
        val fineTotalCost = fineNode.getStringContentFromSpanItem("totalAmount")
        val startTime = fineNode.getStringContentFromSpanItem("paymentDateTime")
        val startTimeTimezone = fineNode.getStringContentFromSpanItem("timezone")
        val currency = fineNode.getStringContentFromSpanItem("currency")
        val fineDescription = fineNode.getStringContentFromSpanItemOrNull("note")

        return FineOrderDetails(
            orderId = orderId,
            fineLegalId = fineId,
            vehicle = vehicle,
            parkingPlace = issuer,
            maskedPANNumber = creditCardMaskedNumber,
            cardType = creditCardType,
            paymentUid = transactionId,
            fineAmount = fineAmount,
            totalAmount = fineTotalCost,
            paymentDateTime = startTime,
            timeZone = startTimeTimezone,
            currency = currency,
            note = fineDescription
        )
    }

}
