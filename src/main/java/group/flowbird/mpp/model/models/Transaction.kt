/*
 * Models a transaction read from an XML DOM element. The companion's parse returns null for a null
 * element and otherwise hands the element to a private Parser. That Parser reads the id attribute,
 * the text of a child "a" element and seven named span items through helpers reached via AParser's
 * node, then builds the Transaction from them.
 */
package group.flowbird.mpp.model.models

import group.flowbird.mpp.parcers.AParser
import org.w3c.dom.Element

data class Transaction constructor(
    val id: String,
    val pspId: String?,
    val paymentSystem: String?,
    val timestamp: String?,
    val amount: String?,
    val maskedPANNumber: String?,
    val cardType: String?,
    val uid: String?,
    val type: String?
) {
    companion object {
        const val itemtype = "http://parkeon.com/Transaction"

        fun parse(transactionElement: Element?): Transaction? {
            return if (transactionElement == null) null else Parser(transactionElement).parse()
        }
    }

    private class Parser(val transactionElement: Element) : AParser<Transaction>(transactionElement) {
        /**
         * The id is never null, because DOM getAttribute returns an empty string when the
         * attribute is absent, so only the other eight fields can be null.
         */
        override fun parse(): Transaction {
            // Get id attribute
            val id = transactionElement.getAttribute("id")
            // The pspId comes from the text of the child "a" element rather than from a named span
            // item like the rest.
            val pspId = node.getChildElementOrNull("a")?.textContent
            val paymentSystem = node.getStringContentFromSpanItemOrNull("paymentSystem")
            val timestamp = node.getStringContentFromSpanItemOrNull("timestamp")
            val amount = node.getStringContentFromSpanItemOrNull("amount")
            val maskedPANNumber = node.getStringContentFromSpanItemOrNull("maskedPANNumber")
            val cardType = node.getStringContentFromSpanItemOrNull("cardType")
            val uid = node.getStringContentFromSpanItemOrNull("uid")
            val type = node.getStringContentFromSpanItemOrNull("type")

            return Transaction(id, pspId, paymentSystem, timestamp, amount, maskedPANNumber, cardType, uid, type)
        }
    }
}
