/*
 * Returns the root node's `toString` text as the parse result.
 */
package group.flowbird.mpp.parcers

import org.w3c.dom.Node

@Suppress("NullableProblems")
class StringParser(rootNode :Node) : AParser<String>(rootNode) {
    override fun parse(): String {
        return node.toString()
    }
}
