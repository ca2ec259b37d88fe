package group.flowbird.mpp.fragments.registration

import group.flowbird.mpp.rest.Rest
import retrofit2.Response

/**
 * Sends a verification code to the user, either for a password reset or for a phone registration.
 */
internal class SendVerificationCodeCall(
    private val isResetPassword: Boolean,
    private val phone: String,
    private val code: String
) {
    /**
     * The flag picks the endpoint; on a password reset the code is never sent, only the phone.
     */
    suspend operator fun invoke(): Response<Void> {
        return if (isResetPassword) {
            Rest.sendVerificationCodeForResetPassword(phone)
        } else {
            Rest.sendVerificationCode("phone", phone, code)
        }
    }
}
