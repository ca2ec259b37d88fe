/*
 * Span element showing a boolean as true or false text, classed by propName.
 */
package group.flowbird.mpp.model.xml

data class BooleanPropElement(
    val propName: String?,
    var value: Boolean = false
): XmlSpanElement(
    classProp = propName,
    value = value.toString()
) {
    override fun toString(): String = super.toString()
}
