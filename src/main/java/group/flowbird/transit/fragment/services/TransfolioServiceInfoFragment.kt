/*
 * Shows a transit service's information screen: a header with the service image, label and
 * description, a transfer section, and an account section that is filled only for a logged-in
 * user. onCreate hands the fragment arguments to the view model, and onViewCreated styles the
 * views before subscribing to the view model's LiveData streams. Those streams fill the header,
 * set up the buttons for the current login state, navigate, report errors and react to a finished
 * transfer. A transfer starts either from the confirm dialog or from a notification with key 203,
 * and both paths show a progress dialog before calling viewModel.transfer().
 */
package group.flowbird.transit.fragment.services

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import lordeno.response.model.Product
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.TransitThirdPartyAuthorizationWithTitlesFragmentBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.utils.ApplicationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.error.ErrorType
import group.flowbird.transit.fragment.dialog.TransferConfirmDialog
import group.flowbird.transit.utils.authorizationBundleCreator
import group.flowbird.transit.utils.view.applyLinkFeatures
import group.flowbird.transit.viewmodel.TransfolioServiceInfoViewModel

@StabilityInferred(parameters = 0)
class TransfolioServiceInfoFragment(override val trackScreenNameResId: Int? = null) : HeaderAbstractFragment() {

    /**
     * Scoped to this fragment through the viewModels() delegate, so the arguments set in onCreate
     * stay available to the observers registered later in onViewCreated.
     */
    private val viewModel: TransfolioServiceInfoViewModel by viewModels()

    /**
     * The cast holds only because initViewBinding inflates this binding type; a different layout
     * there would throw ClassCastException here.
     */
    private val transferBinding: TransitThirdPartyAuthorizationWithTitlesFragmentBinding
        get() = binding as TransitThirdPartyAuthorizationWithTitlesFragmentBinding

    // region Navigation
    private fun observeNavigation() {
        // One stream leads into the authorization flow for the transfer pass, the other opens the
        // third-party account screen for the emitted product.
        viewModel.observeOpenTransferPass().observe(viewLifecycleOwner) { startAuthorization(it) }
        viewModel.observeOpenAccountInformation().observe(viewLifecycleOwner) { openAccountInformation(it) }
    }

    private fun openAccountInformation(product: Product) {
        // The receiving fragment gets the product serialized as JSON under the "product" key.
        screenManager?.goToFragment(ThirdPartyAccountFragment::class.java.canonicalName,
                Bundle().apply { putString("product", product.jsonDataAsString) })
    }
    private fun startAuthorization(product: Product) {
        // The product is wrapped in a one-element list, and this fragment's canonical name is
        // passed along; onNotification compares incoming data against that same name.
        authorizationBundleCreator(
                serviceList = listOf(product),
                canonicalName = TransfolioServiceInfoFragment::class.java.canonicalName,
                serviceAuthorization = { bundle ->
                    screenManager?.goToFragment(TransfolioAuthorizationServiceFragment::class.java.canonicalName, bundle)
                },
                ssoAuthorization = {
                })
    }
    // endregion

    // region observe(ViewModel)
    private fun observeViewModel() {
        // All observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are registered again on the next onViewCreated.
        observeErrors()
        observeLoggedResult()
        observeAuthorization()
        observeNavigation()
        observeTransferSuccess()
    }

    private fun observeAuthorization() {
        viewModel.observeTransfolioAuthorization().observe(viewLifecycleOwner) { onProductReceived(it) }
    }

    private fun onProductReceived(product: Product?) {
        // Expects a non-null product; a null emission throws NullPointerException.
        initUIWithData(product!!)
    }

    private fun observeErrors() {
        viewModel.getError.observe(viewLifecycleOwner) { handleError(it) }
    }
    // endregion

    // region handle error
    private fun handleError(type: ErrorType?) {
        // Hides any progress dialog left open by a transfer before showing the error; a null error
        // type throws on the non-null assertion.
        hideProgressDialog()
        showTransitError(type!!)
    }
    // endregion

    // region session
    private fun observeLoggedResult() {
        viewModel.observeIsLoggedResult().observe(viewLifecycleOwner) { setupTransferView(it) }
    }
    /**
     * Runs on each login-state emission, resetting texts and click listeners; the listener
     * captures the isLoggedIn value current at that moment.
     */
    private fun setupTransferView(isLoggedIn: Boolean?) {
        transferBinding.transferView.apply {
            thirdPartyTitle.text = getTranslatedString(R.string.transit_services_transfolio_transfer_title)
            thirdPartyDescription.text = getTranslatedString(R.string.transit_services_transfolio_transfer_description)
            thirdPartyButton.text = getTranslatedString(R.string.transit_services_transfolio_transfer_button_title)
            thirdPartyButton.setOnClickListener { onTransferButtonClick(isLoggedIn, it) }
        }
        transferBinding.isLoggedView.apply {
            // The logged-in section never shows a description, whatever the login state.
            thirdPartyDescription.visibility = View.GONE
            if (isLoggedIn!!) {
                thirdPartyTitle.text = getTranslatedString(R.string.transit_services_transfolio_profile_title)
                thirdPartyButton.text = getTranslatedString(R.string.transit_services_transfolio_profile_button_title)
                thirdPartyButton.setOnClickListener { onAccountInformationClick(it) }
            } else {
                // When logged out, this section has no visible title or button.
                thirdPartyTitle.visibility = View.GONE
                thirdPartyButton.visibility = View.GONE
            }
        }
    }

