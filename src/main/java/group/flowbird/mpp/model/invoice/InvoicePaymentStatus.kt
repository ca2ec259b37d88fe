/*
 * Maps an invoice's payment status strings to enum constants, each constant keeping its wire value
 * in type.
 */
package group.flowbird.mpp.model.invoice

enum class InvoicePaymentStatus(val type: String) {
    INVOICED("invoiced"),
    NOT_PAID("not_paid"),
    PAID("paid"),
    PARTIAL_PAID("partial_paid"),
    CANCELED("cancelled"),
    WRITE_OFF("write_off"),
    CREDITED("credited"),
    CREDIT_ISSUED("credit_issued"),
    //fallback for any unrecognized status value
    UNKNOWN(""),

    ;

    companion object {

        /**
         * Exact, case-sensitive match on type; null, empty or unmatched input returns UNKNOWN, so
         * a spelling like canceled also lands there.
         */
        fun getPaymentStatus(paymentStatus: String?): InvoicePaymentStatus {
            return when (paymentStatus) {
                INVOICED.type -> INVOICED
                NOT_PAID.type -> NOT_PAID
                PAID.type -> PAID
                PARTIAL_PAID.type -> PARTIAL_PAID
                CANCELED.type -> CANCELED
                WRITE_OFF.type -> WRITE_OFF
                CREDITED.type -> CREDITED
                CREDIT_ISSUED.type -> CREDIT_ISSUED
                else -> UNKNOWN
            }
        }
    }
}
