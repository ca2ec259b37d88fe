/*
 * Lists invoice statuses, each tied to a label string resource, and builds a fresh mutable list of
 * them in declaration order, optionally leaving one status out.
 */
package group.flowbird.mpp.ticketSearch

import group.flowbird.mpp.R

enum class InvoiceStatusType(val nameResId: Int) {
    INVOICED(R.string.my_account_payments_invoice_status_invoiced_text),
    PAID(R.string.parking_ongoing_paid_field_title),
    PARTIAL_PAID(R.string.my_account_payments_invoice_status_partial_paid_text),
    NOT_PAID(R.string.my_account_payments_invoice_status_not_paid_text),
    CANCELED(R.string.my_account_payments_invoice_status_canceled_text),
    WRITE_OFF(R.string.my_account_payments_invoice_status_write_off_text),
    CREDITED(R.string.my_account_payments_invoice_status_credited_text);

    companion object {
        /**
         * Returns a new list on each call, so callers may change it freely; exclude = PAID gives
         * six statuses, and null gives all seven.
         */
        fun getInvoiceStatusTypeList(exclude: InvoiceStatusType? = null): ArrayList<InvoiceStatusType> {
            val list = ArrayList<InvoiceStatusType>()
            list.addAll(values())
            if (exclude != null) {
                list.remove(exclude)
            }
            return list
        }
    }
}
