/*
 * Logs in with a Google ID token by suspending on a Retrofit Call; awaitResponse returns any HTTP
 * status but throws on transport failure.
 */
package group.flowbird.mpp.fragments.registration

import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.rest.Rest
import retrofit2.Response
import retrofit2.awaitResponse

internal class GoogleLoginFetch(
    private val idToken: String
) {
    suspend operator fun invoke(): Response<CustomerModel> = Rest.googleLogin(idToken).awaitResponse()
}
