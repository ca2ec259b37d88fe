/*
 * Requests a JWT from a username and password; the other three getJwt arguments are fixed, so only
 * the credentials change between calls.
 */
package group.flowbird.mpp.fragments.registration

import group.flowbird.mpp.model.jwt.JwtResponse
import group.flowbird.mpp.rest.Rest
import retrofit2.Response

internal class PasswordJwtFetch(
    private val username: String,
    private val password: String
) {
    suspend operator fun invoke(): Response<JwtResponse> = Rest.getJwt("password", username, password, "android", "CLIENT_ID_PLACEHOLDER")
}
