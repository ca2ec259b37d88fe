/*
 * Shared base for registration screens: onCreate reads the favourite country code and builds an
 * empty personal customer, and onResume refreshes that customer's language, favourite country and
 * platform. Once an account exists, getJwt either calls signIn directly for social-network
 * accounts or first fetches a password-grant token and stores the credentials. signIn registers
 * the push token with the configured push system, tracks the sign-up, sets the localized base URL
 * and basic auth, then navigates onward. The concrete fragment must implement
 * Callback<PatchedCustomerResponse>, because it is cast to that type for every push-token patch
 * call.
 */
package group.flowbird.mpp.fragments.registration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.lifecycle.lifecycleScope

import com.batch.android.Batch
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.ManualRegistrationActivity
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.holders.CountryHolder
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.Version
import group.flowbird.mpp.model.Version.PushSystem
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.customer.PatchedCustomerResponse
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.PushUtils

import kotlinx.coroutines.launch

import retrofit2.Callback

abstract class BaseRegistrationFragment : ScreenTrackAbstractFragment() {

    protected lateinit var newCustomer: CustomerModel
    protected lateinit var countryCode: String
    protected var selectedLanguage: CountryHolder? = null
    protected var country: Country? = null
    /**
     * Minute value for the default hourly push reminder; subclasses may override it.
     */
    protected open val defaultMinutes = 15
    /**
     * Activity class that goToThankYouClass starts; subclasses supply it.
     */
    protected open val thankYouClass: Class<*>? = null

    protected abstract fun setBasicAuthString()

    /**
     * Runs only when push setup during registration is enabled, and only if the customer's mpp
     * block is non-null, e.g. 15 minutes becomes the reminder delay.
     */
    private fun setDefaultPushReminder() {
        if (uiParams.isPushSetupDuringRegiFeature) {
            val pushReminderTime = DateHolder().apply { minute = defaultMinutes }
            newCustomer.mpp?.reminderDelayHourlyPush = pushReminderTime
        }
    }

    /**
     * If the fragment is detached, countryCode stays uninitialized and reading it throws
     * UninitializedPropertyAccessException.
     */
    private fun loadFavouriteCountryCode() {
        val activity = activity ?: return
        countryCode = ParkeonUtils.getFavouriteCountryCode(activity)
    }

    /**
     * Username and password are read from newCustomer, not from the argument; with no password the
     * method returns without signing in or showing progress.
     */
    protected fun getJwt(customer: CustomerModel) {
        if (customer.person.createdViaSocialNetwork) {
            signIn(customer)
        } else {
            val username = newCustomer.login
            val password = newCustomer.password ?: return
            displayProgressDialog()
            lifecycleScope.launch {
                val result = BaseRepository.safeApiCall {
                    Rest.getJwt("password", username, password, "android", "parkeon")
                }
                when (result) {
                    is HttpResult.Success -> {
                        // A success with null data skips sign-in, and the dialog is still hidden
                        // below.
                        result.data?.let {
                            credentialsKeeper.saveLogin(username)
                            credentialsKeeper.saveJwtAccessToken(it.accessToken)
                            credentialsKeeper.saveJwtRefreshToken(it.refreshToken)
                            // The password is persisted only when remember-me is enabled; the
                            // login and tokens are always saved.
                            if (uiParams.isRememberMeEnabled) {
                                credentialsKeeper.savePassword(password)
                            }
                            signIn(customer)
                        }
                    }
                    is HttpResult.Error -> {
                        onUnSuccessResponse(result.parkeonApiError)
                    }
                }
                // Reached after both branches, so the dialog closes on success and on error.
                hideProgressDialog()
            }
        }
    }

    protected fun goToThankYouClass() {
        val intent = Intent(context, thankYouClass)
        // Clearing the task means Back cannot return to the registration screens.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        activity?.finish()
    }

    /**
     * Open so subclasses can build another customer type; the reminder is set afterwards because
     * it writes into the new object.
     */
    protected open fun initEmptyCustomer() {
        newCustomer = CustomerModel.create(CustomerCategory.PERSONAL)
        setDefaultPushReminder()
    }

