/*
 * Request for updating a stored payment token, built either field by field or from a
 * PaymentMethodModel plus the full customer id. Only paymentSystem and customer have no defaults,
 * and every property is private.
 */
package group.flowbird.mpp.model.models

open class UpdateTokenReqModel(
    private val cardType: String? = null,
    private val uid: String? = null,
    private val label: String? = null,
    private val expiryDate: String? = null,
    private val newToken: Boolean? = null,
    private val paymentSystem: String,
    private val paymentMethod: String? = null,
    private val maskedPAN: String? = null,
    private val token: String? = null,
    private val customer: String,
    private val type: String? = null,
    private val default: Boolean? = null,
    private val orderId: String? = null,
) : ReqModel() {

    /**
     * Copies values from the payment method. Both paymentSystem and paymentMethod take data.pspId,
     * falling back to cls when it is null. A null label becomes "" and a null isNewToken becomes
     * false, so neither reaches the request as null.
     */
    constructor(
        fullCustomerId: String,
        paymentMethod: PaymentMethodModel,
        isNewToken: Boolean?,
    ) : this(
        cardType = paymentMethod.data.cardType,
        uid = paymentMethod.uid,
        label = paymentMethod.label ?: "",
        expiryDate = paymentMethod.data.expiryDate,
        newToken = isNewToken ?: false,
        paymentSystem = paymentMethod.data.pspId ?: paymentMethod.cls,
        paymentMethod = paymentMethod.data.pspId ?: paymentMethod.cls,
        maskedPAN = paymentMethod.data.maskedPANNumber,
        token = paymentMethod.data.token,
        customer = fullCustomerId,
        type = paymentMethod.data.type,
        default = paymentMethod.isDefault,
        orderId = paymentMethod.orderId
    )
}
