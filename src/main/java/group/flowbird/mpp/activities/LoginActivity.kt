/*
 * Runs the login screen: it shows a login fragment, tries to sign in again from saved credentials
 * or a stored token user, and handles login by email, stored token or fingerprint. Every
 * successful login goes through requestCustomer, then obtainLoggedCustomer, then the optional push
 * token patch, then syncAnalyticsUser, requestCountryData and onCustomerLoaded, and ends at the
 * terms screen, the fingerprint suggestion or the main screen. ybUser, customerCall, pushToken,
 * social_model and expiredEmailVerification are shared between these steps. The fingerprint
 * listener callbacks pick up the flow again once the fingerprint dialog closes.
 */
package group.flowbird.mpp.activities

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.batch.android.Batch
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.asyn_storage.AsyncStorage
import group.flowbird.mpp.asyn_storage.model.YBUser
import group.flowbird.mpp.data.Caller
import group.flowbird.mpp.dialogs.RegistrationTypeDialog
import group.flowbird.mpp.fingerprint.CredentialsKeeper
import group.flowbird.mpp.fingerprint.FingerprintAuthentic
import group.flowbird.mpp.fingerprint.OnFingerprintListener
import group.flowbird.mpp.fragments.EmailLoginFragment
import group.flowbird.mpp.fragments.LoginFragment
import group.flowbird.mpp.fragments.registration.AbstractRegistrationFragment.RegistrationType
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.Version
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.customer.PatchedCustomerResponse
import group.flowbird.mpp.model.customer.SocialModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.PushUtils
import group.flowbird.mpp.utils.parkeonSharedPreference
import group.flowbird.mpp.widget.FlowbirdWidget
import java.util.Locale
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Activity responsible for handling login
 */
class LoginActivity : ResultActivity(), OnFingerprintListener {
    /**
     * The type string equals the constant's name, so onCustomerLoaded can compare
     * LogInType.EMAIL.type with the "login_type" preference. The same enum also picks the
     * registration type in showRegistrationConfirmDialog.
     */
    enum class LogInType(val type: String) {
        EMAIL("EMAIL"), PHONE("PHONE"), GOOGLE("GOOGLE"), FACEBOOK("FACEBOOK");
    }

    /**
     * Created in onCreate with this activity as both context and listener. It must exist before
     * onCustomerLoaded or loginWithStoredToken ask whether fingerprint is available. While it is
     * null, those checks read as not available.
     */
    var fingerprintAuthentic: FingerprintAuthentic? = null

    /**
     * Set by showRegistrationConfirmDialog and read later by openRegistrationActivity, which may
     * run from a dialog click. It is attached only to social registration types.
     */
    private var social_model: SocialModel? = null
    /**
     * Holds the pending push token patch. onSuccessResponse and onUnSuccessResponse compare each
     * incoming call with it to tell the patch apart from other calls.
     */
    private var customerCall: Call<PatchedCustomerResponse>? = null
    /**
     * The token sent in the pending patch. It is written into the current customer once the patch
     * succeeds.
     */
    private var pushToken: String? = null
    override fun getTrackScreenNameResID(): Int = R.string.stats_screen_login_form
    override fun getAnalyticsScreenNameId(): Int = R.string.firebase_analytics_screen_login
    /**
     * The stored-token user loaded from AsyncStorage. When it is non-null, the fingerprint
     * callbacks save its token, and goToMainScreenAfterLogoutStatistics may send the user to the
     * terms screen.
     */
    private var ybUser: YBUser? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fingerprintAuthentic = FingerprintAuthentic(this, this)
        val frameLayout = FrameLayout(this)
        frameLayout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The container is built in code rather than from a layout resource. Giving it the
        // content_frame id lets code that targets that id find this view.
        frameLayout.id = R.id.content_frame
        setContentView(frameLayout)
        // Stays null when the intent has no extras. startMainScreenActivity passes this value on
        // to MainActivity.
        expiredEmailVerification =
            intent?.extras?.getBoolean("expired_email_verification", false)
        // An expired email verification and the direct-login setting both open EmailLoginFragment;
        // otherwise LoginFragment is opened.
        when {
            expiredEmailVerification == true -> {
                goToFragment(EmailLoginFragment::class.java.getName())
            }

            uiParams.isShowDirectlyLoginScreenEnabled -> {
                goToFragment(EmailLoginFragment::class.java.getName())
            }

            else -> {
                goToFragment(LoginFragment::class.java.getName())
            }
        }
        // Automatic login needs a saved login, a saved password and the keep-me-logged-in
        // preference. It reuses the stored session and calls requestCustomer without asking for a
        // new JWT.
        val login = credentialsKeeper.login
        if (!login.isNullOrEmpty()) {
            val password = credentialsKeeper.password
            if (!password.isNullOrEmpty() &&
                parkeonSharedPreference.getBoolean("group.flowbird.mpp.keep_me_logged_in", false)
            ) {
                // false means this automatic login is counted as a fingerprint login in
                // loginTracking.
                loginTracking(login, false)
                lifecycleScope.launch {
                    requestCustomer(login)
                }
            }
        }

