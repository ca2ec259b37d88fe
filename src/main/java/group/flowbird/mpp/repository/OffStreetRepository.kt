package group.flowbird.mpp.repository

import group.flowbird.mpp.model.offstreet.models.OngoingParkingViewModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import retrofit2.Response

/**
 * Requests on off-street (garage) sessions.
 */
object OffStreetRepository : BaseRepository() {

    /**
     * Stops the ongoing session of [order]; the caller checks the response.
     */
    suspend fun stopOrder(order: OngoingParkingViewModel): Response<OrderConfirmationJson> =
        group.flowbird.mpp.fragments.stopOrder(order)
}
