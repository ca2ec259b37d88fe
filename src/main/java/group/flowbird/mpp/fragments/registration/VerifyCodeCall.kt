package group.flowbird.mpp.fragments.registration

import group.flowbird.mpp.rest.Rest
import retrofit2.Response
import retrofit2.awaitResponse

/**
 * Verifies the SMS code.
 *
 * - With userId: verify against that user
 * - Without userId: check the code for the phone number
 *
 * The phone number of the new customer is used when known, else the fallback one.
 */
internal class VerifyCodeCall(
    private val userId: String?,
    private val model: RegistrationViewModel,
    private val fallbackPhone: String?,
    private val code: String
) {
    /**
     * Both branches resolve the phone the same way: the new customer's telephone first, then the
     * fallback, which may still be null.
     */
    suspend operator fun invoke(): Response<Void> {
        // An empty userId is treated like null and goes to the phone-only check.
        return if (!userId.isNullOrEmpty()) {
            val telephone = model.newCustomer?.person?.telephone ?: fallbackPhone
            Rest.verifyCodeWithUserId(userId, code, telephone)
        } else {
            val telephone = model.newCustomer?.person?.telephone ?: fallbackPhone
            Rest.checkVerificationCode(telephone.orEmpty(), code).awaitResponse()
        }
    }
}
