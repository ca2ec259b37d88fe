/*
 * Builds an A element whose content is the link title.
 */
package group.flowbird.mpp.model.xml

open class XmlLinkElement(href: String, title: String, itemprop: String?=null) :
    BaseXmlBodyElement(XmlElementType.A, itemprop, href = href, subElements = title) {
    /**
     * Always returns a new map, empty when both values are null, and LinkedHashMap keeps href
     * before itemprop.
     */
    override fun getProperties(): LinkedHashMap<String, String>? {
        return object : LinkedHashMap<String, String>() {
            init {
                href?.let { put("href", it) }
                itemprop?.let { put("itemprop", it) }
            }
        }
    }
}
