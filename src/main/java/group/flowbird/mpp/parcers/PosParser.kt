package group.flowbird.mpp.parcers

import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.map.pos.PosCategory
import group.flowbird.mpp.utils.ParkFacilityIdGrabber
import group.flowbird.mpp.utils.XhtmlUtils
import javax.xml.xpath.XPathConstants
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.w3c.dom.NodeList

/**
 * Expects an Atom-style entry whose xhtml content holds a schema.org Place with geo coordinates.
 */
class PosParser(rootNode: Node) : AParser<Pos>(rootNode), AttributesXMLParser {

    override fun parse(): Pos {
        // Each OrderOrException step throws if that element is missing, so a POS without entry,
        // content, Place or geo is rejected.
        val pos = getChildElementOrException(node, "entry")
        val captiveDiv = getChildElementOrException(pos, "content[@type='xhtml']")
        val contentDiv = getChildElementOrException(captiveDiv, "div")
        val placeDiv = getChildElementOrException(contentDiv, "div[@itemtype='http://schema.org/Place']")
        val geoDiv = getChildElementOrException(placeDiv, "div[@itemprop='geo']")
        val latitude = getAttrStringContentOrException(getChildElementOrException(geoDiv, "meta[@itemprop='latitude']"), "content")
        val longitude = getAttrStringContentOrException(getChildElementOrException(geoDiv, "meta[@itemprop='longitude']"), "content")
        val id = getStringContentOrException(getChildElementOrException(pos, "id"))
        val spaceNamesElements = XhtmlUtils.XPathInstance.evaluate("ul[@class='spaceName']/li", contentDiv, XPathConstants.NODESET)
        val spacesNames = HashMap<String, String>()
        // The cast guard keeps spacesNames empty when the XPath result is not a node list.
        if(spaceNamesElements is NodeList) {
            for(i in 0 until spaceNamesElements.length) {
                // Each li needs a class attribute, or getNamedItem returns null and this line
                // throws; a repeated class keeps the last name.
                val spaceClass = spaceNamesElements.item(i).attributes.getNamedItem("class").textContent
                val spaceName = spaceNamesElements.item(i).textContent
                spacesNames[spaceClass] = spaceName
            }
        }
        val spaceTypeElement: Element? = getChildElementOrNull(contentDiv, "ul[@itemprop='spaces']")?.let {
            // This XPath has no operator between the two predicates, so evaluation may fail at
            // this call.
            getChildElementOrNull(it, "li[@class='1'usertype='1']")
        }

        val data = Pos(
            id = id,
            label = getStringContentOrException(getChildElementOrException(pos, "title")),
            position = getStringContentOrException(getChildElementOrException(pos, "title")),
            posNumber = parsePosNumber(id),
            posCategory = PosCategory.getByCategoryName(
                getChildElementOrNull(pos, "category")?.let { getAttrStringContent(it, "term") }),
            color = getStringContentFromTagElement(contentDiv, "span", "color"),
            latitude = latitude.toDouble(),
            longitude = longitude.toDouble(),
            imperialUnits = getBooleanContentFromSpanItem(contentDiv, "imperialUnits"),
            payBySpace = getBooleanContentFromSpanItemOrNull(contentDiv, "payBySpace") ?: false,
            startStop = getBooleanContentFromSpanItemOrNull(contentDiv, "startStop") ?: false,
            zoneNumber =  getStringContentFromSpanItem(contentDiv, "zoneNumber"),
            platform =  getStringContentFromSpanItem(placeDiv, "platform"),
            alternateName = getStringContentFromSpanItemOrNull(contentDiv, "alternateName"),
            spaceTypes = spacesNames,
            operationPeriod = getStringContentFromSpanItemOrNull(contentDiv, "operationPeriod"),
            lpp = getStringContentFromSpanItemOrNull(contentDiv, "LPP"),
            paymentUnit = getStringContentFromSpanItemOrNull(contentDiv, "paymentUnit"),
            timeUnit = getStringContentFromSpanItemOrNull(contentDiv, "timeUnit"),
            spaceType = spaceTypeElement?.textContent,
            vehicleType = getStringContentFromSpanItemOrNull(contentDiv, "vehicleType")
        )
        return data
    }

    companion object {
        fun parsePosNumber(id: String) = ParkFacilityIdGrabber(id).grabPosNumber()
    }
}
