/*
 * Wraps a list of body elements in a div marked as a schema.org Organization item, the container
 * that CompanyModel.xmlBody returns.
 */
package group.flowbird.mpp.model.customer

import group.flowbird.mpp.model.xml.BaseXmlBodyElement
import group.flowbird.mpp.model.xml.XmlDivElement
import java.util.ArrayList

open class CompanyXml(attributes: ArrayList<BaseXmlBodyElement>) : XmlDivElement(
    itemprop = "organization",
    itemtype = "http://schema.org/Organization",
    subElements = attributes
)
