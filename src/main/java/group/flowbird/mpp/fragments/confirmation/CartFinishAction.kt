/*
 * Default cart finish action: it posts an order-cart-history-updated notification with no payload.
 */
package group.flowbird.mpp.fragments.confirmation

import group.flowbird.mpp.utils.NotificationCenter

internal object CartFinishAction : () -> Unit {
    override fun invoke() {
        NotificationCenter.notify(NotificationCenter.ON_ORDER_CART_HISTORY_UPDATED, null)
    }
}
