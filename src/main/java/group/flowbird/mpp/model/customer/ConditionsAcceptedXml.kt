/*
 * Wraps the given rows in one table inside a conditionsAccepted div under its own namespace;
 * toString gives the parent's rendering unchanged.
 */
package group.flowbird.mpp.model.customer

import group.flowbird.mpp.model.xml.XmlDivElement
import group.flowbird.mpp.model.xml.XmlRowElement
import group.flowbird.mpp.model.xml.XmlTableElement

data class ConditionsAcceptedXml(
    val conditions: List<XmlRowElement>
) : XmlDivElement(
    "conditionsAccepted",
    "http://vendor.example/ConditionsAccepted",
    subElements = XmlTableElement(subElements = conditions)
) {
    override fun toString(): String {
        return super.toString()
    }
}
