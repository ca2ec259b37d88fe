/*
 * Sends a HEAD customer check by Google ID token, awaiting the Retrofit Call inside a suspend
 * invoke.
 */
package group.flowbird.mpp.fragments.registration

import group.flowbird.mpp.rest.Rest
import retrofit2.Response
import retrofit2.awaitResponse

internal class HeadGoogleCustomer(
    private val idToken: String
) {
    suspend operator fun invoke(): Response<Void> = Rest.headGoogleCustomer(idToken).awaitResponse()
}
