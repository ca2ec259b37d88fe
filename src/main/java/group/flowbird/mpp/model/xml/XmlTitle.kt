/*
 * Represents the XML declaration that opens a document. It holds the version and encoding as
 * ordered properties, has no content, and renders itself as a tag string made of the type, each
 * property as key="value", and a closing "?>".
 */
package group.flowbird.mpp.model.xml

//<?xml version="1.0" encoding="utf-8" ?>
open class XmlTitle(version : Double = 1.0, encoding : String = "utf-8") : XmlBody(version = version, encoding = encoding) {
    override fun getType(): XmlElementType = XmlElementType.XML_TITLE

    override fun getContent(): Any? = null

    override fun getProperties(): LinkedHashMap<String, String>? {
        // The anonymous LinkedHashMap keeps insertion order, so version is always written before
        // encoding.
        return object : LinkedHashMap<String, String>() {
            init {
                // Double.toString renders the default 1.0 as "1.0".
                put("version", version.toString())
                put("encoding", encoding)

            }
        }
    }

    override fun toString(): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append("<" + getType())
        getProperties()?.forEach { (key, value) ->
            stringBuilder.append(" $key=\"$value\"")

        }

        stringBuilder.append("?>")

        return stringBuilder.toString()
    }
}
