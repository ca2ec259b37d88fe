/*
 * Sends a HEAD request for one customer id and returns the bodiless Retrofit response as is.
 */
package group.flowbird.mpp.fragments.registration

import group.flowbird.mpp.rest.Rest
import retrofit2.Response

/**
 * HEAD request for a customer.
 */
internal class HeadCustomerCall(private val customerId: String) {

    suspend operator fun invoke(): Response<Void> {
        return Rest.headCustomerSuspend(customerId)
    }
}
