/*
 * Starts a migration for the login type, using the Facebook profile's accessProfile or the Google
 * account's ID token; other types, or a missing value, do nothing.
 */
package group.flowbird.mpp.fragments.registration

import group.flowbird.mpp.activities.LoginActivity

class MigratedCustomerCoroutine(private val type: LoginActivity.LogInType, private val model: RegistrationViewModel) {
  suspend operator fun invoke() {
    when(type){
      LoginActivity.LogInType.FACEBOOK ->{
        model.fbProfile?.accessProfile?.also { model.migrateFacebookCustomer(it) }
      }
      LoginActivity.LogInType.GOOGLE -> {
        model.googleAccount?.idToken?.also { model.migrateGoogleCustomer(it) }
      }
      else -> return
    }

  }
}
