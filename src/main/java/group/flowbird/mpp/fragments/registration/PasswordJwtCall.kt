package group.flowbird.mpp.fragments.registration

import group.flowbird.mpp.model.jwt.JwtResponse
import group.flowbird.mpp.rest.Rest
import retrofit2.Response

/**
 * Requests an access token for the given username with the password grant.
 */
internal class PasswordJwtCall(private val username: String, private val password: String) {
    suspend operator fun invoke(): Response<JwtResponse> =
        Rest.getJwt("password", username, password, "android", "CLIENT_SECRET_PLACEHOLDER")
}
