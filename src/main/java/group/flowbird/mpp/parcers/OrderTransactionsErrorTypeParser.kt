/*
 * Extracts the type attribute of the transactionError div from an order error body given as a
 * string. It takes the last Order div when several exist, and it returns null when the body cannot
 * be parsed.
 */
package group.flowbird.mpp.parcers

import group.flowbird.mpp.reimpl.webservices.ParsingException
import group.flowbird.mpp.reimpl.webservices.parser.ParserXml
import group.flowbird.mpp.utils.XhtmlUtils

class OrderTransactionsErrorTypeParser(private val orderErrorBodyString: String) : Parser<String?> {
    override fun parse(): String? {
        try {
            return XhtmlUtils.getStringContentFromAttrByXpath(
                    "/entry/content/div/div[@itemtype='http://parkeon.com/Order'][last()]/div[@itemprop='transactionError']/@type",
                    ParserXml.parseSource(orderErrorBodyString))
        } catch (parsingException: ParsingException) {
            return null
        }
    }
}
