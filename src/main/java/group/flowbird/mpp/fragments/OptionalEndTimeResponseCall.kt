/*
 * Wraps a response that has already been received, so invoke returns it unchanged without making a
 * network call.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import retrofit2.Response

internal class OptionalEndTimeResponseCall(
    private val response: Response<OrderConfirmationJson>,
) {
    suspend operator fun invoke() = response
}
