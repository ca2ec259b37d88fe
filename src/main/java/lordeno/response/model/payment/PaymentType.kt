/*
 * Enumerates the supported payment types plus an UNDEFINED entry.
 */
package lordeno.response.model.payment

enum class PaymentType {
    PBSC,
    FLOWBIRD,
    UNDEFINED
}
