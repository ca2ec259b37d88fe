/*
 * Turns the FineResponse block of an order entry into a FineResponse object. The XPath handed to
 * AParser points at the FineResponse div nested in the Order div. parse reads each itemprop span
 * from that node, then hands the vehicle and payment methods to VehicleParser and
 * PaymentMethodsParser on the same node. Amounts, dates and ids stay as the raw strings found in
 * the markup, with no number or date conversion here.
 */
package group.flowbird.mpp.parcers

import group.flowbird.mpp.model.pojo.fine.FineResponse
import group.flowbird.mpp.utils.XhtmlUtils
import org.w3c.dom.Node

/**
 * A FineResponse represents fine data.
 * <div itemtype="http://parkeon.com/FineResponse">
 * <span itemprop="fineId">12</span><span itemprop="fineLegalId">*ipt-12*</span>
 * <span itemprop="city">Paris</span><span itemprop="timezone">Europe/Paris</span><span itemprop="timestamp">1380469208257</span>
 * <span itemprop="statementStreetAddress">1 rue du cercle</span>
 * <span itemprop="statementDateTime">2013-09-29T16:00:00+02:00</span>
 * <span itemprop="validityDateTime">2013-09-30T16:00:00+02:00</span>
 * <span itemprop="reducedDateTime">2013-09-30T16:00:00+02:00</span>
 * <span itemprop="fineAmount">12.00</span><span itemprop="fineDiscountAmount">1.00</span>
 * <span itemprop="fineAlreadyPaidAmount">3.00</span><span itemprop="totalAmount">8.00</span>
 * <span itemprop="currency">EUR</span>
 * <a class="parkFacility" href="parkFacilityUri"></a>
 * </div>
 */
class FineResponseParser(rootNode: Node) : AParser<FineResponse>(
        "/entry/content/div/div[@itemtype='http://parkeon.com/Order']/div[@itemtype='http://parkeon.com/FineResponse']",
        rootNode) {
    override fun parse(): FineResponse {
        val fineLegalId = node.getStringContentFromSpanItem("fineLegalId")
        val fineId = node.getStringContentFromSpanItem("fineId")
        val city = node.getStringContentFromSpanItem("city")
        val timezone = node.getStringContentFromSpanItem("timezone")
        val timestamp = node.getStringContentFromSpanItem("timestamp")
        val statementStreetAddress = node.getStringContentFromSpanItem("statementStreetAddress")
        val statementDateTime = node.getStringContentFromSpanItem("statementDateTime")
        val validityDateTime = node.getStringContentFromSpanItem("validityDateTime")
        // reducedDateTime is read with the OrNull variant, so the FineResponse may carry null for
        // it, unlike the span fields read above and below.
        val reducedDateTime = node.getStringContentFromSpanItemOrNull("reducedDateTime")
        val fineAmount = node.getStringContentFromSpanItem("fineAmount")
        val fineDiscountAmount = node.getStringContentFromSpanItem("fineDiscountAmount")
        val fineAlreadyPaidAmount = node.getStringContentFromSpanItem("fineAlreadyPaidAmount")
        val totalAmount = node.getStringContentFromSpanItem("totalAmount")
        val currency = node.getStringContentFromSpanItem("currency")
        // The XPath starts with a slash, so it is resolved from the document root rather than from
        // node. The park facility link is the href of the parkFacility anchor in the FineResponse
        // div, and it stays null if that anchor is not found.
        val parkFacility = (XhtmlUtils.getElementForXpath("/entry/content/div/div[@itemtype='http://parkeon.com/Order']/div[@itemtype='http://parkeon.com/FineResponse']/a[@class='parkFacility']", node))?.getAttribute("href")

        val orderVehicle = VehicleParser(node).parse()

        val paymentMethods = PaymentMethodsParser(node).parse()

        // Tokenization is suggested only when the suggestTokenization span reads exactly "true". A
        // missing span or any other text, such as "TRUE", gives false.
        val tokenizationSuggested = node.getStringContentFromSpanItemOrNull("suggestTokenization") == "true"

        return FineResponse(fineLegalId = fineLegalId,
                fineId = fineId,
                city = city,
                timezone = timezone,
                timestamp = timestamp,
                statementStreetAddress = statementStreetAddress,
                statementDateTime = statementDateTime,
                validityDateTime = validityDateTime,
                reducedDateTime = reducedDateTime,
                fineAmount = fineAmount,
                fineDiscountAmount = fineDiscountAmount,
                fineAlreadyPaidAmount = fineAlreadyPaidAmount,
                totalAmount = totalAmount,
                currency = currency,
                vehicle = orderVehicle,
                paymentMethods = paymentMethods,
                suggestTokenization = tokenizationSuggested,
                parkFacility = parkFacility)
    }
}
