/*
 * Runs the login screen: it shows email, registration, Facebook, Google and travel-card entry
 * points according to UI flags, and turns a social sign-in into either a logged-in customer or a
 * registration prompt. For Facebook, a click stores the login type and starts the SDK login; the
 * registered callback later calls onFacebookDataObtain, which checks with the backend whether the
 * customer exists and then either calls loginWithFacebook or opens the registration dialog. For
 * Google, the sign-in intent result reaches handleSignInResult. That method checks the customer by
 * ID token, then logs in on 200 or offers account creation on 204 or 205. A successful login
 * stores the social token in credentialsKeeper and hands the CustomerModel to
 * LoginActivity.obtainLoggedCustomer. facebookProfile is created in onViewCreated only when
 * Facebook login is enabled, and it gathers the email and token that loginWithFacebook later
 * sends.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColorInt
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.facebook.CallbackManager
import com.facebook.Profile
import com.facebook.ProfileTracker
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.OnBackFragmentPressedActivity
import group.flowbird.mpp.activities.ThankYouPrivateActivity
import group.flowbird.mpp.data.Caller
import group.flowbird.mpp.databinding.FragmentLoginBinding
import group.flowbird.mpp.fingerprint.CredentialsKeeper
import group.flowbird.mpp.fragments.registration.BaseRegistrationFragment
import group.flowbird.mpp.fragments.travel_card.TravelCardActiveFragment
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.customer.FBProfile
import group.flowbird.mpp.model.customer.SocialModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.FacebookProfileListener
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.UserFacebookLoginCallback
import group.flowbird.mpp.utils.getParkeonSharedPreference
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.views.PopupWithCheckbox
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Entry screen for the login flow, hosted by LoginActivity. It also receives Facebook profile
 * results through FacebookProfileListener and back presses through OnBackFragmentPressed.
 */
