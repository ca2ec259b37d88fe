package lordeno.response.model.payment

/**
 * The possible actions on a payment mean.
 */
enum class LordeNoPaymentMeanActions {
    /**
     * Codes are mapped by exact text in getPaymentMeansActionsEnumType.
     */
    ADD,
    UPDATE,
    DELETE,
    UNDEFINED
}
