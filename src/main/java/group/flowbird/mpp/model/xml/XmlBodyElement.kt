package group.flowbird.mpp.model.xml

/**
 * Generic XML body element of the given type, with optional properties and sub elements.
 */
open class XmlBodyElement(elementType: XmlElementType,
                     properties: HashMap<String, String>? = null,
                          subElements: Any? = null,
                          keepEvenEmpty: Boolean=false
                     ) : BaseXmlBodyElement(elementType,
    subElements = subElements,
    customProps = properties,
    keepEvenEmpty=keepEvenEmpty)
