/*
 * Builds a DIV element, handing itemprop, itemtype, custom properties, children and the root flag
 * to the base.
 */
package group.flowbird.mpp.model.xml

open class XmlDivElement(itemprop: String?=null, itemtype: String?=null,
                    customProps: Map<String, String>? = null, subElements: Any?=null, isRoot: Boolean=false) :
    BaseXmlBodyElement(XmlElementType.DIV, itemprop, itemtype, customProps = customProps, subElements=subElements, isRoot=isRoot)
