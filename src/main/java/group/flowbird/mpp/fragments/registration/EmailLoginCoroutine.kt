/*
 * Logs in by email and password and routes the outcome: success stores both JWT tokens and then
 * loads the customer, a migrated account needing a reset goes to the callback, and other errors go
 * to the error channel.
 */
package group.flowbird.mpp.fragments.registration

import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.errorManagement.ErrorWording
import org.json.JSONObject

class EmailLoginCoroutine(
  private val onMigratedUser: (email: String) -> Unit,
  private val model: RegistrationViewModel,
  private val email: String,
  private val password: String
) {
  suspend operator fun invoke() {
    when (val emailLoginResult = BaseRepository.safeApiCall { EmailLoginJwtCall(email, password)() }) {
      is HttpResult.Success -> {
        // A success whose body is null does nothing.
        emailLoginResult.data?.also {
          model.tokenStore.saveJwtAccessToken(it.accessToken)
          model.tokenStore.saveJwtRefreshToken(it.refreshToken)
          model.requestInternalCustomer(email)
        }
      }
      is HttpResult.Error -> {
        when (emailLoginResult.parkeonApiError.errorWording) {
          ErrorWording.MIGRATED_USER_RESET_REQUIRED -> {
            // The raw error message is parsed as JSON and must hold an email field, or JSONObject
            // throws.
            val migratedUserEmail = JSONObject(emailLoginResult.parkeonApiError.rawMessage).getString("email")
            onMigratedUser.invoke(migratedUserEmail)
          }
          else -> { model.errorChannel.send(emailLoginResult.parkeonApiError) }
        }
      }
    }
  }
}
