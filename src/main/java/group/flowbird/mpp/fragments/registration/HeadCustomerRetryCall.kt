/*
 * Runs a single suspend HEAD request for the given customer id and hands back its bodiless
 * response.
 */
package group.flowbird.mpp.fragments.registration

import group.flowbird.mpp.rest.Rest
import retrofit2.Response

/**
 * HEAD request for a customer.
 */
internal class HeadCustomerRetryCall(private val customerId: String) {
    suspend operator fun invoke(): Response<Void> = Rest.headCustomerSuspend(customerId)
}