    private fun onTransferButtonClick(isLoggedIn: Boolean?, v: View) {
        // A logged-in user must confirm the transfer first; otherwise the view model starts the
        // login flow instead.
        if (isLoggedIn!!) {
            showTransferConfirmDialog()
        } else {
            viewModel.openTransferPassLogin()
        }
    }

    private fun onAccountInformationClick(v: View) {
        viewModel.accountInformation()
    }
// endregion

    // region TRANSFER
    private fun observeTransferSuccess() {
        viewModel.observeTransferIsSuccess().observe(viewLifecycleOwner) {
            navigateToTransit(it)
        }
    }
    private fun navigateToTransit(success: Boolean?) {
        // Asks the host to select the transit tab in the bottom navigation; the emitted Boolean is
        // not inspected.
        NotificationCenter.notify(NotificationCenter.ON_SELECT_BOTTOM_NAV, NoTitleActivity.BottomNavData(R.id.transit))
    }

    // Show a confirm popin to transfer a ticket
    private fun showTransferConfirmDialog() {
        // The dialog callback receives the user's choice, and only a positive answer shows
        // progress and starts the transfer.
        TransferConfirmDialog.open((context as AbstractActivity), uiParams) {
            if(it) {
                displayProgressDialog()
                viewModel.transfer()
            }
        }
    }
    // endregion

    // region init(OnCreate)
    private fun initUI() {
        transferBinding.transferView.apply {
            // Only colours are applied here; texts come later from the view model observers.
            thirdPartyTitle.applyTextColor(uiParams.black100)
            thirdPartyDescription.applyTextColor(uiParams.black100)
            thirdPartyButton.applyColorOnButton(uiParams.primary100)
        }

        transferBinding.isLoggedView.apply {
            thirdPartyTitle.applyTextColor(uiParams.black100)
            thirdPartyButton.applyColorOnButton(uiParams.primary100)
        }
        transferBinding.loginHeader.apply {
            transitThirdPartyLabel.applyTextColor(uiParams.black100)
        }
    }

    private fun initUIWithData(service: Product) {
        transferBinding.loginHeader.apply {
            // Loads the large image scaled with fitCenter into the header image view.
            Glide.with(transitThirdPartyImage.context)
                    .load(service.imageBig)
                    .fitCenter()
                    .into(transitThirdPartyImage)

            // The description is optional; when present it is formatted as HTML and given link
            // handling, and the URL handler is null if rootComponent is not available.
            service.descriptionBig?.let {
                transitThirdPartyDescription.applyLinkFeatures(uiParams, ApplicationUtils.formatHtmlString(it),
                        ApplicationParkeon.rootComponent?.transitUrlClickHandlerComponent()
                                ?.create(activity, viewLifecycleOwner.lifecycle)?.onUrlClickHandler())
            }
            transitThirdPartyLabel.text = service.label
        }
    }
    // endregion

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return TransitThirdPartyAuthorizationWithTitlesFragmentBinding.inflate(inflater, container, false)
    }

    // region HeaderAbstractFragment
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Reads two JSON strings, "product" and "transfer", plus the "is_logged" flag, which
            // getBoolean returns as false when the key is absent.
            viewModel.setData(Product(it.getString("product")), Product(it.getString("transfer")), it.getBoolean("is_logged"))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        (activity as? NoTitleActivity)?.setDefaultToolbar(transferBinding.toolbar.root)
        // Styling comes before observing, so data that LiveData delivers on registration lands on
        // views that are already coloured.
        initUI()
        observeViewModel()
    }

    override fun onNotification(key: Int, data: Any?) {
        super.onNotification(key, data)
        when (key) {
            203 -> {
                // Acts only when the notification names this fragment, then starts the transfer
                // without the confirm dialog; a data value that is not a String throws
                // ClassCastException.
                if ((data as String) == TransfolioServiceInfoFragment::class.java.canonicalName) {
                    displayProgressDialog()
                    viewModel.transfer()
                }
            }
        }
    }

    // endregion
}
