/*
 * Wraps the simple-pay order confirmation in a suspend callable that reads the fragment's payment
 * method and secure parameters only when invoked, not when constructed.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.rest.AlertRequest
import group.flowbird.mpp.rest.Rest
import retrofit2.Response

internal class ConfirmOrderSimplePayCall(
    private val fragment: AbstractSummaryFragment,

    private val model: ConfirmationModel,
    private val request: AlertRequest?,

    private val simplePayFlag: Boolean
) {
    suspend operator fun invoke(): Response<OrderConfirmationJson> = Rest.orderConfirmSimplePay(
        fragment.paymentMethodModel!!,
        model,
        request,
        simplePayFlag,
        fragment.secureV2Params
    )
}
