package group.flowbird.mpp.model.customer

import group.flowbird.mpp.model.xml.BaseXmlBodyElement
import group.flowbird.mpp.model.xml.XmlDivElement

/**
 * Wraps the given elements in a div typed as a schema.org Person, with no id.
 */
data class PersonXml(
    val xmlItems: List<BaseXmlBodyElement>
) : XmlDivElement(
    itemtype = "http://schema.org/Person",
    subElements = xmlItems
) {

    /**
     * Méthode permettant de retourner une représentation textuelle de l'objet
     */
    override fun toString(): String {
        return super.toString()
    }

}
