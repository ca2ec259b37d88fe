/*
 * Base for XML body elements that keeps attribute values, content and an emptiness flag, and
 * supplies them to XmlBody's rendering hooks. getProperties builds a fresh ordered map on each
 * call: itemprop, itemtype, class, then the custom props, with null values left out.
 */
package group.flowbird.mpp.model.xml

abstract class BaseXmlBodyElement(
    val elementType: XmlElementType,
    val itemprop: String? = null,
    val itemtype: String? = null,
    val classProp: String? = null,
    val href: String? = null,
    var subElements: Any? = null,
    val customProps: Map<String, String>? = null,
    val keepEvenEmpty: Boolean = false,
    isRoot: Boolean = false
): XmlBody(isRoot) {
    override fun getProperties(): LinkedHashMap<String, String>? {
        return object: LinkedHashMap<String, String>() {
            init {
                itemprop?.let { put("itemprop", it) }
                itemtype?.let { put("itemtype", it) }
                classProp?.let { put("class", it) }
                customProps?.let { putAll(it) }
            }
        }
    }

    /**
     * subElements is returned unchanged, and XmlBody chooses how to render it by its runtime type.
     */
    override fun getContent(): Any? = subElements

    override fun getType(): XmlElementType {
        return elementType
    }
}
