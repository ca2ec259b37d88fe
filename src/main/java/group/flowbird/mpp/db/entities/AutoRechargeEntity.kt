/*
 * Plain value holding an amount, an active flag, and a payment method that defaults to null.
 */
package group.flowbird.mpp.db.entities

data class AutoRechargeEntity(
    val amount: Long,
    val isActive: Boolean,
    val paymentMethod: String? = null,
)
