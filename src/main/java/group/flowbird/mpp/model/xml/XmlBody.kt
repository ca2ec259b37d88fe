/*
 * Serializes an element tree to XML text. toString starts formatXML with a new builder, which
 * writes a declaration for a root element, then the opening tag with escaped attributes, the
 * content and the closing tag. Content is handled by runtime type: a nested XmlBody is added
 * through its own toString, a String is escaped, and each BaseXmlBodyElement in a collection is
 * formatted into the same builder. Content of other types, and collection items of other types,
 * add nothing.
 */
package group.flowbird.mpp.model.xml

abstract class XmlBody(
    val isRoot: Boolean = false,
    val version: Double = 1.0,
    val encoding: String = "utf-8"
) {
    abstract fun getType(): XmlElementType
    abstract fun getProperties(): LinkedHashMap<String, String>?
    abstract fun getContent(): Any?

    protected fun formatXML(element: XmlBody, xmlStrBuilder: StringBuilder) {
        if (element.isRoot) {
            xmlStrBuilder.append("${XmlTitle(version = element.version, encoding = element.encoding)}\n")
        }
        xmlStrBuilder.append("<${element.getType()}")
        element.getProperties()?.let { props ->
            for (entry in props.entries) {
                xmlStrBuilder.append(" ${entry.key}=\"${escapeXml(entry.value)}\"")
            }
        }
        xmlStrBuilder.append(">")

        element.getContent()?.let { content: Any ->
            when (content) {
                is XmlBody -> {
                    xmlStrBuilder.append("${content}")
                }
                is String -> {
                    xmlStrBuilder.append(escapeXml(content))
                }
                is Collection<*> -> {
                    for (item in content) {
                        if (item is BaseXmlBodyElement) {
                            // Empty sub elements are skipped unless they ask to be kept
                            if (item.keepEvenEmpty || item.subElements != null) {
                                item.formatXML(item, xmlStrBuilder)
                            }
                        }
                    }
                }
            }
        }
        xmlStrBuilder.append("</${getType()}>")
    }
    override fun toString(): String {
        val sb = StringBuilder()
        formatXML(this, sb)
        return sb.toString()
    }

    /**
     * Replaces the five XML special characters with entities, so a<b becomes a&lt;b, and passes
     * every other character through unchanged.
     */
    private fun escapeXml(text: String): String {
        val sb = StringBuilder(text.length)
        for (c in text) {
            when (c) {
                '&' -> sb.append("&amp;")
                '<' -> sb.append("&lt;")
                '>' -> sb.append("&gt;")
                '"' -> sb.append("&quot;")
                '\'' -> sb.append("&apos;")
                else -> sb.append(c)
            }
        }
        return sb.toString()
    }
}
