/*
 * Runs sign-in and sign-up requests in viewModelScope and reports each outcome through one of two
 * outputs. A successful customer is stored as the account repository's current customer and posted
 * to customer; any API error is sent to errorChannel. Every request is wrapped in
 * BaseRepository.safeApiCall, which yields an HttpResult, and all customer results end in
 * onCustomerResult. The create methods need newCustomer to have been set by earlier registration
 * steps; without it they do nothing.
 */
package group.flowbird.mpp.fragments.registration

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.fingerprint.CredentialsKeeper
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.customer.FBProfile
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.repository.VehicleRepository
import group.flowbird.mpp.repository.country.CountryRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * Signs a customer in (email, Facebook, Google) or creates one, and hands the signed-in customer to
 * [customer]; failures go to [errorChannel].
 */
class RegistrationViewModel @Inject constructor(
    private val flowbirdRepository: FlowbirdRepository,
    private val vehicleRepository: VehicleRepository,
    credentialsKeeper: CredentialsKeeper,
    private val countryRepository: CountryRepository,
    private val dynamicUiParamsManager: DynamicUiParamsManager
) : ViewModel() {

    /**
     * Keeps the JWT tokens of the session.
     */
    val tokenStore: CredentialsKeeper = credentialsKeeper

    /**
     * The customer being registered, filled by the registration steps.
     */
    var newCustomer: CustomerModel? = null

    var fbProfile: FBProfile? = null

    var googleAccount: GoogleSignInAccount? = null

    /**
     * Buffered: errors sent while nothing collects are queued up to the default buffer size, after
     * which send suspends.
     */
    val errorChannel = Channel<ParkeonApiError>(Channel.BUFFERED)

    /**
     * The customer signed in or created.
     */
    val customer = MutableLiveData<CustomerModel>()

    /**
     * Set once a verification code was accepted.
     */
    val codeVerified = MutableLiveData<Boolean>()

    fun emailLogin(email: String, password: String, onMigratedUser: (email: String) -> Unit) {
        viewModelScope.launch { EmailLoginCoroutine(onMigratedUser, this@RegistrationViewModel, email, password)() }
    }

    /**
     * Loads the customer of [email] once its JWT tokens are saved.
     */
    suspend fun requestInternalCustomer(email: String) {
        // One retry covers a session that the server does not know yet right after its creation.
        var result = BaseRepository.safeApiCall { CustomerAfterLoginFetch(email)() }
        // When the first fetch fails, only the retry's result is reported, so errorChannel
        // receives the retry's error, not the first one.
        if (result is HttpResult.Error) result = BaseRepository.safeApiCall { CustomerAfterLoginRetry(email)() }
        onCustomerResult(result)
    }

    /**
     * Signs in again a customer that moved from another app with their social account.
     */
    fun migrateCustomer(type: LoginActivity.LogInType) {
        viewModelScope.launch { MigratedCustomerCoroutine(type, this@RegistrationViewModel)() }
    }

    suspend fun migrateFacebookCustomer(accessToken: String) {
        migrateSocialCustomer(LoginActivity.LogInType.FACEBOOK) { FacebookLoginCall(accessToken)() }
    }

    suspend fun migrateGoogleCustomer(idToken: String) {
        migrateSocialCustomer(LoginActivity.LogInType.GOOGLE) { GoogleLoginFetch(idToken)() }
    }

    /**
     * The patch runs only when sign-in succeeded and returned a login. A failed patch sends its
     * error and skips onCustomerResult. A success with a null login is reported without a patch,
     * and a failed sign-in goes to onCustomerResult as it is.
     */
    private suspend fun migrateSocialCustomer(type: LoginActivity.LogInType, login: suspend () -> Response<CustomerModel>) {
        val result = BaseRepository.safeApiCall(login)
        if (result is HttpResult.Success) {
            // This val shadows the login lambda parameter; from here on, login is the customer's
            // login value.
            val login = result.data?.login
            if (login != null) {
                val patch = BaseRepository.safeApiCall { PatchMigratedCustomer(login, type)() }
                if (patch is HttpResult.Error) {
                    errorChannel.send(patch.parkeonApiError)
                    return
                }
            }
        }
        onCustomerResult(result)
    }

    fun createEmailCustomer() {
        // The email variant captures newCustomer before launching. The other create methods only
        // check that it is set and pass the view model itself to their call objects.
        val model = newCustomer ?: return
        viewModelScope.launch { onCustomerResult(BaseRepository.safeApiCall { CreateEmailCustomerCall(model)() }) }
    }

    fun createFacebookCustomer(accessToken: String) {
        if (newCustomer == null) return
        viewModelScope.launch {
            onCustomerResult(BaseRepository.safeApiCall { CreateFacebookCustomerCall(this@RegistrationViewModel, accessToken)() })
        }
    }

    fun createGoogleCustomer(idToken: String) {
        if (newCustomer == null) return
        viewModelScope.launch {
            onCustomerResult(BaseRepository.safeApiCall { CreateGoogleCustomerCall(this@RegistrationViewModel, idToken)() })
        }
    }

    fun createTravelCardCustomer(travelCardNumber: String) {
        if (newCustomer == null) return
        viewModelScope.launch {
            onCustomerResult(BaseRepository.safeApiCall { CreateTravelCardCustomerCall(travelCardNumber, this@RegistrationViewModel)() })
        }
    }

    fun verifyCode(userId: String?, fallbackPhone: String?, code: String) {
        viewModelScope.launch {
            when (val result = BaseRepository.safeApiCall { VerifyCodeCall(userId, this@RegistrationViewModel, fallbackPhone, code)() }) {
                is HttpResult.Success -> codeVerified.value = true
                is HttpResult.Error -> errorChannel.send(result.parkeonApiError)
            }
        }
    }

    private suspend fun onCustomerResult(result: HttpResult<CustomerModel?>) {
        when (result) {
            is HttpResult.Success -> result.data?.let {
                flowbirdRepository.accountRepository.currentCustomer = it
                customer.value = it
            }
            is HttpResult.Error -> errorChannel.send(result.parkeonApiError)
        }
    }
}
