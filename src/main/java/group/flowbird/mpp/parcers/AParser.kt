/*
 * Base for parsers that read values out of an XHTML/XML DOM tree: each subclass holds a node and
 * implements parse, using the Node extensions here to find direct children by tag name, or a span
 * or other tag by its itemprop attribute. Every lookup has an OrNull form that returns null and a
 * strict form that throws IllegalArgumentException naming the node, so callers decide per field
 * whether it is required.
 */
package group.flowbird.mpp.parcers

import group.flowbird.mpp.utils.XhtmlUtils
import java.util.Locale
import org.w3c.dom.Element
import org.w3c.dom.Node

abstract class AParser<T>(
    val node: Node
) : Parser<T> {

    /**
     * Resolves xPathToNode against rootNode before construction; the helper lives in the companion
     * because a delegating constructor cannot call instance members, and a missing match throws
     * instead of giving a null node.
     */
    constructor(xPathToNode: String, rootNode: Node) : this(
        getElementForXpathOrException(xPathToNode, rootNode)
    )

    fun Node.getChildElementOrException(tagName: String): Element =
        this.getChildElementOrNull(tagName)
            ?: throw IllegalArgumentException("Node ${nodeName} do not contain local child with name $tagName")

    /**
     * Throws IllegalAccessException, not IllegalArgumentException like the other strict helpers,
     * when textContent is null.
     */
    @Throws(IllegalAccessException::class)
    fun Node.getStringContentOrException(): String =
        this.textContent ?: throw IllegalAccessException("Node ${this.nodeName} do not contain text")

    /**
     * The './' prefix limits the match to direct children of this node.
     */
    fun Node.getChildElementOrNull(tagName: String): Element? =
        XhtmlUtils.getElementForXpath("./$tagName", this)

    @Throws(IllegalArgumentException::class)
    fun Node.getStringContentFromSpanItem(fieldName: String): String =
        this.getStringContentFromLocalSpanItem(fieldName)

    fun Node.getStringContentFromSpanItemOrNull(fieldName: String): String? =
        this.getStringContentFromLocalSpanItemOrNull(fieldName)

    @Throws(IllegalArgumentException::class)
    fun Node.getBooleanContentFromSpanItem(itemPropName: String): Boolean =
        getBooleanContentFromLocalTagElementOrNull(
            node = this,
            tagName = "span",
            itemPropName = itemPropName
        ) ?: throw IllegalArgumentException("Node ${nodeName} do not contain span child with valid boolean value")

    fun Node.getBooleanContentFromSpanItemOrNull(itemPropName: String): Boolean? =
        getBooleanContentFromLocalTagElementOrNull(
            node = this,
            tagName = "span",
            itemPropName = itemPropName
        )

    fun Node.getStringContentFromTagElement(tagName: String, itemPropName: String): String =
        this.getStringContentFromLocalTagElement(tagName, itemPropName)

    /**
     * Shared by both span boolean helpers; reads the text of the child tagName whose itemprop
     * equals itemPropName.
     */
    private fun getBooleanContentFromLocalTagElementOrNull(node: Node, tagName: String, itemPropName: String): Boolean? {
        val fieldContentString = node.getStringContentFromLocalTagElementOrNull(
            tagName = tagName, itemPropName = itemPropName
        )
        // Case is ignored: "TRUE" or "False" parse, while a missing element or any other text such
        // as "yes" or "1" gives null.
        return when (fieldContentString?.lowercase(Locale.getDefault())) {
            "true" -> true
            "false" -> false
            else -> null
        }
    }

    @Throws(IllegalArgumentException::class)
    private fun Node.getStringContentFromLocalSpanItem(fieldName: String): String =
        this.getStringContentFromLocalSpanItemOrNull(fieldName) ?: throw IllegalArgumentException(
            "Node ${nodeName} do not contain span child with field name $fieldName"
        )

    private fun Node.getStringContentFromLocalSpanItemOrNull(fieldName: String): String? =
        this.getStringContentFromLocalTagElementOrNull(
            tagName = "span",
            itemPropName = fieldName
        )

    @Throws(IllegalArgumentException::class)
    private fun Node.getStringContentFromLocalTagElement(tagName: String, itemPropName: String): String =
        this.getStringContentFromLocalTagElementOrNull(tagName, itemPropName)
            ?: throw IllegalArgumentException(
                "Node ${nodeName} do not contain $tagName child with itemPropName $itemPropName"
            )

    private fun Node.getStringContentFromLocalTagElementOrNull(tagName: String, itemPropName: String): String? =
        XhtmlUtils.getStringContentFromElementByXpath(
            "./$tagName[@itemprop='$itemPropName']",
            this
        )

    companion object {
        @Throws(IllegalArgumentException::class)
        fun getElementForXpathOrException(request: String, source: Node): Element =
            XhtmlUtils.getElementForXpath(request, source) ?: throw IllegalArgumentException(
                "Root node ${source.nodeName} do not contain child by path $request"
            )

    }
}
