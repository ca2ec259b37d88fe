/*
 * Pairs an order identifier with the auto-renew value to apply to it.
 */
package group.flowbird.mpp.model.pojo.parking

data class AutoRenewUpdateOrder(
    val orderId : String,
    val autoRenew : Boolean
)
