/*
 * Parses a feed of parking sessions. Each /feed/entry node goes through ParkingSessionXmlParser,
 * and the results are wrapped with the feed's totalResults value in a ParkingSessions.
 */
package group.flowbird.mpp.parcers

import group.flowbird.mpp.model.offstreet.models.ParkingSessionRespModel
import group.flowbird.mpp.model.offstreet.models.ParkingSessions
import group.flowbird.mpp.utils.XhtmlUtils
import org.w3c.dom.Node
import org.w3c.dom.NodeList
import javax.xml.xpath.XPathConstants

class ParkingSessionListParser(rootNode: Node) : AParser<ParkingSessions>(rootNode) {
    override fun parse(): ParkingSessions {
        val entries = ArrayList<ParkingSessionRespModel>()
        // If the XPath result is not a NodeList, the safe cast yields null and the entry list
        // stays empty.
        val nodeList = XhtmlUtils.XPathInstance.evaluate("/feed/entry", node, XPathConstants.NODESET) as? NodeList
        if (nodeList != null) {
            for (i in 0 until nodeList.length) {
                val entryNode = nodeList.item(i) ?: continue
                entries.add(ParkingSessionXmlParser(entryNode).parse())
            }
        }
        // The count comes from totalResults, not from entries.size, so the two can differ.
        return ParkingSessions(XhtmlUtils.XPathInstance.evaluate("/feed/totalResults", node)?.toInt()
                ?: throw IllegalArgumentException("No Total Count"), entries)
    }
}
