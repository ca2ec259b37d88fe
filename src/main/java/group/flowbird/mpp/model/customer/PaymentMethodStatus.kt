/*
 * Maps payment method status strings to enum constants. toString returns the string form, and
 * lookup falls back to MISSING_TOKEN.
 */
package group.flowbird.mpp.model.customer

/**
 * Status pour une méthode de paiement.
 */
@Suppress("unused")
enum class PaymentMethodStatus(private val statusString: String) {
    AVAILABLE("available"),
    MISSING_TOKEN("missing_token");

    override fun toString(): String {
        return statusString
    }

    companion object {
        /**
         * Matching is exact and case-sensitive, so null, an unknown string, or "AVAILABLE" in
         * capitals all yield MISSING_TOKEN.
         */
        fun getByStatusString(statusString: String?): PaymentMethodStatus {
            return values().find { status ->
                status.statusString == statusString
            } ?: MISSING_TOKEN
        }
    }
}
