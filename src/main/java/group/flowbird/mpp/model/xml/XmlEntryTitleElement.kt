/*
 * Builds a TITLE element with a type property, "text" by default, and the value as its content.
 */
package group.flowbird.mpp.model.xml

class XmlEntryTitleElement(val type: String="text", val value: String?) :
    XmlBodyElement(XmlElementType.TITLE,
        object : HashMap<String, String>() { init { put("type", type) } }
        , subElements = value)
