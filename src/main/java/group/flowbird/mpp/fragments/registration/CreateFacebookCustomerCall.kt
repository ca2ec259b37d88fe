/*
 * Registers the registration view model's pending customer using a Facebook access token and
 * suspends until the server replies.
 */
package group.flowbird.mpp.fragments.registration

import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.rest.Rest
import retrofit2.Response
import retrofit2.awaitResponse

class CreateFacebookCustomerCall(private val model: RegistrationViewModel, val accessToken: String) {
  suspend operator fun invoke(): Response<CustomerModel> {
    // newCustomer must be set before invoking, or the !! throws.
    return Rest.createFacebookCustomer(model.newCustomer!!, accessToken).awaitResponse()
  }
}
