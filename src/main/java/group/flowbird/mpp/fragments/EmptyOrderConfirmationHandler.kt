/*
 * Accepts an order confirmation, possibly null, and takes no action with it.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.model.order.json.OrderConfirmationJson

private object EmptyOrderConfirmationHandler {
    fun handleOrderConfirmation(orderConfirmationJson: OrderConfirmationJson?) {
    }
}
