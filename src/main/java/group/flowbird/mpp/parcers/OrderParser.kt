/*
 * Builds a FineOrder whose id is the entry's title text and whose fine details come from
 * FineResponseParser run on the same node.
 */
package group.flowbird.mpp.parcers

import group.flowbird.mpp.model.pojo.FineOrder
import group.flowbird.mpp.utils.XhtmlUtils
import org.w3c.dom.Node

/**
 * Parses an order entry into a [FineOrder].
 */
class OrderParser(rootNode: Node) : AParser<FineOrder>(rootNode) {

    /**
     * Named arguments are evaluated in the order written, so a missing title throws before the
     * fine response is parsed.
     */
    override fun parse(): FineOrder = FineOrder(id =
    XhtmlUtils.getStringContentFromElementByXpath("/entry/title", node)
            ?: throw IllegalArgumentException("No Order ID"),
            fineResponse = FineResponseParser(node).parse())
}