        // isOccupancyEnabledForCountry falls back to true, so in practice the two settings decide
        // whether onboarding is offered.
        if (uiParams.isOnboardingEnabled &&
            uiParams.isOccupancyEnabled && isOccupancyEnabledForCountry) {
            showOnboardingIfFirstStart()
        }
        // A saved login together with a stored YB user token also loads the customer directly.
        val ybUserToken = credentialsKeeper.ybUserToken
        if (!login.isNullOrEmpty() && !ybUserToken.isNullOrEmpty()) {
            lifecycleScope.launch {
                requestCustomer(login)
            }
        } else if (login.isNullOrEmpty()) {
            val customStorage = AsyncStorage(this)
            ybUser = customStorage.getYBUser()
            ybUser?.let {
                loginWithStoredToken(it.username, it.token, true)
            }
        }
    }

    /**
     * The base class handles the notification first, then this override reacts only to the country
     * code request.
     */
    override fun onNotification(id: Int, `object`: Any?) {
        super.onNotification(id, `object`)
        // Notification id 49 carries a CustomerModel, possibly null; requestCountryData does
        // nothing for a null customer.
        if (id == NotificationCenter.ON_REQUEST_COUNTRY_CODE) {
            requestCountryData(`object` as CustomerModel?)
        }
    }

    override fun onStop() {
        super.onStop()
        // Lets the fingerprint helper stop its work when the activity is no longer visible.
        fingerprintAuthentic?.onStop()
    }

    /**
     * Runs each time the fragments resume, including when the user comes back to this screen. It
     * clears the current customer and any social session and resets the API base URL to the
     * favourite country, so a new login starts from a clean state.
     */
    override fun onResumeFragments() {
        super.onResumeFragments()
        hideProgress()
        resetSocialSession()
        initBaseUrlFromFavouriteCountry()
    }

    override fun onPause() {
        super.onPause()
        hideProgressDialog()
    }

    /**
     * Called when the user declines the fingerprint suggestion. Without a stored-token user it
     * goes straight to finishAndGoToMainScreen and skips the terms check. Otherwise it saves the
     * token and runs the customer chain again.
     */
    override fun onCancelSuggestFingerprintUsage() {
        if (ybUser == null) finishAndGoToMainScreen() else lifecycleScope.launch {
            ybUser?.let {
                credentialsKeeper.saveYBUserToken(it.token)
                requestCustomer(it.username)
            }
        }
    }

    /**
     * After the credentials are encrypted for fingerprint use, the stored-token user's token is
     * saved. Then navigation continues, possibly to the terms screen.
     */
    override fun onSuccessEncrypt() {
        ybUser?.let {
            credentialsKeeper.saveYBUserToken(it.token)
        }
        goToMainScreenAfterLogoutStatistics()
    }

    /**
     * Fingerprint login. A stored YBUser is preferred and logs in with its token, with false so no
     * new suggestion is shown. Otherwise the saved login is used with the decrypted password. If
     * neither exists, nothing happens.
     */
    override fun onSuccessDecrypt(decryptedPassword: String) {
        val customStorage = AsyncStorage(this)
        ybUser = customStorage.getYBUser()
        ybUser?.let {
            loginWithStoredToken(it.username, it.token, false)
        } ?: run {
            val login = credentialsKeeper.login
            login?.let {
                loginTracking(it, false)
                emailLogin(
                    login,
                    decryptedPassword
                )
            }
        }
    }

    private fun hideProgress() {
        hideProgressDialog()
    }

    /**
     * Only goes on to the main screen when there is no calling activity or the caller is a parking screen.
     */
    private fun finishAndGoToMainScreen() {
        // callingActivity is non-null only when this activity was started for a result. For
        // example, a caller named "PaymentActivity" makes this activity finish and return its
        // result, while "ParkingListActivity" contains "parking" and leads on to the main screen.
        // A caller whose class name is null also finishes.
        val callingActivity = this.callingActivity
        if (callingActivity != null &&
            callingActivity.className?.lowercase(Locale.getDefault())?.contains("parking") != true
        ) {
            finish()
            return
        }
        startMainScreenActivity()
    }

    /**
     * Go to main screen of application
     */
    private fun startMainScreenActivity() {
        // Starts MainActivity in a new task with CLEAR_TOP, then finishes this activity, so the
        // user does not return to the login screen with Back.
        val mainScreenIntent = Intent(this, MainActivity::class.java)

        // From widget we need copy some parameters.
        for (key in FlowbirdWidget.APP_ACTION_KEYS_FROM_WIDGET) {
            // Each widget action key is copied as a string extra. The boolean that
            // copyExtraFromIntent returns is not used here.
            copyExtraFromIntent(this@LoginActivity, mainScreenIntent, key)
        }
        // The expired-verification flag is passed on unchanged and may be null.
        mainScreenIntent.putExtra(
            "expired_email_verification",
            expiredEmailVerification
        )

        startActivity(mainScreenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP))
        finish()
    }

    private fun resetSocialSession() {
        // Clears the current customer before the social sign-out.
        repository.accountRepository.reset()
        // The provider to sign out of is read from credentialsKeeper. This is why
        // setSocialAuthData(null) must come after this when block.
        when (credentialsKeeper.socialAuthType) {
            CredentialsKeeper.SocialAuthType.FACEBOOK -> {
                LoginManager.getInstance().logOut()
            }

            CredentialsKeeper.SocialAuthType.GOOGLE -> {
                val googleClient = GoogleSignIn.getClient(
                    this, Caller.getGoogleSignInOptions(
                        this
                    )
                )
                googleClient.signOut()
            }

            else -> {}
        }
        credentialsKeeper.setSocialAuthData(null)
    }

    /**
     * Tracking login result
     */
    fun loginTracking(login: String, isManualInput: Boolean) {
        // The checks are tried in order and the first match wins. A login that passes the email
        // check is never counted as a phone number or username. A string of digits counts as a
        // phone number only if it is valid for the favourite country; otherwise it falls through
        // to the alphanumeric check. A login that matches none sends no login-type event.
        val event = when {
            ParkeonUtils.isCorrectEmail(login) -> {
                Pair(
                    R.string.stats_login_login_with_email,
                    R.string.firebase_analytics_action_login_via_email
                )
            }

            ParkeonUtils.isCorrectPhoneOfFavouriteCountry(this, login) -> {
                Pair(
                    R.string.stats_login_login_with_phone_number,
                    R.string.firebase_analytics_action_login_via_phone_number
                )
            }

            ParkeonUtils.isAlphaNum(login) -> {
                Pair(
                    R.string.stats_login_login_with_username,
                    R.string.firebase_analytics_action_login_via_username
                )
            }

            else -> null
        }
        event?.let {
            (applicationContext as ApplicationParkeon).sendGAEvent(
                getString(R.string.stats_category_feature),
                getString(R.string.stats_action_perform),
                getString(it.first)
            )
            trackEvent(
                getString(R.string.firebase_analytics_categpry_user),
                getString(it.second),
                null,
                null
            )
        }

        // This event is always sent. Manual input counts as a password login; anything else counts
        // as a fingerprint login and also sends the fingerprint analytics event.
        if (isManualInput) (applicationContext as ApplicationParkeon).sendGAEvent(
            getString(R.string.stats_category_feature),
            getString(R.string.stats_action_perform),
            getString(R.string.stats_login_login_with_password)
        ) else {
            (applicationContext as ApplicationParkeon).sendGAEvent(
                getString(R.string.stats_category_conditioned_feature),
                getString(R.string.stats_action_perform),
                getString(R.string.stats_login_login_with_fingerprint)
            )

            trackEvent(
                getString(R.string.firebase_analytics_categpry_user),
                getString(R.string.firebase_analytics_action_login_via_fingerprint),
                null,
                null
            )
        }
    }

    /**
     * This method will be called every time a Customer is received from server.
     */
    fun obtainLoggedCustomer(customer: CustomerModel) {
        // The current customer is stored first: syncAnalyticsUser and onSuccessResponse read it
        // from the repository later, not from this parameter.
        repository.accountRepository.currentCustomer = customer

        this@LoginActivity.trackCampaignUserType(
            getString(R.string.stats_screen_login_form),
            customer.category
        )
        // Points REST calls at the customer's platform when the customer has one.
        initBaseUrlFromCustomer(customer)

        // Falls back to the push system found by key "BATCH" when the app version, or its push
        // system, is missing.
        val pushSystem = (application as ApplicationParkeon).getVersion()?.pushSystem
            ?: Version.PushSystem.getByKey("BATCH")
        // The progress dialog shown here is hidden in onCustomerLoaded, or in onUnSuccessResponse
        // when the push patch fails.
        displayProgressDialog()

        when (pushSystem) {
            Version.PushSystem.BATCH -> {
                val editor = Batch.User.editor()
                    .setRegion(customer.favouriteCountryCode)
                    .setLanguage(customer.getLanguage(this))

                // The Batch identifier is set only when the hashed id is non-empty; the region and
                // language are always set.
                if (!TextUtils.isEmpty(customer.person.hashedId)) {
                    editor.setIdentifier(customer.person.hashedId)
                }

                editor.save()
                // The instance id arrives asynchronously. The listeners carry the flow on to
                // onInstanceIdComplete or onInstanceIdCanceled.
                val instanceId = FirebaseInstanceId.getInstance().instanceId
                instanceId.addOnCompleteListener { task ->
                    onInstanceIdComplete(customer, task)
                }

                instanceId.addOnCanceledListener(this::onInstanceIdCanceled)
            }

            else -> syncAnalyticsUser()
        }
    }

    /**
     * Changes analytics tracker user
     */
    private fun syncAnalyticsUser() {
        // setUserAnalyticsProperties may return null; in that case no analytics user id is set.
        setUserAnalyticsProperties()?.let(this::setAnalyticsUserId)
        // Reads the customer from the repository. If nothing is stored there, requestCountryData
        // does nothing and the chain stops.
        val customer = repository.accountRepository.currentCustomer
        requestCountryData(customer)
    }


    /**
     * Handle Task<InstanceIdResult> task
     */
    private fun onInstanceIdComplete(
        customer: CustomerModel,
        task: Task<InstanceIdResult?>,
    ) {
        // The token is patched only when it is non-empty and either the customer is flagged for an
        // update or its stored token differs. For example, a stored token "A" and a device token
        // "B" trigger the patch. A stored "B" with no flag goes straight to syncAnalyticsUser.
        if (task.isSuccessful) {
            val pushToken = task.result?.token
            if (!pushToken.isNullOrEmpty() &&
                (customer.isNeedsPushTokenUpdate || customer.pushToken != pushToken)
            ) {
                PushUtils.savePushToken(this@LoginActivity, pushToken)
                patchPushToken(customer, pushToken)
                // Returning here leaves the next step to the patch response callbacks, which call
                // syncAnalyticsUser.
                return
            }
        } else task.exception?.printStackTrace()

        // Reached after a failed task, a missing or unchanged token, or no need to update, so the
        // login goes on in each of these cases.
        syncAnalyticsUser()
    }


    private fun onInstanceIdCanceled() {
        syncAnalyticsUser()
    }

    /**
     * Patch push token to server
     */
    private fun patchPushToken(
        customer: CustomerModel,
        pushToken: String,
    ) {
        // The token and the call are stored before enqueueing, so the response callbacks can
        // recognise the call and apply the token.
        this.pushToken = pushToken
        customerCall = Rest.patchCustomerPushToken(customer.login, pushToken)
        customerCall?.enqueue(this as Callback<PatchedCustomerResponse>)
    }

    /**
     * Init rest api call base url depending on favourite country selected by user
     */
    private fun initBaseUrlFromFavouriteCountry() {
        initBaseUrlForIsoLocale(ParkeonUtils.getFavouriteCountryCode(this))
    }

    private fun initBaseUrlForIsoLocale(isoLocale: String?) {
        // If no deployment country matches the code, the base URL is left unchanged.
        TrademarkSingleton.getDeploymentCountry(isoLocale)?.let { country ->
            Rest.initLocalizedBaseUrl(country.platform)
        }
    }

    private fun initBaseUrlFromCustomer(customer: CustomerModel?) {
        // run is called on the nullable platform string itself; a null customer, a null platform
        // or an empty platform leaves the base URL unchanged.
        customer?.platform.run {
            if (!isNullOrEmpty()) Rest.initLocalizedBaseUrl(this)
        }
    }

    /**
     * this dialog will be shown only when business registration enabled
     * it explain an user about difference between private and business registration
     */
    private fun showBusinessRegistrationDialog(logInType: LogInType?) {
        val fm = supportFragmentManager
        // Both buttons map the login type to a private or business registration type. EMAIL and
        // PHONE share the same types. A null type makes both buttons do nothing.
        val alertDialog = RegistrationTypeDialog(this, uiParams).apply {
            setOnPrivateClickListener {
                when (logInType) {
                    LogInType.EMAIL, LogInType.PHONE ->
                        openRegistrationActivity(RegistrationType.PRIVATE_REGISTRATION)
                    LogInType.FACEBOOK -> openRegistrationActivity(RegistrationType.FB_PRIVATE_REGISTRATION)
                    LogInType.GOOGLE -> openRegistrationActivity(RegistrationType.GOOGLE_PRIVATE_REGISTRATION)
                    else -> {}
                }
            }
            setOnBusinessClickListener {
                when (logInType) {
                    LogInType.EMAIL, LogInType.PHONE ->
                        openRegistrationActivity(RegistrationType.BUSINESS_REGISTRATION)
                    LogInType.FACEBOOK -> openRegistrationActivity(RegistrationType.FB_BUSINESS_REGISTRATION)
                    LogInType.GOOGLE -> openRegistrationActivity(RegistrationType.GOOGLE_BUSINESS_REGISTRATION)
                    else -> {}
                }
            }
        }
        alertDialog.show()
    }

    suspend fun requestCustomer(login: String) {
        // Only a Success with non-null data goes on to obtainLoggedCustomer. Any other outcome
        // ends the login chain here with no message.
        val outcome = BaseRepository.safeApiCall {
            Rest.getCustomerAfterLogin(login)
        }
        when (outcome) {
            is HttpResult.Success -> {
                outcome.data?.let(this::obtainLoggedCustomer)
            }

            else -> {}
        }

    }

    /**
     * Request to obtain country data from the back-end, by issuing query to country-data endpoint
     * filtered by country ISO CODE extracted from customer object .
     *
     * @param customer
     */
    fun requestCountryData(customer: CustomerModel?) {
        // A customer without a favourite country is requested with the default country instead.
        customer?.let { notNullablecustomer ->
            lifecycleScope.launch {
                // An empty favouriteCountryCode counts as missing, for example "" becomes
                // uiParams.defaultFavouriteCountry.
                val responseData = BaseRepository.safeApiCall {
                    Rest.getCountry(
                        notNullablecustomer.favouriteCountryCode?.takeIf { it.isNotEmpty() }
                            ?: uiParams.defaultFavouriteCountry
                    )
                }

                when (responseData) {
                    is HttpResult.Success -> {
                        responseData.data?.let { countryData ->
                            notNullablecustomer.countryData = countryData
                        }
                    }

                    else -> {}
                }

                // Runs whether or not country data arrived, so a failed country request does not
                // stop the login.
                onCustomerLoaded(notNullablecustomer)
            }
        }
    }

    /**
     * Handle customer data fetched from back-end
     *
     * @param customer
     */
    fun onCustomerLoaded(customer: CustomerModel) {
        // Hides the progress dialog that obtainLoggedCustomer showed.
        hideProgressDialog()

        if (uiParams.isLanguageSelectionFeatureEnabled) {
            ApplicationParkeon.setLanguage(this@LoginActivity, customer.person.language)
        }
        val passwordStatus = customer.person.passwordStatus
        // Only the passwordStatus "user" can lead to the fingerprint suggestion; every other
        // status goes straight on.
        val isUser = passwordStatus == "user"
        // The result is set before any navigation, so a calling activity gets RESULT_OK when
        // finishAndGoToMainScreen finishes this one.
        setResult(RESULT_OK)
        if (isUser) {
            val parkeonSharedPreference = parkeonSharedPreference
            val login = credentialsKeeper.login
            val password = credentialsKeeper.password
            val canUseFingerprint = fingerprintAuthentic?.isFingerprintAvailable == true
            // The suggestion needs fingerprint hardware, a saved login and password, the helper's
            // isNeedSuggestFingerprintUsage check, and a saved "login_type" equal to "EMAIL".
            if (canUseFingerprint && login != null && password != null) {
                val needSuggestFingerprintUsage =
                    fingerprintAuthentic?.isNeedSuggestFingerprintUsage(login) == true
                val isLoginByEmail =
                    needSuggestFingerprintUsage &&
                        LogInType.EMAIL.type == parkeonSharedPreference.getString("login_type", null)

                if (isLoginByEmail) {

                    fingerprintAuthentic?.showSuggestFingerprintUsageDialog(login, password)
                    // Returns without navigating: the listener callbacks onSuccessEncrypt or
                    // onCancelSuggestFingerprintUsage continue after the dialog.
                    return
                }
            }
            goToMainScreenAfterLogoutStatistics()
        } else goToMainScreenAfterLogoutStatistics()
    }

    /**
     * Asks a stored-token user without accepted conditions to accept them, otherwise goes on to the main screen.
     */
    private fun goToMainScreenAfterLogoutStatistics() {
        // Both a null and an empty conditions list count as not accepted.
        val conditions = repository.accountRepository.currentCustomer?.conditionsAccepted?.conditions
        if (ybUser != null && conditions.isNullOrEmpty()) {
            // The terms screen is started without finishing this activity.
            startActivity(Intent(this, TermsConditionsAndPrivacyPolicyActivity::class.java))
        } else {
            finishAndGoToMainScreen()
        }
    }


    fun onRegisterButtonClicked() {

        trackEvent(
            getString(R.string.firebase_analytics_categpry_user),
            getString(R.string.firebase_analytics_action_open_register_screen),
            null,
            null
        )

        (applicationContext as ApplicationParkeon).sendGAEvent(
            getString(R.string.stats_category_feature),
            getString(R.string.stats_action_request),
            getString(R.string.stats_label_ask_sign_up_form)
        )
        // Passing null clears any social profile left from an earlier social attempt.
        showRegistrationConfirmDialog(LogInType.EMAIL, null)
    }

    /**
     * Called by clicking register button
     */
    fun showRegistrationConfirmDialog(logInType: LogInType?, socialModel: SocialModel? = null) {
        // Stored before any branch, so a registration opened later from the dialog uses this
        // profile.
        social_model = socialModel
        when (logInType) {
            // For email or phone, the type dialog appears whenever business registration is
            // enabled.
            LogInType.EMAIL, LogInType.PHONE -> if (uiParams.isBusinessRegistrationEnabled) {
                showBusinessRegistrationDialog(logInType)
            } else {
                openRegistrationActivity(RegistrationType.PRIVATE_REGISTRATION)
            }

            // Social logins also need MigrationUtils.isPostPaymentCountry before the type dialog
            // is offered; otherwise the matching private social registration opens directly.
            LogInType.FACEBOOK, LogInType.GOOGLE -> if (uiParams.isBusinessRegistrationEnabled && MigrationUtils.isPostPaymentCountry(
                    this
                )
            ) {
                showBusinessRegistrationDialog(logInType)
            } else {
                if (logInType == LogInType.FACEBOOK) {
                    openRegistrationActivity(RegistrationType.FB_PRIVATE_REGISTRATION)
                } else {
                    openRegistrationActivity(RegistrationType.GOOGLE_PRIVATE_REGISTRATION)
                }
            }

            else -> {}
        }
    }

    fun openRegistrationActivity(registerType: RegistrationType) {
        val intent = Intent(this, ManualRegistrationActivity::class.java)
        intent.putExtra(Constants.KEY_REGISTER_TYPE, registerType)
        // Every type other than these three is treated as social and gets the profile. For
        // example, FB_PRIVATE_REGISTRATION attaches social_model, which may be null, while
        // PRIVATE_REGISTRATION does not.
        if (registerType != RegistrationType.PRIVATE_REGISTRATION &&
            registerType != RegistrationType.BUSINESS_REGISTRATION &&
            registerType != RegistrationType.TRAVEL_CARD_REGISTRATION
        ) {

            intent.putExtra(
                "com.parkeon-mpp.androidapp.registration_social_profile",
                social_model
            )
        }
        startActivity(intent)
    }

    /**
     * Show on boarding screen if is the first start
     */
    private fun showOnboardingIfFirstStart() {
        lifecycleScope.launch {
            val mySPrefs = PreferenceManager.getDefaultSharedPreferences(baseContext)
            val activity: LoginActivity = this@LoginActivity
            // "firstStartTuto" defaults to true and is set to false right after onboarding starts.
            // So onboarding appears only once, until preferences are cleared.
            if (mySPrefs.getBoolean("firstStartTuto", true)) {
                // Open onBoarding Activity
                activity.startActivity(Intent(activity, OnboardingActivity::class.java))
                val editor = mySPrefs.edit()
                editor.putBoolean("firstStartTuto", false)
                editor.apply()
            }
        }
    }

    /*
     * REST API operations
     */
    override fun onSuccessResponse(call: Call<Any>, successResponse: Response<Any>) {
        // The base class handles the response first. The push-patch branch then runs only when a
        // current customer is stored.
        super.onSuccessResponse(call, successResponse)
        if (call == customerCall) {
            repository.accountRepository.currentCustomer?.let { customer ->
                customer.updatePushToken(pushToken)
                syncAnalyticsUser()
            }
        }
    }

    override fun onUnSuccessResponse(call: Call<Any>, unSuccessResponse: Response<Any>) {
        // A failed push patch is not passed to the base class: the dialog is hidden and the login
        // goes on, so a token that could not be saved does not block login.
        if (call === customerCall) {
            hideProgressDialog()
            syncAnalyticsUser()
        } else {
            super.onUnSuccessResponse(call, unSuccessResponse)
        }
    }

    /**
     * token must not be null, because it is dereferenced with !! both in the request and when
     * saving. needShowFingerPrintPopup chooses between showing the fingerprint suggestion and
     * loading the customer right away.
     */
    private fun loginWithStoredToken(
        username: String,
        token: String?,
        needShowFingerPrintPopup: Boolean,
    ) {
        val jobApi = lifecycleScope.launch {
            val authorizationResponse = BaseRepository.safeApiCall {
                Rest.getJwt(
                    "password",
                    token!!,
                    "android",
                    "client-secret-placeholder"
                )
            }
            when (authorizationResponse) {
                is HttpResult.Success -> {
                    authorizationResponse.data?.let { jwtResponse ->
                        credentialsKeeper.saveLogin(username)
                        credentialsKeeper.saveJwtAccessToken(jwtResponse.accessToken)
                        credentialsKeeper.saveJwtRefreshToken(jwtResponse.refreshToken)

                        val canUseFingerprint =
                            fingerprintAuthentic?.isFingerprintAvailable == true
                        if (canUseFingerprint) {
                            if (needShowFingerPrintPopup) {
                                // The password is empty because this user has no password; the
                                // listener callbacks carry on after the dialog.
                                fingerprintAuthentic?.showSuggestFingerprintUsageDialog(
                                    username,
                                    ""
                                )
                            } else {
                                requestCustomer(username)
                            }
                        } else {
                            // Without fingerprint, the token is saved at once. On the fingerprint
                            // path, the listener callbacks save it instead.
                            credentialsKeeper.saveYBUserToken(token!!)
                            requestCustomer(username)
                        }
                    }

                }

                is HttpResult.Error -> {
                    // Errors go to the base handler for API errors.
                    onUnSuccessResponse(authorizationResponse.parkeonApiError)
                }

                else -> {}
            }
        }
        // The progress indicator for this login follows the job through ProgressBarJobUtils, not
        // through displayProgressDialog.
        with(ProgressBarJobUtils) { jobApi.manageProgressbarVisibility() }

    }

    fun emailLogin(login: String, password: String) {
        displayProgressDialog()

        lifecycleScope.launch {
            val jobApi = BaseRepository.safeApiCall {
                Rest.getJwt(
                    "password",
                    login,
                    password,
                    "android",
                    "client-secret-placeholder"
                )
            }
            when (jobApi) {
                is HttpResult.Success -> {
                    jobApi.data?.let { jwtResponse ->
                        credentialsKeeper.saveJwtAccessToken(jwtResponse.accessToken)
                        credentialsKeeper.saveJwtRefreshToken(jwtResponse.refreshToken)
                        // The login is saved only with remember-me. The password is saved only if
                        // keep-me-logged-in is also set, and onCreate needs both to log in again
                        // automatically.
                        if (uiParams.isRememberMeEnabled) {
                            credentialsKeeper.saveLogin(login)
                            val keepMeLoggedIn =
                                parkeonSharedPreference.getBoolean("group.flowbird.mpp.keep_me_logged_in", false)
                            if (keepMeLoggedIn) {
                                credentialsKeeper.savePassword(password)
                            }
                        }
                        // The coroutine waits for the customer request and the synchronous part of
                        // obtainLoggedCustomer before moving on.
                        requestCustomer(login)
                    }
                }

                is HttpResult.Error -> {
                    onUnSuccessResponse(jobApi.parkeonApiError)
                }

                else -> {}
            }
            // Runs on every outcome, after the request above has finished.
            hideProgressDialog()
        }

    }

    private fun copyExtraFromIntent(
        activity: LoginActivity,
        intent: Intent,
        key: String,
    ): Boolean {
        // Returns false when the intent has no extras. Otherwise the value is copied with
        // getStringExtra, so a missing key, or an extra that is not a string, is still put as a
        // null string. The return value tells whether the key existed.
        return activity.intent?.let {
            activity.intent.extras?.let {
                val isKeyExists = it.containsKey(key)
                intent.putExtra(
                    key,
                    activity.intent.getStringExtra(key)
                )
                isKeyExists
            }
        } ?: false
    }

    private val isOccupancyEnabledForCountry: Boolean
        get() {
            // The country comes from the current customer, or else from the favourite country
            // preference. It is then looked up in the trademark's own deployment list.
            TrademarkSingleton.getDeploymentCountry(
                repository.accountRepository.currentCustomer?.favouriteCountryCode
                    ?: ParkeonUtils.getFavouriteCountryCode(this)
            )?.let { deploymentCountry ->
                TrademarkSingleton.getTrademark()?.getDeploymentCountry(deploymentCountry.countryCode)
                    ?.let { deploymentCountryForTrademark ->
                        return deploymentCountryForTrademark.isOccupancyEnabled
                    }
            }
            // Any failed lookup, such as an unknown country code or no trademark, counts as
            // occupancy enabled.
            return true
        }

    /**
     * Starts as false and is replaced in onCreate by the intent value, which may be null.
     */
    private var expiredEmailVerification: Boolean? = false
}
