/*
 * Wraps the billing-account order confirmation request in a suspend callable object that holds its
 * four arguments until invoke passes them unchanged to Rest.orderConfirmBillingAccount.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.rest.AlertRequest
import group.flowbird.mpp.rest.Rest
import retrofit2.Response

internal class ConfirmOrderBillingAccountCall(
    private val model: ConfirmationModel,
    private val request: AlertRequest?,
    private val customToken: Boolean,
    private val aipFlag: Boolean,
) {
    /**
     * Returns the Retrofit response as is, and no error handling happens here.
     */
    suspend operator fun invoke(): Response<OrderConfirmationJson> = Rest.orderConfirmBillingAccount(
        model,
        request,
        customToken,
        aipFlag
    )
}
