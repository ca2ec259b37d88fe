/*
 * Adds Node extensions that read an attribute's string value, either nullable or throwing
 * IllegalArgumentException when it is absent.
 */
package group.flowbird.mpp.parcers

import group.flowbird.mpp.utils.XhtmlUtils
import org.w3c.dom.Node

interface AttributesXMLParser {

    fun Node.getAttrStringContentOrException(attrName: String): String =
        this.getAttrStringContent(attrName) ?: throw IllegalArgumentException(
            "Node ${localName} has no $attrName attribute"
        )

    /**
     * The ./@ path selects attrName on this node itself.
     */
    fun Node.getAttrStringContent(attrName: String): String? =
        XhtmlUtils.getStringContentFromAttrByXpath("./@$attrName", this)

}
