/*
 * Logs in an existing customer with a Facebook access token and suspends until the server returns
 * the customer model.
 */
package group.flowbird.mpp.fragments.registration

import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.rest.Rest
import retrofit2.Response
import retrofit2.awaitResponse

class FacebookLoginCall(private val accessToken: String) {
  suspend operator fun invoke(): Response<CustomerModel> {
    return Rest.facebookLogin(accessToken).awaitResponse()
  }
}
