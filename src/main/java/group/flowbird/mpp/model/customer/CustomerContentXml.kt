/*
 * Wraps body elements in an xhtml content element holding a single div that declares the XHTML
 * namespace through its custom properties.
 */
package group.flowbird.mpp.model.customer

import group.flowbird.mpp.model.xml.BaseXmlBodyElement
import group.flowbird.mpp.model.xml.XmlContentElement
import group.flowbird.mpp.model.xml.XmlDivElement

data class CustomerContentXml(
    val content: List<BaseXmlBodyElement>?
) : XmlContentElement(
    "xhtml",
    subElements = arrayListOf(
        XmlDivElement(
            customProps = hashMapOf(
                Pair("xmlns", "http://www.w3.org/1999/xhtml")
            ),
            subElements = arrayListOf<BaseXmlBodyElement>().apply {
                /**
                 * Elements keep their order; null content leaves the div empty instead of failing.
                 */
                content?.let { addAll(it) }
            }
        )
    )
) {
    override fun toString(): String {
        return super.toString()
    }
}
