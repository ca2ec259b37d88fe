/*
 * Requests the customer after login using the stored token and returns Retrofit's raw Response,
 * leaving status checks to callers.
 */
package group.flowbird.mpp.fragments.registration

import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.rest.Rest
import retrofit2.Response

internal class CustomerAfterLoginFetch(
    private val token: String
) {
    suspend operator fun invoke(): Response<CustomerModel?> = Rest.getCustomerAfterLogin(token)
}
