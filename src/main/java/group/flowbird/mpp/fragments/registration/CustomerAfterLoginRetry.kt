/*
 * Requests the customer after login using the stored token; every invoke sends a new request with
 * that token.
 */
package group.flowbird.mpp.fragments.registration

import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.rest.Rest
import retrofit2.Response

internal class CustomerAfterLoginRetry(
    private val token: String
) {
    suspend operator fun invoke(): Response<CustomerModel?> = Rest.getCustomerAfterLogin(token)
}
