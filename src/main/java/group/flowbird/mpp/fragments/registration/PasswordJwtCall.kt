package group.flowbird.mpp.fragments.registration

import group.flowbird.mpp.model.jwt.JwtResponse
import group.flowbird.mpp.rest.Rest
import retrofit2.Response

/**
 * Requests an access token for the given username with the password grant.
 */
internal class PasswordJwtCall(private val username: String) {
    /**
     * Unlike the email login, no password is passed here, only username, client id and secret.
     */
    suspend operator fun invoke(): Response<JwtResponse> =
        Rest.getJwt("password", username, "android", "CLIENT_SECRET_PLACEHOLDER")
}
