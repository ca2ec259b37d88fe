/*
 * Pairs each document kind with a label string resource and a string value; CREDIT_NOTE's value is
 * "creditMemo".
 */
package group.flowbird.mpp.ticketSearch

import group.flowbird.mpp.R

enum class DocumentType(val nameResId: Int, val value: String) {
    INVOICE(R.string.invoice_history_search_invoice_label, "invoice"),
    CREDIT_NOTE(R.string.invoice_history_search_credit_note_label, "creditMemo")
}
