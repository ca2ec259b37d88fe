/*
 * Shows one transit product's details and lets the user connect or disconnect a third-party
 * account for it. onCreate reads the product JSON and a logged-in flag from the arguments into
 * ServiceInfoLoginViewModel. onViewCreated styles the fixed widgets, then subscribes to the view
 * model's LiveData: product data fills the image, title and description, and the login flag
 * switches between the logged-in and logged-out button sets. Logout passes through a confirmation
 * dialog and a progress dialog that the logout result hides, while NotificationCenter events
 * handled in onNotification update the same login flag.
 */
package group.flowbird.transit.fragment.services

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import lordeno.response.model.Product
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.TransitServiceInfoLoginBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.utils.ApplicationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColorOnButton
import group.flowbird.transit.error.ErrorType
import group.flowbird.transit.fragment.AuthorizationServiceFragment
import group.flowbird.transit.fragment.dialog.ConfirmLogout
import group.flowbird.transit.utils.view.applyLinkFeatures
import group.flowbird.transit.viewmodel.ServiceInfoLoginViewModel

class ServiceInfoLoginFragment(
    override val trackScreenNameResId: Int? = null
) : HeaderAbstractFragment()  {

    /**
     * viewModels() scopes the view model to this fragment, so it keeps its state across
     * configuration changes.
     */
    private val viewModel: ServiceInfoLoginViewModel by viewModels()

    /**
     * The cast holds only because initViewBinding inflates TransitServiceInfoLoginBinding.
     */
    private val transitBinding: TransitServiceInfoLoginBinding get() = binding as TransitServiceInfoLoginBinding

    private fun showLogoutConfirmation() {
        // The progress dialog is shown only on confirmation and before logout starts, so that
        // observeLogout has a dialog to hide.
        ConfirmLogout.open(context as AbstractActivity, uiParams, "") { confirmed ->
            if (confirmed) {
                displayProgressDialog()
                viewModel.logout()
            }
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return TransitServiceInfoLoginBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments setData is skipped entirely; a missing "is_logged" key reads as false,
        // the Bundle default.
        arguments?.let {
            viewModel.setData(
                Product(it.getString("product")),
                it.getBoolean("is_logged")
            )
        }
    }

    private fun navigateToThirdPartyAccount() {
        screenManager?.goToFragment(
            canonicalName = ThirdPartyAccountFragment::class.java.canonicalName,
            args = Bundle().apply {
                // The product travels as the same JSON string that onCreate parses back, or null
                // if the view model holds none.
                putString("product", viewModel.getProduct()?.getJsonDataAsString())
            }
        )
    }
    private fun navigateToAuthorization() {
        screenManager?.goToFragment(
            canonicalName = AuthorizationServiceFragment::class.java.canonicalName,
            args = Bundle().apply {
                putString("product", viewModel.getProduct()?.getJsonDataAsString())
                // This canonical name is what onNotification compares the login-finished payload
                // against.
                putString("canonical_name", ServiceInfoLoginFragment::class.java.canonicalName)
            }
        )
    }

    /**
     * Runs after initUI, so observer callbacks always update views that are already styled and
     * wired.
     */
    private fun observeViewModel() {
        observeErrors()
        observeLoginState()
        observeProduct()
        observeLogout()
    }

    private fun observeErrors() {
        // Observing with viewLifecycleOwner ends the subscription when the view is destroyed and
        // renews it when the view is recreated.
        viewModel.getError.observe(viewLifecycleOwner) { error ->
            showTransitErrorDialog(error)
        }
    }

    private fun showTransitErrorDialog(type: ErrorType) {
        showTransitError(type)
    }

    private fun observeLoginState() {
        viewModel.isLoggedLiveData.observe(viewLifecycleOwner) { isLogged ->
            updateLoginButtons(isLogged)
        }
    }

    /**
     * With isLogged true, the account link and disconnect button show and the login button, title
     * and description hide; false flips every one of them.
     */
    private fun updateLoginButtons(isLogged: Boolean) {
        with(transitBinding) {
            yourAccount.isVisible = isLogged
            transitThirdPartyLogoutButton.isVisible = isLogged
            transitThirdPartyLoginButton.isVisible = !isLogged
            titleForLoginBtn.isVisible = !isLogged
            descriptionForLoginBtn.isVisible = !isLogged
        }
    }
    private fun observeLogout() {
        viewModel.logoutLiveData.observe(viewLifecycleOwner) {
            hideProgressDialog()
            // The result is negated into the login flag, so true marks the user logged out and
            // brings back the login controls through observeLoginState.
            viewModel.isLoggedLiveData.value = !it
        }
    }

    private fun observeProduct() {
        viewModel.productLiveData.observe(viewLifecycleOwner) { product ->
            initUIWithData(product)
        }
    }

    private fun initUI() {

        // Only the colour is set here; the text comes later from the product in initUIWithData.
        transitBinding.transitThirdPartyActionTitle.applyTextColor(uiParams.black100)

        transitBinding.yourAccount.apply {
            text = getTranslatedString(R.string.transit_service_login_edit_info_button_label)
            applyTextColor(uiParams.primary100)
            setOnClickListener{
                navigateToThirdPartyAccount()
            }

        }
        transitBinding.transitThirdPartyLogoutButton.apply {
            applyColorOnButton(uiParams.primary100)
            text = getTranslatedString(R.string.general_disconnect)
            applyTextColorOnButton(uiParams.primary100)
            setOnClickListener {
                showLogoutConfirmation()
            }
        }

        transitBinding.transitThirdPartyLoginButton.apply {
            text = getTranslatedString(R.string.transit_services_list_select_services_login_button_label)
            applyColorOnButton(uiParams.primary100)
            setOnClickListener {
                navigateToAuthorization()
            }
        }

        transitBinding.titleForLoginBtn.apply {
            applyTextColor(uiParams.black100)
            text = getTranslatedString(R.string.transit_services_pbsc_profile_title)
        }

        transitBinding.descriptionForLoginBtn.apply {
            applyTextColor(uiParams.black100)
            text = getTranslatedString(R.string.transit_services_pbsc_profile_description)
        }
    }

    private fun initUIWithData(service: Product) {
        // Glide loads the large product image into the view, scaled with fitCenter.
        transitBinding.transitThirdPartyImage.context.let {
            Glide.with(it)
                .load(service.imageBig)
                .fitCenter()
                .into(transitBinding.transitThirdPartyImage)
        }

        transitBinding.transitThirdPartyActionTitle.text = service.label

        // The description is set only when descriptionBig is non-null; its HTML is formatted and
        // link clicks go to a handler from the root component, which is null if that component is
        // absent.
        service.descriptionBig?.let {
            transitBinding.transitThirdPartyDescription.applyLinkFeatures(
                uiParams = uiParams,
                data = ApplicationUtils.formatHtmlString(it),
                onUrlClickHandler = (ApplicationParkeon.rootComponent?.transitUrlClickHandlerComponent()
                    ?.create(activity, viewLifecycleOwner.lifecycle)?.onUrlClickHandler())
            )
        }


    }

    override fun onNotification(id: Int, o: Any?) {
        super.onNotification(id, o)
        when (id) {
           // login finished for the flow started from this screen
           203 -> {
               // Acts only when the payload equals this class's canonical name, as sent in
               // navigateToAuthorization: it pops the current screen, marks the user logged in and
               // opens the success screen with the same product JSON.
               if ((o as? String) == ServiceInfoLoginFragment::class.java.canonicalName) {
                   activity?.onBackPressed()
                   viewModel.isLoggedLiveData.value = true
                   screenManager?.goToFragment(
                       canonicalName = ServiceSuccessLoginFragment::class.java.canonicalName,
                       args = Bundle().apply {
                           putString("product", viewModel.getProduct()?.getJsonDataAsString())
                       }
                   )
               }
            }

            // user logged out
            209 -> {
                // Setting the flag re-runs updateLoginButtons through observeLoginState.
                viewModel.isLoggedLiveData.value = false
            }
        }
    }

    override fun onStop() {
        // Posts notification 210 with no payload on each stop, before the base class's onStop
        // runs.
        NotificationCenter.notify(210, null)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding's toolbar becomes the default toolbar only when the host is a
        // NoTitleActivity.
        setHasOptionsMenu(true)
        (activity as? NoTitleActivity)?.setDefaultToolbar(transitBinding.toolbar.getRoot())
        initUI()
        observeViewModel()
    }
}
