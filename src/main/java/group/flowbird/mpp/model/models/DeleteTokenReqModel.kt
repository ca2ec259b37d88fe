/*
 * Holds a uid, payment system, optional payment method and customer, and forwards each one
 * unchanged to the UpdateTokenReqModel parent.
 */
package group.flowbird.mpp.model.models

data class DeleteTokenReqModel(
    private val uid: String,
    private val paymentSystem: String,
    private val paymentMethod: String? = null,
    private val customer: String
) : UpdateTokenReqModel(
    uid = uid,
    paymentSystem = paymentSystem,
    customer = customer,
    paymentMethod = paymentMethod
) {
    /**
     * A null uid becomes an empty string, and pspId, or cls when pspId is null, fills both
     * paymentSystem and paymentMethod.
     */
    constructor(
        fullCustomerId: String,
        paymentMethod: PaymentMethodModel
    ) : this(
        uid = paymentMethod.uid ?: "",
        paymentSystem = paymentMethod.data.pspId ?: paymentMethod.cls,
        paymentMethod = paymentMethod.data.pspId ?: paymentMethod.cls,
        customer = fullCustomerId
    )
}
