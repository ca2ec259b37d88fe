/*
 * Requests a password reset for a username or phone number.
 */
package group.flowbird.mpp.fragments.registration

import group.flowbird.mpp.model.models.ResetPasswordRespModel
import group.flowbird.mpp.rest.Rest
import retrofit2.Response
import retrofit2.awaitResponse

/**
 * Resets the password for a username/phone number.
 */
internal class ResetPasswordCall(private val username: String) {

    suspend operator fun invoke(): Response<ResetPasswordRespModel> {
        // awaitResponse suspends on the Call and returns HTTP errors as a Response rather than
        // throwing.
        return Rest.resetPassword(username).awaitResponse()
    }
}
