/*
 * Requests a JWT through one suspend REST call, passing the stored username and password between
 * fixed literal arguments, and returns the raw response.
 */
package group.flowbird.mpp.fragments.registration

import group.flowbird.mpp.model.jwt.JwtResponse
import group.flowbird.mpp.rest.Rest
import retrofit2.Response

/**
 * Retrieves a JWT token for email/password login.
 */
internal class EmailLoginJwtCall(
    private val username: String,
    private val password: String
) {
    suspend operator fun invoke(): Response<JwtResponse> {
        return Rest.getJwt("password", username, password, "android", "CLIENT_SECRET_PLACEHOLDER")
    }
}