class LoginFragment : BaseRegistrationFragment(), FacebookProfileListener,
    OnBackFragmentPressedActivity.OnBackFragmentPressed {
    /**
     * Stays null unless Facebook login is enabled; every use goes through a safe call, so the
     * Facebook paths do nothing while it is null.
     */
    private var facebookProfile: FBProfile? = null
    /**
     * Holds the account from the last successful Google sign-in result; setBasicAuthString reads
     * its email before falling back to the Facebook one.
     */
    private var googleAccount: GoogleSignInAccount? = null
    /**
     * Created only when Facebook login is enabled. onActivityResult forwards activity results to
     * it, which is how the SDK's outcome reaches UserFacebookLoginCallback.
     */
    private var callbackManager: CallbackManager? = null
    private var profileTracker: ProfileTracker? = null
    override val thankYouClass get() = ThankYouPrivateActivity::class.java

    /**
     * Registered in a property initializer because the Activity Result API only accepts
     * registration before the fragment is started; the launcher is used by startGoogleSignIn.
     */
    private val getGooglePlayServicesResult: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        handleSignInResult(it)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a host activity, no button is wired and no visibility is changed.
        val activity = activity as LoginActivity? ?: return

        val binding = getLoginBinding()
        initUIColors()

        binding.loginWithEmailButton.setOnClickListener { openEmailLogin(this, it) }
        binding.signUpLayout.registerButton.setOnClickListener { onRegisterClicked(activity, it) }

        // The Facebook button gets a callback manager and a click handler only when enabled;
        // otherwise it is hidden, and facebookProfile stays null.
        if (uiParams.isFacebookLoginEnabled) {
            binding.facebookConnectButton.root.visibility = View.VISIBLE
            callbackManager = CallbackManager.Factory.create()
            LoginManager.getInstance().registerCallback(
                callbackManager,
                UserFacebookLoginCallback(this)
            )
            binding.facebookConnectButton.root.setOnClickListener {
                onFacebookLoginClicked(
                    activity,
                    this,
                    it
                )
            }
            // A fresh, empty profile for each created view; the email and token are filled in
            // later by onFacebookDataObtain.
            facebookProfile = FBProfile()
        } else {
            binding.facebookConnectButton.root.visibility = View.GONE
        }
        if (uiParams.isGoogleSignInEnabled) {
            binding.googleButton.root.visibility = View.VISIBLE
            binding.googleButton.root.setOnClickListener { onGoogleLoginClicked(this, activity, it) }
        } else
            binding.googleButton.root.visibility = View.GONE

        val countryCode = ParkeonUtils.getFavouriteCountryCode(activity)
        // Both conditions are needed: a favourite country code of "NL" and the travel card flag.
        // Otherwise the button keeps whatever visibility the layout gives it, since it is never
        // set here.
        if (countryCode == "NL" && uiParams.isTravelCardEnableEnabled) {
            binding.travelCardButton.root.visibility = View.VISIBLE
            binding.travelCardButton.root.setOnClickListener { onTravelCardClicked(this, it) }
        }
    }

    /**
     * Pushes EmailLoginFragment through the screen manager by its canonical class name, with no
     * arguments; nothing happens if screenManager is null.
     */
    private fun openEmailLogin(
        loginFragment: LoginFragment,
        v: View?
    ) {
        loginFragment.screenManager?.goToFragment(
            EmailLoginFragment::class.java.canonicalName,
            null,
            false
        )
    }

    private fun onRegisterClicked(activity: LoginActivity, v: View?) {
        activity.onRegisterButtonClicked()
    }

    private fun onFacebookLoginClicked(
        activity: LoginActivity,
        loginFragment: LoginFragment,
        v: View?
    ) {
        // Records the login type with apply(), which writes the preference asynchronously, before
        // the SDK login starts.
        activity.getParkeonSharedPreference().edit()
            .putString("login_type", LoginActivity.LogInType.FACEBOOK.type).apply()
        loginFragment.displayProgressDialog()
        // The tracker is started before the login request so that the profile change caused by the
        // login is caught.
        loginFragment.initFacebookProfileTracker()
        // Passing the fragment makes the SDK start its login screen from this fragment, so the
        // result comes back through onActivityResult to callbackManager.
        LoginManager.getInstance().logInWithReadPermissions(
            loginFragment, listOf("public_profile", "email")
        )
    }

    private fun onGoogleLoginClicked(
        loginFragment: LoginFragment,
        activity: LoginActivity,
        v: View?
    ) {
        loginFragment.startGoogleSignIn(activity)
    }

    private fun onTravelCardClicked(
        loginFragment: LoginFragment,
        v: View?
    ) {
        loginFragment.screenManager?.goToFragment(
            TravelCardActiveFragment::class.java.canonicalName,
            null,
            false
        )
    }

    /**
     * Logs an existing Facebook customer into the backend with the stored access token; it is
     * reached only from onFacebookDataObtain after the customer check returned 200.
     */
    private fun loginWithFacebook() {
        displayProgressDialog()
        context?.getSharedPreferences("com.parkeon-mpp.androidapp.preferences", 0)
        (activity?.applicationContext as ApplicationParkeon).sendGAEvent(
            getString(R.string.stats_category_feature),
            getString(R.string.stats_action_perform),
            getString(R.string.stats_login_login_with_facebook)
        )
        // Without a profile or an access token, no request is sent.
        facebookProfile?.let { profile ->
            val token = profile.accessProfile
            if (token != null) {
                displayProgressDialog()
                Rest.facebookLogin(token)
                    .enqueue(object : Callback<CustomerModel> {
                        override fun onFailure(call: Call<CustomerModel>, t: Throwable) {
                            hideProgressDialog()
                            onError(t)
                        }

                        override fun onResponse(
                            call: Call<CustomerModel>,
                            response: Response<CustomerModel>
                        ) {
                            hideProgressDialog()

                            // Reads the token again from facebookProfile at response time, rather
                            // than reusing the captured one, and stores it as Facebook social auth
                            // data whenever any response arrives, before the body is checked.
                            val token = facebookProfile?.accessProfile
                            credentialsKeeper.setSocialAuthData(
                                token,
                                CredentialsKeeper.SocialAuthType.FACEBOOK
                            )

                            // A null body, for example on an error response, ends the flow here
                            // without logging in.
                            response.body()?.let { responseBody ->
                                val sharedPreference =
                                    context?.getSharedPreferences("com.parkeon-mpp.androidapp.preferences", 0)
                                val fragment = this@LoginFragment
                                // The warning is only shown when preferences are available and not opted out
                                val showWarning =
                                    sharedPreference != null && !sharedPreference.getBoolean(
                                        "dont_show_again",
                                        false
                                    )
                                // When the server reports that the third-party email changed,
                                // login waits until the user presses OK on the warning; otherwise
                                // the customer is handed to the activity at once.
                                if (responseBody.mpp?.isThirdPartyEmailChanged == true && showWarning) {
                                    val popup = PopupWithCheckbox(
                                        fragment.requireContext(),
                                        fragment.uiParams,
                                        R.string.third_party_login_email_changed_warning_title
                                    )
                                    popup.setMessage(R.string.third_party_login_email_changed_warning_message)
                                    popup.setCheckBoxTitle(R.string.general_do_not_show_again_label)
                                    // Saves the checkbox state under "dont_show_again", so ticking
                                    // it makes showWarning false on later logins; the customer is
                                    // passed on only after that.
                                    popup.setPositiveButton(R.string.general_ok) { dialog, _ ->
                                        val editor = sharedPreference?.edit()
                                        editor?.putBoolean(
                                            "dont_show_again",
                                            popup.isChecked()
                                        )
                                        editor?.apply()
                                        (fragment.activity as LoginActivity?)?.obtainLoggedCustomer(
                                            responseBody
                                        )
                                        dialog.dismiss()
                                    }
                                    popup.show()
                                } else {
                                    (fragment.activity as LoginActivity?)?.obtainLoggedCustomer(
                                        responseBody
                                    )
                                }
                            }


                        }
                    })
            }
        }
    }

    /**
     * Called by the Facebook callback with the access token and profile fields; only the "email"
     * key of profileMap is used.
     */
    override fun onFacebookDataObtain(
        fbAccessToken: String,
        profileMap: Map<String, String>
    ) {
        facebookProfile?.email = profileMap["email"]
        facebookProfile?.accessProfile = fbAccessToken
        displayProgressDialog()

        lifecycleScope.launch {
            // safeApiCall wraps the call in an HttpResult, so errors arrive as HttpResult.Error
            // and go to onUnSuccessResponse instead of throwing.
            when (val result = BaseRepository.safeApiCall {
                Rest.headFacebookCustomer(
                    fbAccessToken
                )
            }) {
                is HttpResult.Error -> onUnSuccessResponse(result.parkeonApiError)
                is HttpResult.Success -> {
                    hideProgressDialog()
                    // Only 200 counts as an existing customer. Any other success code, such as
                    // 204, is treated as a new user and tracked as a registration.
                    if (result.code == 200) {
                        val category = getString(R.string.firebase_analytics_categpry_user)
                        val action = getString(R.string.firebase_analytics_action_login_via_facebook)
                        trackEvent(
                            category,
                            action,
                            null,
                            null
                        )
                        loginWithFacebook()
                    } else {
                        val category = getString(R.string.firebase_analytics_categpry_user)
                        val action =
                            getString(R.string.firebase_analytics_action_register_via_facebook)
                        trackEvent(
                            category,
                            action,
                            null,
                            null
                        )
                        // Uses the SDK's current profile, which the tracker started in
                        // onFacebookLoginClicked may have set after the login.
                        val facebookProfile = Profile.getCurrentProfile()
                        showFacebookRegistrationDialog(facebookProfile)
                    }
                }
            }
        }

    }

    override fun setBasicAuthString() {
        val seekerEmail = googleAccount?.email ?: facebookProfile?.email
    }

    /**
     * Merges the SDK profile into facebookProfile before the activity builds a SocialModel from it
     * for the registration confirmation.
     */
    private fun showFacebookRegistrationDialog(prf: Profile?) {
        facebookProfile?.setProfile(prf)
        (activity as LoginActivity?)?.showRegistrationConfirmDialog(
            LoginActivity.LogInType.FACEBOOK,
            SocialModel(facebookProfile)
        )
    }

    /**
     * Called when the Facebook data could not be fetched; the progress dialog from the click is
     * closed before the error message is shown.
     */
    override fun onFacebookDataObtainFail() {
        hideProgressDialog()
        displayMessage(R.string.authen_facebook_login_error_message)
    }

    /**
     * Two-button popup: the positive button runs onConfirm and the back button runs onCancel, and
     * each then dismisses the dialog. With no host activity it shows nothing.
     */
    private fun showConfirmDialog(email: String?, onConfirm: () -> Unit, onCancel: () -> Unit) {
        val activity = activity as LoginActivity? ?: return
        val popup = Popup(activity, uiParams)
        popup.setMessage(
            email + " " + this.getTranslatedString(R.string.sign_in_with_google_create_account_pop_up)
        )
        popup.setPositiveButton(
            popup.getTranslatedString(R.string.sign_in_with_google_create_account_button_label)
        ) { dialog, _ ->
            onConfirm()
            dialog.dismiss()
        }
        popup.setNegativeButton(popup.getTranslatedString(R.string.general_back)) { dialog, _ ->
            onCancel()
            dialog.dismiss()
        }
        popup.show()
    }

    /**
     * Applies the themed main and action text colors from uiParams to the static labels and the
     * two text buttons.
     */
    private fun initUIColors() {
        val binding = getLoginBinding()
        val mainTextColor = uiParams.mainTextColor
        val textActionColor = uiParams.textActionColor
        binding.sloganTextView.applyTextColorInt(mainTextColor)
        binding.tvContinueWith.applyTextColorInt(mainTextColor)
        binding.tvOr.applyTextColorInt(mainTextColor)
        binding.loginWithEmailButton.applyTextColorInt(textActionColor)
        binding.signUpLayout.loginNotamember.applyTextColorInt(mainTextColor)
        binding.signUpLayout.registerButton.applyTextColorInt(textActionColor)
    }

    /**
     * The base class holds the binding under a general type; this cast matches the binding that
     * initViewBinding inflates.
     */
    private fun getLoginBinding() =
        binding as FragmentLoginBinding

    /**
     * Turns the Google sign-in intent into an account, then asks the backend whether a customer
     * exists for its ID token before choosing between login and registration.
     */
    private fun handleSignInResult(result: ActivityResult
    ) {
        GoogleSignIn.getSignedInAccountFromIntent(result.data).addOnSuccessListener { account ->
            googleAccount = account
            val token = account.idToken

            // Without an ID token, nothing can be sent to the backend, so the flow stops with no
            // message.
            if (token == null)
                return@addOnSuccessListener

            displayProgressDialog()
            Rest.headGoogleCustomer(token).enqueue(object : Callback<Void> {
                override fun onFailure(call: Call<Void>, t: Throwable) {
                    onError(t)
                }

                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    hideProgressDialog()
                    // Response codes other than 200, 204 and 205 end the flow after the progress
                    // dialog is hidden.
                    when (response.code()) {
                        // Customer exists and is not deleted
                        200 -> {
                            displayProgressDialog()
                            Rest.googleLogin(token)
                                .enqueue(object : Callback<CustomerModel> {
                                    override fun onFailure(
                                        call: Call<CustomerModel>,
                                        t: Throwable
                                    ) {
                                        onError(t)
                                    }

                                    override fun onResponse(
                                        call: Call<CustomerModel>,
                                        response: Response<CustomerModel>
                                    ) {
                                        loginGoogleUser(response, token)
                                    }
                                })
                        }
                        // 204 or 205 means no usable customer. The user confirms account creation,
                        // which opens the activity's registration dialog with the account and
                        // token, or goes back to email login.
                        204, 205 -> {
                            showConfirmDialog(account.email, {
                                (activity as LoginActivity?)?.showRegistrationConfirmDialog(
                                    LoginActivity.LogInType.GOOGLE,
                                    SocialModel(account, token)
                                )
                            }, {
                                screenManager?.goToFragment(
                                    EmailLoginFragment::class.java.canonicalName,
                                    null,
                                    false
                                )
                            })
                        }
                    }
                }
            })
        }.addOnFailureListener {
            // A failed sign-in is only logged; the user sees no message.
            Log.e(GoogleSignIn::class.java.name, it.message, it)
        }
    }

    /**
     * Builds the sign-in intent from the options supplied by Caller and launches it through the
     * launcher, whose result goes to handleSignInResult.
     */
    private fun startGoogleSignIn(activity: LoginActivity) {
        val signInIntent = GoogleSignIn.getClient(
            activity,
            Caller.getGoogleSignInOptions(activity)
        ).signInIntent
        getGooglePlayServicesResult.launch(signInIntent)
    }

    /**
     * The tracker stops itself on its first profile change and sets that profile as current. Each
     * click creates a new tracker and replaces the reference.
     */
    private fun initFacebookProfileTracker() {
        profileTracker = object : ProfileTracker() {
            override fun onCurrentProfileChanged(oldProfile: Profile?, currentProfile: Profile?) {
                stopTracking()
                Profile.setCurrentProfile(currentProfile)
            }
        }
        profileTracker?.startTracking()
    }

    /**
     * Completes a Google login: the token is stored as Google social auth data only for a
     * successful response, and the body, when present, goes to the activity.
     */
    fun loginGoogleUser(
        response: Response<CustomerModel>,
        token: String
    ) {
        hideProgressDialog()
        // An unsuccessful response ends the flow with the progress dialog hidden and no message.
        if (!response.isSuccessful)
            return

        credentialsKeeper.setSocialAuthData(
            token,
            CredentialsKeeper.SocialAuthType.GOOGLE
        )

        response.body()?.let { responseBody ->
            (activity as LoginActivity?)?.obtainLoggedCustomer(responseBody)
        }
    }

    /**
     * Back on this screen closes the whole host activity instead of popping a fragment.
     */
    override fun onBackFragmentPressed() {
        activity?.finish()
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentLoginBinding.inflate(inflater, container, false)

    /**
     * Forwards results to callbackManager because the Facebook login was started from this
     * fragment and reports back through this path, not through the Google launcher.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Stops the profile tracker in case no profile change arrived, so its callback cannot run
     * after the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        profileTracker?.stopTracking()
    }
}
