/*
 * Builds an LI row element with a class, optional children and custom properties.
 */
package group.flowbird.mpp.model.xml

open class XmlRowElement(classProp: String?, subElements: Any?=null, customProps: Map<String, String>? = null) :
    BaseXmlBodyElement(XmlElementType.LI, classProp=classProp, subElements = subElements, customProps=customProps)
