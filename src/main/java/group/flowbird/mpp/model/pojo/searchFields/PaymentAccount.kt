/*
 * A payment account identified by uid and shown by masked PAN and an optional label.
 */
package group.flowbird.mpp.model.pojo.searchFields

data class PaymentAccount(
    val uid: String,
    val maskedPANNumber: String,
    val label: String?,
    val paymentMethod: String?,
)