    /**
     * The country code is loaded before the customer is created, so both are ready before
     * onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadFavouriteCountryCode()
        initEmptyCustomer()
    }

    override fun onResume() {
        super.onResume()
        // Re-run on every resume, so language or country changes made elsewhere are picked up.
        updateNewCustomer()
    }

    protected open fun updateNewCustomer() {
        val activity = activity ?: return
        newCustomer.person.apply {
            // Falls back to the app's translated locale string when no language has been chosen.
            language = selectedLanguage?.locale?.language
                ?: getTranslatedString(R.string.general_locale_bo)
            val favouriteCountryCode = ParkeonUtils.getFavouriteCountryCode(activity)
            favouriteCountry = favouriteCountryCode
            // The platform is changed only when the favourite country maps to a known deployment.
            TrademarkSingleton.getDeploymentCountry(favouriteCountryCode)?.let {
                platform = it.platform
            }
        }
    }

    private fun registerPushToken(customer: CustomerModel) {
        val application = activity?.application ?: return
        // Uses BATCH when the version or its push system is missing.
        val pushSystem = (application as ApplicationParkeon).getVersion()?.pushSystem
            ?: Version.PushSystem.getByKey("BATCH")

        val pushToken = PushUtils.getPushToken(application)
        when (pushSystem) {
            PushSystem.BATCH -> {
                context?.let {
                    // Updates the Batch user profile with region, language and, if present, the
                    // hashed id, then asks Firebase for the instance token.
                    Batch.User.editor()
                        .setRegion(customer.favouriteCountryCode)
                        .setLanguage(customer.getLanguage(application))
                        .also { batchEditor ->
                            if (!TextUtils.isEmpty(customer.person.hashedId)) {
                                batchEditor.setIdentifier(customer.person.hashedId)
                            }
                        }.save()
                    FirebaseInstanceId.getInstance().instanceId
                        .addOnCompleteListener { task ->
                            onPushTokenReceived(it, customer, pushToken, this, task)
                        }
                }
            }
            // SNS patches the customer with the locally stored token immediately, with no Firebase
            // lookup.
            PushSystem.AMAZON_SNS -> {
                @Suppress("UNCHECKED_CAST")
                Rest.patchCustomerPushToken(customer.login, pushToken)
                    .enqueue(this as Callback<PatchedCustomerResponse>)
            }
            else -> {}
        }
    }

    /**
     * Order matters for the maintainer: all setup steps run before signInNavigationAction may
     * finish the activity.
     */
    protected fun signIn(customer: CustomerModel) {
        registerPushToken(customer)
        trackCampaignUserType(getString(R.string.stats_screen_sign_up_form), customer.category)
        setupLocalizedBaseUrl(customer)
        setBasicAuthString()
        signInNavigationAction()
    }

    protected open fun signInNavigationAction() {
        // Manual registration continues to phone verification with newCustomer's phone; every
        // other host goes to the thank-you screen.
        if (activity is ManualRegistrationActivity) {
            (activity as ManualRegistrationActivity).openPhoneVerificationScreen(newCustomer.phone)
        } else {
            goToThankYouClass()
        }
    }

    private fun setupLocalizedBaseUrl(customer: CustomerModel) {
        customer.platform?.let { Rest.initLocalizedBaseUrl(it) }
    }

    companion object {
        /**
         * Saves and sends the Firebase token only when the task succeeded and the token is
         * non-empty; a failed task only prints its stack trace.
         */
        private fun onPushTokenReceived(
            context: Context,
            customer: CustomerModel,
            pushToken: String?,
            fragment: BaseRegistrationFragment,
            task: Task<InstanceIdResult>
        ) {
            if (task.isSuccessful) {
                task.result?.let {
                    if (!it.token.isNullOrEmpty()) {
                        PushUtils.savePushToken(context, it.token)
                        @Suppress("UNCHECKED_CAST")
                        Rest.patchCustomerPushToken(
                            customer.login, it.token
                        ).enqueue(fragment as Callback<PatchedCustomerResponse>)
                    }
                }
            } else {
                task.exception?.printStackTrace()
            }
        }
    }
}
