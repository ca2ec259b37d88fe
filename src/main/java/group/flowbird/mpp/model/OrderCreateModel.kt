/*
 * Pairs an order to create with a force flag, false by default.
 */
package group.flowbird.mpp.model

import group.flowbird.mpp.model.order.Order

data class OrderCreateModel(
    val order: Order,
    val force: Boolean = false
)
