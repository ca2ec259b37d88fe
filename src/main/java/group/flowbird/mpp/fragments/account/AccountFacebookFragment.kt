/*
 * Lets the signed-in customer link or unlink a Facebook account on their profile. Connecting runs
 * the Facebook SDK login through a CallbackManager created in onCreate and fed by
 * onActivityResult. A Graph "me" request then returns an id and names, which are merged into the
 * repository's current customer and sent through the view model. Disconnecting, after a
 * confirmation popup, clears the Facebook id and sends the same update. Before either update the
 * previous Facebook data is saved in facebookConnectData, and the updatedCustomer observer stores
 * the returned customer, refreshes the button and may end the session.
 */
package group.flowbird.mpp.fragments.account

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookAuthorizationException
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.FacebookAccountFragmentBinding
import group.flowbird.mpp.fingerprint.CredentialsKeeper
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.pojo.backup.FacebookConnectData
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.UserErrorProvider
import group.flowbird.mpp.viewModel.account.AccountInformationViewModel
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.AccountFacebookFragmentSetter
import org.json.JSONException
import org.json.JSONObject

class AccountFacebookFragment : ScreenTrackAbstractFragment() {

    ////////////////////
    // Variables
    ////////////////////

    private lateinit var callbackManager: CallbackManager

    /**
     * Scoped to this fragment's own viewModelStore and built by the inherited viewModelFactory;
     * nothing is created until getViewModel first reads value.
     */
    private val viewModelLazy = createViewModelLazy(
        AccountInformationViewModel::class,
        { viewModelStore },
        factoryProducer = { viewModelFactory },
    )

    /**
     * Snapshot of the customer's names and Facebook id taken before each update, replaced on every
     * connect or disconnect and read by applyConnectDataToCustomer after a failed update.
     */
    private var facebookConnectData: FacebookConnectData? = null
    /**
     * Token from the latest successful Facebook login, sent with every customer update; stays null
     * on a disconnect unless a login already happened in this fragment instance.
     */
    private var facebookAccessToken: String? = null

    ////////////////////////////////
    // Overridden methods
    ////////////////////////////////

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hands the login activity result to the SDK so FacebookLoginCallback fires;
        // callbackManager is always set by then because onCreate runs first.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done in onCreate rather than onViewCreated so the callback is registered once per
        // fragment instance and exists before any activity result arrives.
        initCallbackManager()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only a NoTitleActivity host gets the binding's toolbar installed; other hosts keep their
        // own.
        when (val fragmentActivity = requireActivity()) {
            is NoTitleActivity -> {
                fragmentActivity.setDefaultToolbar(getFacebookBinding().toolbar.root)
            }
        }

        AccountFacebookFragmentSetter().setParams(binding, uiParams)
        // Reads the repository's current customer, which must be non-null here or
        // getCurrentCustomerOrThrow throws.
        updateFacebookButton()
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
        initViewModel()
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FacebookAccountFragmentBinding {
        return FacebookAccountFragmentBinding.inflate(inflater, container, false)
    }

    ////////////////////////////////
    // Observer
    ////////////////////////////////

    private val onUpdatedCustomer = Observer<HttpResult<*>> {
        // Dismisses the dialog shown by startFacebookLogin or disconnectFacebook on both outcomes.
        hideProgressDialog()

        when (it) {
            is HttpResult.Success<*> -> {
                // Runs before the returned customer is stored, so it reflects the repository
                // customer that applyFacebookId already changed in place.
                updateFacebookButton()
                (it.data as CustomerModel?)?.let { customerModel ->
                    storeCurrentCustomer(customerModel)

                    // Ends the app session when that session was opened with Facebook.
                    logOutFacebookUser()
                    //Analytics
                    trackEvent(
                        getString(R.string.firebase_analytics_categpry_user),
                        if (customerModel.person.facebookId.isNullOrEmpty()) {
                            getString(R.string.firebase_analytics_action_disconect_from_facebook)
                        } else {
                            getString(R.string.firebase_analytics_action_connect_to_facebook)
                        },
                    )
                }
            }
            is HttpResult.Error -> {
                // The message resource is looked up from the API error within the user-updating
                // error set.
                displayMessage(
                    UserErrorProvider.getUserErrorMessageResID(
                        it.parkeonApiError,
                        Constants.USER_UPDATING_ERRORS,
                    ),
                )
                applyConnectDataToCustomer()
            }
        }
    }

    ////////////////////////////////
    // Private methods
    ////////////////////////////////

    private fun getViewModel(): AccountInformationViewModel {
        return viewModelLazy.value
    }

    private fun initViewModel() {
        getViewModel().updatedCustomer.observe(viewLifecycleOwner, onUpdatedCustomer)
    }

