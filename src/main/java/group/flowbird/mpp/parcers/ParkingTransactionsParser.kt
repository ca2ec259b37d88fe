/*
 * Collects Transaction objects from the node's direct child elements whose itemprop is
 * transaction, ignoring case.
 */
package group.flowbird.mpp.parcers

import group.flowbird.mpp.model.models.Transaction

import org.w3c.dom.Element
import org.w3c.dom.Node

class ParkingTransactionsParser(rootNode: Node) : AParser<List<Transaction>>(rootNode) {
    override fun parse(): List<Transaction> {
        val transactions = mutableListOf<Transaction>()
        node.childNodes?.let { nl ->
            for (i in 0 until nl.length) {
                nl.item(i).let { n ->
                    if (n is Element) {
                        // getAttribute returns an empty string when itemprop is absent, so such
                        // elements are skipped, and deeper descendants are never visited.
                        if (n.getAttribute("itemprop").equals("transaction", ignoreCase = true)) {
                            // Children for which Transaction.parse returns null are dropped
                            // instead of failing the list.
                            Transaction.parse(n)?.let { transactions.add(it) }
                        }
                    }
                }
            }
        }
        return transactions
    }
}
