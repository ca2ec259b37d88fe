package group.flowbird.mpp.fragments.registration

import group.flowbird.mpp.model.jwt.JwtResponse
import retrofit2.Response

/**
 * Requests an access token for the given username with the password grant.
 */
internal class PasswordJwtCall(private val username: String, private val password: String) {
    suspend operator fun invoke(): Response<JwtResponse> = EmailLoginJwtCall(username, password)()
}