    private fun initCallbackManager() {
        callbackManager = CallbackManager.Factory.create()

        val facebookCallBack = FacebookLoginCallback()

        // LoginManager is a shared singleton; registering routes its login results through this
        // fragment's callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager, facebookCallBack)
    }

    private fun startFacebookLogin() {
        displayProgressDialog()

        // Requests only the public_profile read permission; the outcome comes back through
        // onActivityResult to FacebookLoginCallback.
        LoginManager.getInstance()
            .logInWithReadPermissions(this, listOf("public_profile"))
    }

    private fun disconnectFacebook() {
        displayProgressDialog()

        // Taken before applyFacebookId(null) clears the id, so the previous id and names are still
        // available if the update fails.
        saveFacebookConnectData()

        // Changes the repository's customer object in place, so the local model has no Facebook id
        // before the server answers.
        val updatedCustomerAccount = applyFacebookId(null)
        updateFacebookCustomer(updatedCustomerAccount)
        trackEvent(
            getString(R.string.stats_category_general_modification),
            getString(R.string.stats_action_perform),
            getString(R.string.stats_label_disconnect_facebook)
        )
    }

    private fun getFacebookBinding(): FacebookAccountFragmentBinding {
        // The cast holds because initViewBinding inflates this binding type.
        return binding as FacebookAccountFragmentBinding
    }

    private fun applyFacebookId(facebookId: String?): CustomerModel {
        // apply modifies and returns the same repository object rather than a copy, so every
        // caller sees the change immediately.
        return getCurrentCustomerOrThrow().apply { person.facebookId = facebookId }
    }

    private fun updateFacebookCustomer(currentCustomer: CustomerModel) {
        // The server's answer arrives later through updatedCustomer and is handled by
        // onUpdatedCustomer.
        getViewModel().updateFacebookCustomer(currentCustomer, facebookAccessToken)
    }

    private fun applyFacebookProfile(
        facebookUserId: String?,
        facebookFirstName: String?,
        facebookLastName: String?,
    ): CustomerModel {
        // Sets the id, then overwrites both names unconditionally, unlike mergeCustomerProfile,
        // which fills only blank names.
        return applyFacebookId(facebookUserId).apply {
            updateFirstName(facebookFirstName)
            updateLastName(facebookLastName)
        }
    }

    private fun buildCustomerFromConnectData(connectData: FacebookConnectData?): CustomerModel? {
        // Returns null without touching the customer when no snapshot has been saved.
        return connectData?.let {
            applyFacebookProfile(
                facebookUserId = it.facebookUserId,
                facebookFirstName = it.firstName,
                facebookLastName = it.lastName,
            )
        }
    }

    // Restores the saved Facebook data on the local customer after a failed update
    private fun applyConnectDataToCustomer() {
        buildCustomerFromConnectData(facebookConnectData)
    }

    private fun getCurrentCustomerOrThrow(): CustomerModel {
        // Throws NullPointerException when no customer is loaded; every read or change of the
        // customer in this fragment goes through here.
        return repository.accountRepository.currentCustomer!!
    }

    private fun updateFacebookButton() {
        val facebookUserId = getCurrentCustomerOrThrow().person.facebookId

        // A null id yields null, so the check below is false: null or "" shows the connect state,
        // while "123" shows the disconnect state.
        facebookUserId?.isNotEmpty().also {
            with(getFacebookBinding()) {
                if (it == true) {
                    statusTextView.text =
                        getTranslatedString(R.string.my_account_social_networks_facebook_disconnect_facebook_submessage)

                    facebookButton.facebookText.text =
                        getTranslatedString(R.string.my_account_social_networks_facebook_disconnect_facebook_title)

                    // The click listener is replaced on each call, so the button action follows
                    // the latest customer state.
                    facebookButton.root.setOnClickListener {
                        showDisconnectConfirmation()
                    }
                } else {
                    statusTextView.text =
                        getTranslatedString(R.string.my_account_social_networks_facebook_connect_facebook_submessage)

                    facebookButton.facebookText.text =
                        getTranslatedString(R.string.my_account_social_networks_facebook_connect_facebook_title)

                    facebookButton.root.setOnClickListener {
                        startFacebookLogin()
                    }
                }
            }
        }
    }

    private fun saveFacebookConnectData() {
        getCurrentCustomerOrThrow().person.run {
            // Stores givenName and familyName as the first and last name alongside the current
            // Facebook id.
            facebookConnectData = FacebookConnectData(
                firstName = givenName,
                lastName = familyName,
                facebookUserId = facebookId,
            )
        }
    }

