/*
 * Wraps a push token in a div with the token itemprop and two spans. The first span holds the
 * token value and the second holds the fixed type android.
 */
package group.flowbird.mpp.model.xml

data class C2DMTokenElement(
    val value: String?
): XmlDivElement(
    itemprop = "token",
    itemtype = "http://schemas.example/PushToken",
    subElements = arrayListOf<BaseXmlBodyElement>(
        XmlSpanElement(
            classProp = "value",
            value = value
        ),
        XmlSpanElement(
            classProp = "type",
            value = "android"
        )
    )
) {
    override fun toString(): String = super.toString()
}
