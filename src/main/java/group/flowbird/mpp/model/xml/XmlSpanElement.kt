/*
 * Builds a SPAN element with optional class, itemprop and itemtype, holding the value as content.
 */
package group.flowbird.mpp.model.xml

open class XmlSpanElement(classProp: String?=null, itemprop: String?=null, itemtype:String?=null,
                     value: String?=null)
    : BaseXmlBodyElement(XmlElementType.SPAN, itemprop, itemtype, classProp = classProp,
    subElements = value)
