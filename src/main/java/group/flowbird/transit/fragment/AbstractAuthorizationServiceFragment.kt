/*
 * Runs a login screen in steps. onCreate hands the service from the arguments to the view model.
 * onViewCreated styles the login button, observes the view model and adds the parameters child
 * once a service arrives. Results from that child update the service and the button's enabled
 * state, and loginAction shows progress before asking the view model to log in. Both the login
 * outcome and errors close that progress before anything else happens. Subclasses supply the
 * views, fill them from the service and give the style of the parameters.
 */
package group.flowbird.transit.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.viewModels
import lordeno.response.model.Product
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.transit.customview.ContainerParametersStyle
import group.flowbird.transit.error.ErrorType
import group.flowbird.transit.utils.view.setEnableView
import group.flowbird.transit.viewmodel.AuthorizationServiceViewModel

/**
 * Login screen of a third-party service (argument "product"): the service's login parameters are
 * filled in a child parameters screen, and the login button is enabled once they are all set.
 * After a successful login this screen closes and notification 203 carries the caller's
 * "canonical_name".
 */
abstract class AbstractAuthorizationServiceFragment : HeaderAbstractFragment() {

    /**
     * Scoped to this fragment, so the service set in onCreate is already there when the view
     * starts observing.
     */
    protected val viewModel: AuthorizationServiceViewModel by viewModels()

    /**
     * One listener object, reused each time the view is rebuilt and registered at the end of
     * onViewCreated.
     */
    private val resultListener = FragmentResultListener { _, bundle -> onParametersResult(bundle) }

    abstract val toolBar: Toolbar
    abstract fun loginBtn(): Button
    abstract fun initUI()
    abstract fun initUIWithData(service: Product)
    abstract fun styleForParameters(): ContainerParametersStyle

    /**
     * Logs in with the parameters filled in; a subclass may ask for a confirmation first.
     */
    open fun loginAction() {
        displayProgressDialog()
        viewModel.login()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a "product" argument the view model is not given a service here.
        arguments?.getString("product")?.let { viewModel.proceedAuthorizationService(Product(it)) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? NoTitleActivity)?.setDefaultToolbar(toolBar)
        initUI()
        // The button is themed from uiParams, and clicks go through loginAction so a subclass can
        // put a step before the login.
        loginBtn().apply {
            this.applyMainThemeButtonBackground(uiParams)
            setOnClickListener { loginAction() }
        }
        viewModel.productLiveData.observe(viewLifecycleOwner) { service ->
            initUIWithData(service)
            // The child is added only when the container is empty, so a re-emitted service or a
            // restored view keeps the existing child and the values typed into it.
            if (childFragmentManager.findFragmentById(R.id.parameters_child_fragment) == null) {
                showParametersFragment(service)
            }
        }
        viewModel.loginLiveData.observe(viewLifecycleOwner) { onLogin(it) }
        viewModel.getError.observe(viewLifecycleOwner) { onError(it) }
        // Tied to the view lifecycle, so the registration is dropped with the view and results
        // arrive only while the screen is started.
        childFragmentManager.setFragmentResultListener(
            TransitParametersFragment.PARAMETERS_REQUEST_KEY,
            viewLifecycleOwner,
            resultListener
        )
    }

    /**
     * The concrete subclass's canonical name goes to the child, and the child is tagged with its
     * own class name.
     */
    private fun showParametersFragment(service: Product) {
        childFragmentManager.beginTransaction()
            .replace(
                R.id.parameters_child_fragment,
                TransitParametersFragment.newInstance(
                    service,
                    parametersRequestKey = TransitParametersFragment.PARAMETERS_REQUEST_KEY,
                    canonicalName = this::class.java.canonicalName,
                    style = styleForParameters()
                ),
                TransitParametersFragment::class.java.canonicalName
            ).commit()
    }

    private fun onParametersResult(bundle: Bundle) {
        // A product sent back by the child goes to the view model the same way as the argument in
        // onCreate.
        bundle.getString("product")?.let { viewModel.proceedAuthorizationService(Product(it)) }
        // A null flag leaves the button as it was.
        bundle.resultParametersMandatoryAndConditions()?.let { loginBtn().setEnableView(it) }
    }

    private fun onLogin(isLogged: Boolean) {
        // Closes the progress that loginAction opened, whatever the outcome.
        hideProgressDialog()
        if (isLogged) {
            activity?.onBackPressed()
            NotificationCenter.notify(203, arguments?.getString("canonical_name"))
        } else {
            // On a refused login the screen stays open with its parameters, so the user can try
            // again.
            showTransitError(getTranslatedString(R.string.authent_authent_authent_failed_message_text))
        }
    }

    private fun onError(type: ErrorType) {
        hideProgressDialog()
        showTransitError(type)
    }
}
