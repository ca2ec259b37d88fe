/*
 * Runs the shared flow of a service-registration screen. In onCreate the "product" and
 * "picked_product" argument strings go to the view model. Once the view exists, the toolbar,
 * register button, LiveData observers and child result listener are set up. Each loaded service
 * fills the subclass UI and shows a parameters child fragment, whose results update the product
 * and enable or disable the button. A tap shows progress and calls register; success, error or
 * field error each hide the progress dialog.
 */
package group.flowbird.transit.fragment.services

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
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.transit.customview.ContainerParametersStyle
import group.flowbird.transit.customview.ContainerTitleParameterView
import group.flowbird.transit.customview.CustomDivider
import group.flowbird.transit.error.ErrorType
import group.flowbird.transit.fragment.TransitParametersFragment
import group.flowbird.transit.fragment.resultParametersMandatoryAndConditions
import group.flowbird.transit.utils.view.setEnableView
import group.flowbird.transit.utils.view.setVisibleView
import group.flowbird.transit.viewmodel.RegistrationServiceViewModel

abstract class AbstractRegistrationServiceFragment : HeaderAbstractFragment() {

    /**
     * viewModels() scopes the view model to this fragment, so the products passed in onCreate are
     * still held when onViewCreated registers the observers.
     */
    protected val viewModel: RegistrationServiceViewModel by viewModels()

    /**
     * Held as a field so the same listener instance is registered on every view creation; it only
     * forwards to onParametersResult.
     */
    private val resultListener = FragmentResultListener { requestKey, bundle ->
        onParametersResult(requestKey, bundle)
    }

    /**
     * Subclasses supply the toolbar, an optional register button (a null button is never set up or
     * enabled), one-time view setup, and a fill-in step run on each service emission.
     */
    abstract val toolbar: Toolbar
    abstract fun registerBtn(): Button?
    abstract fun initUI()
    abstract fun initUIWithData(service: Product)

    /**
     * Open so subclasses can change how success is observed; by default each success emission goes
     * to onRegisterSuccess.
     */
    protected open fun observeNextStep() {
        viewModel.getRegisterSuccessLiveData().observe(viewLifecycleOwner) { onRegisterSuccess(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When arguments are null, the view model is not given any products here.
        arguments?.apply {
            viewModel.proceedRegistrationService(
                Product(getString("product")),
                Product(getString("picked_product"))
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? NoTitleActivity)?.setDefaultToolbar(toolbar)
        // Runs before any observer is registered, so subclass views exist when a stored LiveData
        // value is delivered.
        initUI()
        initRegisterButton()

        observeRegisterService()
        observeNextStep()
        observeErrors()
        observeRegistrationFieldError()

        // Registered on childFragmentManager because the parameters fragment is added as a child
        // in showParametersFragment. Binding it to viewLifecycleOwner drops it when the view is
        // destroyed.
        childFragmentManager.setFragmentResultListener(
            "parameters_request_code",
            viewLifecycleOwner,
            resultListener
        )
    }

    private fun initRegisterButton() {
        registerBtn()?.apply {
            text =
                getTranslatedString(R.string.transit_my_service_login_register_button_label)
            setVisibleView(true)
            // Stays disabled until the parameters fragment reports valid input
            setEnableView(false)
            applyColorOnButton(uiParams.tertiaryButton100)

            // The progress dialog shown here is hidden by onRegisterSuccess, onRegistrationError
            // or showRegistrationFieldError.
            setOnClickListener {
                displayProgressDialog()
                viewModel.register()
            }
        }
    }

    private fun observeErrors() {
        viewModel.getError.observe(viewLifecycleOwner) { onRegistrationError(it!!) }
    }

    private fun observeRegistrationFieldError() {
        viewModel.registrationFieldError.observe(
            viewLifecycleOwner
        ) { showRegistrationFieldError(it) }
    }

    private fun observeRegisterService() {
        viewModel.getRegisterServiceLiveData().observe(
            viewLifecycleOwner
        ) { onServiceLoaded(it!!) }
    }

    private fun showParametersFragment(service: Product) {
        // replace, not add, so each new service emission swaps the parameters fragment instead of
        // stacking another one. The canonical name passed in is this base class's name, whatever
        // the subclass.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.parameters_child_fragment,
                TransitParametersFragment.newInstance(
                    service,
                    canonicalName = AbstractRegistrationServiceFragment::class.java.canonicalName,
                    style = ContainerParametersStyle(
                        divider = CustomDivider.DividerStyle.ALIGN_RIGHT,
                        borderDivider = ContainerTitleParameterView.BorderDividerStyle.FULL
                    )
                ),
                TransitParametersFragment::class.java.canonicalName
            ).commit()

    }

    private fun onRegistrationError(type: ErrorType) {
        hideProgressDialog()
        showTransitError(type)
    }

    /**
     * Hides progress and shows the translated transit_regex_checking_popup_message text.
     */
    private fun showRegistrationFieldError(errorType: String?) {
        hideProgressDialog()
        showTransitError(getTranslatedString(R.string.transit_regex_checking_popup_message))
    }

    private fun onServiceLoaded(service: Product) {
        initUIWithData(service)
        showParametersFragment(service)
    }

    /**
     * Leaves the screen through a back press, then notifies NotificationCenter with id 203 and the
     * "canonical_name" argument, which is null if the key is absent.
     */
    private fun onRegisterSuccess(product: Product?) {
        hideProgressDialog()
        activity?.onBackPressed()
        NotificationCenter.notify(203, arguments?.get("canonical_name"))
    }

    /**
     * A bundle containing "product" replaces the view model's product. The enabled result then
     * sets the button: true enables it, false disables it, and null leaves it as it was.
     */
    private fun onParametersResult(requestKey: String, bundle: Bundle) {
        if (bundle.containsKey("product")) viewModel.updateProduct(Product(bundle.getString("product")))
        bundle.resultParametersMandatoryAndConditions()?.let { enabled ->
            registerBtn()?.apply { setEnableView(enabled) }
        }
    }

}
