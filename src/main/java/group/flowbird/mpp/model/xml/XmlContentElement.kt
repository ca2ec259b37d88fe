/*
 * Builds a CONTENT element whose single property is its type value.
 */
package group.flowbird.mpp.model.xml

open class XmlContentElement(val type: String, subElements: Any?) :
    XmlBodyElement(XmlElementType.CONTENT,
    object : HashMap<String, String>() { init { put("type", type) } },
        subElements=subElements)
