/*
 * Declares one contract for fetching order details, reporting results through a Retrofit callback.
 */
package group.flowbird.mpp.listeners

import group.flowbird.mpp.model.order.OrderDetails
import retrofit2.Callback

interface NetworkManager {
    /**
     * The outcome reaches the callback's onResponse or onFailure instead of a return value.
     */
    fun requestOrderDetails(orderId: String, callback: Callback<OrderDetails>)
}
