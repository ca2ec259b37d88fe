/*
 * Turns one Atom-style `entry` into a Pos. `parse` walks down a fixed chain: entry, then xhtml
 * content, then div, then Place div, then geo div. From that chain it reads the coordinates from
 * `meta` content attributes and the id and title from the entry. It also gathers the street names
 * per space class into a map and reads many named `span` values from the content div. Values from
 * lookups ending in OrNull feed nullable fields or `?:` defaults.
 */
package group.flowbird.mpp.parcers

import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.map.pos.PosCategory
import group.flowbird.mpp.utils.ParkFacilityIdGrabber
import group.flowbird.mpp.utils.XhtmlUtils
import javax.xml.xpath.XPathConstants
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.w3c.dom.NodeList

class PosParser(rootNode: Node) : AParser<Pos>(rootNode), AttributesXMLParser {

    override fun parse(): Pos {
        val pos = node.getChildElementOrException("entry")
        val captiveDiv = pos.getChildElementOrException("content[@type='xhtml']")
        val contentDiv = captiveDiv.getChildElementOrException("div")
        val placeDiv = contentDiv.getChildElementOrException("div[@itemtype='http://schema.org/Place']")
        val geoDiv = placeDiv.getChildElementOrException("div[@itemprop='geo']")
        val latitude = (geoDiv.getChildElementOrException("meta[@itemprop='latitude']")).getAttrStringContentOrException("content")
        val longitude = (geoDiv.getChildElementOrException("meta[@itemprop='longitude']")).getAttrStringContentOrException("content")
        val id = (pos.getChildElementOrException("id")).getStringContentOrException()
        // The XPath is relative to `contentDiv`, so only space-name lists directly inside that div
        // are read.
        val spaceNamesElements = XhtmlUtils.XPathInstance.evaluate("ul[@class='spaceName']/li", contentDiv, XPathConstants.NODESET)
        val spacesNames = HashMap<String, String>()
        if(spaceNamesElements is NodeList) {
            for(i in 0 until spaceNamesElements.length) {
                // Each `li` needs a `class` attribute, because `getNamedItem` returns null without
                // one. That attribute's value becomes the map key.
                val spaceClass = spaceNamesElements.item(i).attributes.getNamedItem("class").textContent
                val spaceName = spaceNamesElements.item(i).textContent
                // Duplicate classes overwrite each other. For two `li` with class "a", the second
                // one's text is kept.
                spacesNames[spaceClass] = spaceName
            }
        }
        // This is null when either the spaces list or a matching `li` is missing, which leaves
        // `posName` null.
        val spaceTypeElement: Element? = contentDiv.getChildElementOrNull("ul[@itemprop='spaces']")?.let {
            // This XPath joins the two predicates with "and", so both must match at
            // this call.
            it.getChildElementOrNull("li[@class='1' and @usertype='1']")
        }

        // `label` and `title` both come from the same `title` element. `payBySpace` and
        // `startStop` default to false when their span is absent. `longestParkingPeriod` is read
        // from the span named "LPP", and `pinTextActive` always starts false.
        val data = Pos(
            id = id,
            label = (pos.getChildElementOrException("title")).getStringContentOrException(),
            title = (pos.getChildElementOrException("title")).getStringContentOrException(),
            _posNumber = parsePosNumber(id),
            _category = PosCategory.getByCategoryName(
                pos.getChildElementOrNull("category")?.let { it.getAttrStringContent("term") }),
            color = contentDiv.getStringContentFromTagElement("span", "color"),
            latitude = latitude.toDouble(),
            longitude = longitude.toDouble(),
            imperialUnits = contentDiv.getBooleanContentFromSpanItem("imperialUnits"),
            payBySpace = contentDiv.getBooleanContentFromSpanItemOrNull("payBySpace") ?: false,
            startStop = contentDiv.getBooleanContentFromSpanItemOrNull("startStop") ?: false,
            zoneNumber =  contentDiv.getStringContentFromSpanItem("zoneNumber"),
            platform =  placeDiv.getStringContentFromSpanItem("platform"),
            alternateName = contentDiv.getStringContentFromSpanItemOrNull("alternateName"),
            streetNames = spacesNames,
            operationPeriod = contentDiv.getStringContentFromSpanItemOrNull("operationPeriod"),
            longestParkingPeriod = contentDiv.getStringContentFromSpanItemOrNull("LPP"),
            paymentUnit = contentDiv.getStringContentFromSpanItemOrNull("paymentUnit"),
            timeUnit = contentDiv.getStringContentFromSpanItemOrNull("timeUnit"),
            posName = spaceTypeElement?.textContent,
            pinTextActive = false,
            vehicleType = contentDiv.getStringContentFromSpanItemOrNull("vehicleType")
        )
        return data
    }

    companion object {
        /**
         * This is in the companion object, so a POS number can be derived from an id string
         * without building a parser.
         */
        fun parsePosNumber(id: String) = ParkFacilityIdGrabber(id).grabPosNumber()
    }
}