    private fun storeCurrentCustomer(currentCustomer: CustomerModel) {
        repository.accountRepository.currentCustomer = currentCustomer
    }

    private fun showDisconnectConfirmation() {
        // Shows nothing when the fragment has no context.
        context?.let {
            val disconnectAlert =
                Popup(context = it, uiParams).apply {

                    setTitle(R.string.my_account_social_networks_facebook_disconnect_facebook_confirmation_alert_title)
                    setMessage(R.string.my_account_social_networks_facebook_disconnect_facebook_confirmation_alert_message)
                    setPositiveButton(
                        textId = R.string.general_social_network_disconnect,
                        listener = { _, _ ->
                            disconnectFacebook()
                        },
                    )
                    setNegativeButton(R.string.general_cancel)
                }
            displayDialog(disconnectAlert)
        }
    }

    private fun logOutFacebookUser() {
        // Applies only when the stored credentials came from Facebook login; as? skips the call
        // when the host is not an AuthenticatedActivity.
        if (credentialsKeeper.socialAuthType == CredentialsKeeper.SocialAuthType.FACEBOOK) {
            (activity as? AuthenticatedActivity)?.logOut()
        }
    }
    ////////////////////////////////
    // Inner class
    ////////////////////////////////

    private inner class FacebookLoginCallback : FacebookCallback<LoginResult> {
        private val logTag = "FacebookLoginCallback"

        override fun onSuccess(result: LoginResult) {
            Log.d(logTag, "onFacebookDataObtain")
            // The token is saved before the profile request so that the later
            // updateFacebookCustomer call sends it.
            result?.accessToken?.let {
                facebookAccessToken = it.token
                requestFacebookProfile(it)
            }
        }

        private fun requestFacebookProfile(accessToken: AccessToken) {
            val graphRequest = GraphRequest.newMeRequest(
                accessToken,
                FacebookGraphCallback(),
            )
            // Limits the Graph response to the three fields FacebookGraphCallback reads.
            graphRequest.parameters = bundleOf(
                "fields" to "id, first_name,last_name",
            )
            // Runs asynchronously; the result is delivered to FacebookGraphCallback.onCompleted.
            graphRequest.executeAsync()
        }

        override fun onCancel() {
            Log.d(logTag, "Login Cancel")
            // Clears the SDK login state so a later attempt starts fresh; the dialog is hidden
            // because no update follows.
            LoginManager.getInstance().logOut()
            hideProgressDialog()
        }

        override fun onError(exception: FacebookException) {
            Log.d(logTag, "onFacebookDataObtainFail ${exception.message}")
            (exception as? FacebookAuthorizationException)?.let {
                val currentAccessToken: AccessToken? = AccessToken.getCurrentAccessToken()
                if (currentAccessToken != null) {
                    LoginManager.getInstance().logOut()
                }
            }

            val errorMessage = getString(R.string.authen_facebook_login_error_message)
            displayMessage(errorMessage)
        }

        private inner class FacebookGraphCallback : GraphRequest.GraphJSONObjectCallback {
            private val logTag = "FacebookGraphCallback"
            override fun onCompleted(jsonObject: JSONObject?, response: GraphResponse?) {
                // Continues only when the response has no error and a JSON body exists; otherwise
                // it just logs.
                if (response?.error == null && jsonObject != null) {
                    Log.d(logTag, "Success")
                    try {
                        Log.d(logTag, "Result ${jsonObject.toString()}")
                        // getString throws JSONException when a field is missing, and then nothing
                        // is saved or sent.
                        val id = jsonObject.getString("id")
                        val first_name = jsonObject.getString("first_name")
                        val last_name = jsonObject.getString("last_name")

                        // Taken before mergeCustomerProfile replaces the id, so a failed update
                        // can still read the previous values.
                        saveFacebookConnectData()
                        val currentCustomer =
                            mergeCustomerProfile(id, first_name, last_name)
                        updateFacebookCustomer(currentCustomer)
                    } catch (jsonException: JSONException) {
                        jsonException.printStackTrace()
                    }
                } else {
                    Log.d(logTag, "Error")
                }
            }

            /**
             * Sets the Facebook id, then copies a profile name only where the customer's own name
             * is null or blank: a blank firstName takes the profile value, while a non-blank one
             * is kept.
             */
            private fun mergeCustomerProfile(
                facebookUserId: String?,
                profileFirstName: String?,
                profileLastName: String?
            ): CustomerModel {
                return applyFacebookId(facebookUserId).apply {
                    if (firstName.isNullOrBlank()) {
                        updateFirstName(profileFirstName)
                    }
                    if (lastName.isNullOrBlank()) {
                        updateLastName(profileLastName)
                    }
                }
            }
        }
    }
}
