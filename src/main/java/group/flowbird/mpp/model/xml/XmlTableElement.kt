package group.flowbird.mpp.model.xml

/**
 * Table of XmlRowElements
 */
open class XmlTableElement(classProp: String?=null, subElements: List<XmlRowElement>? =null) :
    BaseXmlBodyElement(XmlElementType.UL, subElements = subElements, classProp=classProp)
