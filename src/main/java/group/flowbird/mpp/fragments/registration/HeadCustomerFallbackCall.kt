/*
 * Issues the same suspend HEAD request for a customer id, returning the bodiless Retrofit response
 * unchanged.
 */
package group.flowbird.mpp.fragments.registration

import group.flowbird.mpp.rest.Rest
import retrofit2.Response

/**
 * HEAD request for a customer.
 */
internal class HeadCustomerFallbackCall(private val customerId: String) {
    suspend operator fun invoke(): Response<Void> = Rest.headCustomerSuspend(customerId)
}
