/*
 * Password reset response with email, platform and channel, each nullable with a default.
 */
package group.flowbird.mpp.model.models

data class ResetPasswordRespModel(
    val email: String? = "email",
    val platform: String? = "",
    val channel: String? = "",
)
