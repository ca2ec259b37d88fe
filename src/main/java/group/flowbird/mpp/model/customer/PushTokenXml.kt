/*
 * Builds the XML div for a push token, taking its sub-elements from the value and type spans
 * through getXmlSubs.
 */
package group.flowbird.mpp.model.customer

import group.flowbird.mpp.model.xml.BaseXmlBodyElement
import group.flowbird.mpp.model.xml.XmlDivElement
import group.flowbird.mpp.model.xml.XmlSpanElement

data class PushTokenXml(
    val value: XmlSpanElement? = null,
    val type: XmlSpanElement = XmlSpanElement(itemprop = "type", value = "android")
) : XmlDivElement(
    itemprop = "token",
    itemtype = "http://vendor.example/PushToken",
    subElements = getXmlSubs(value, type)
) {

    /**
     * Méthode permettant de retourner une représentation textuelle de l'objet
     */
    override fun toString(): String {
        return super.toString()
    }

    companion object {

        /**
         * The type is added only together with a value, so (null, type) gives null and not a list
         * holding the type alone, while (v, t) gives [v, t].
         */
        fun getXmlSubs(value: BaseXmlBodyElement?, type: BaseXmlBodyElement): List<BaseXmlBodyElement>? {
            val list = mutableListOf<BaseXmlBodyElement>()
            value?.let {
                list.add(value)
                list.add(type)
            }
            return list.ifEmpty {
                null
            }
        }

    }

}
