/*
 * Builds an ENTRY element, optionally a root, whose only property is xmlns when one is given.
 */
package group.flowbird.mpp.model.xml

open class XmlBodyEntry(val xmlns: String?, subElements: Any?, isRoot: Boolean=false) : BaseXmlBodyElement(XmlElementType.ENTRY, subElements=subElements, isRoot=isRoot) {
    override fun getProperties(): LinkedHashMap<String, String>? {
        // The return inside let leaves getProperties at once, so null is returned only when xmlns
        // is null.
        xmlns?.let { ns -> return object : LinkedHashMap<String, String>() { init { put("xmlns", ns) } } }
        return null
    }
}
