/*
 * Bundles an order, position, API error and optional callback into one immutable value.
 */
package group.flowbird.mpp.viewModel.parkingmap

import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError

/**
 * The callback is nullable; invoke it only after a null check.
 */
data class OrderDataStream(
    val order: Order,
    val currentPos: Pos,
    val doOnCompletedLocal: ((OrderConfirmationJson) -> Unit)?,
    val parkeonApiError: ParkeonApiError,
)
