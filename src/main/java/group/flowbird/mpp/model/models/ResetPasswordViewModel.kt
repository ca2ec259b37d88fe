/*
 * Pairs a reset-password response with the login it belongs to.
 */
package group.flowbird.mpp.model.models

data class ResetPasswordViewModel(
    val respModel: ResetPasswordRespModel,
    val login: String
)
