/*
 * Requests stopping the ongoing order by its id and platform, returning the raw response for the
 * caller to check.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.model.offstreet.models.OngoingParkingViewModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.rest.Rest
import retrofit2.Response

internal suspend fun stopOrder(model: OngoingParkingViewModel): Response<OrderConfirmationJson> =
    Rest.initStopOrder(model.orderId, model.platform)
