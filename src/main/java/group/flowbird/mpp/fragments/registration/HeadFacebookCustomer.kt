/*
 * Sends a HEAD request for a Facebook customer by access token; only status and headers come back.
 */
package group.flowbird.mpp.fragments.registration

import group.flowbird.mpp.rest.Rest
import retrofit2.Response

internal class HeadFacebookCustomer(
    private val accessToken: String
) {
    suspend operator fun invoke(): Response<Void> = Rest.headFacebookCustomer(accessToken)
}
