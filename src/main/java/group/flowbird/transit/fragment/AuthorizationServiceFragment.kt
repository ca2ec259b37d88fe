/*
 * Shows the sign-in screen for a third-party transit service, offering a login button and a
 * register button. The base class supplies `binding` and `viewModel`, and calls `initUI` and
 * `initUIWithData`. Once the view exists, two view-model streams are observed. One opens a
 * registration screen, choosing between two fragments by the product's operator and passing the
 * product JSON and the caller's `canonical_name`. The other shows or hides the register button,
 * whose click calls `viewModel.register()`.
 */
package group.flowbird.transit.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewbinding.ViewBinding

import lordeno.response.model.Product

import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.TransitThirdPartyAuthorizationBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColorOnButton
import group.flowbird.transit.customview.ContainerParametersStyle
import group.flowbird.transit.fragment.services.RegistrationDistributeServiceFragment
import group.flowbird.transit.fragment.services.RegistrationServiceFragment
import group.flowbird.transit.fragment.services.initAuthServiceHeaderView

@StabilityInferred(parameters = 1)
class AuthorizationServiceFragment(override val trackScreenNameResId: Int? = null) : AbstractAuthorizationServiceFragment() {

    /**
     * The cast holds because `initViewBinding` inflates this binding type; any other binding would
     * throw `ClassCastException` here.
     */
    private val transitBinding: TransitThirdPartyAuthorizationBinding
        get() = binding as TransitThirdPartyAuthorizationBinding

    override val toolBar: Toolbar
        get() = transitBinding.toolbar.root

    override fun loginBtn(): Button = transitBinding.authBody.transitThirdPartyLoginButton

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding = TransitThirdPartyAuthorizationBinding.inflate(inflater, container, false)

    /**
     * A null product gives false, so registration then opens `RegistrationServiceFragment`.
     */
    private fun isOpenPaymentService(service: Product?): Boolean = service?.operatorId == "OPENPAYMENT"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeRegistrationLiveData()
    }

    private fun observeRegistrationLiveData() {
        // Tying the observer to `viewLifecycleOwner` stops delivery once the view is destroyed, so
        // the navigation never runs against a dead view.
        viewModel.openRegisterLiveData.observe(viewLifecycleOwner) { service ->
            // Navigate to registration based on the service given
            screenManager?.goToFragment(
                if (isOpenPaymentService(service)) RegistrationDistributeServiceFragment::class.java.canonicalName else RegistrationServiceFragment::class.java.canonicalName,
                Bundle().apply {
                    // A null service stores a null "product" string in the bundle.
                    putString("product", service?.jsonDataAsString)
                    // Forwards this fragment's own `canonical_name` argument unchanged, or null if
                    // it was never set.
                    putString("canonical_name", arguments?.getString("canonical_name"))
                }
            )
        }

        // `isActive!!` throws if the stream emits null; true maps to VISIBLE and false to GONE,
        // which removes the button from layout.
        viewModel.registerVisibilityLiveData.observe(viewLifecycleOwner) { isActive ->
            transitBinding.authBody.transitThirdPartyRegisterButton.visibility = if (isActive!!) View.VISIBLE else View.GONE
        }
    }

    /**
     * The unused `View` parameter lets `::registerUser` serve directly as the click listener.
     */
    private fun registerUser(view: View) {
        viewModel.register()
    }

    override fun initUI() {
        transitBinding.authBody.apply {
            transitThirdPartyLoginButton.text = getTranslatedString(R.string.transit_services_list_select_services_login_button_label)
            transitThirdPartyRegisterButton.apply {
                text = getTranslatedString(R.string.transit_my_service_login_register_button_label)
                applyColorOnButton(uiParams.tertiaryButton100)
                applyTextColorOnButton(uiParams.primary100)
                setOnClickListener(::registerUser)
            }
        }
    }

    override fun initUIWithData(service: Product) {
        // The header is filled only here, once a concrete product is available.
        transitBinding.authHeader.initAuthServiceHeaderView(this@AuthorizationServiceFragment, service)
    }

    override fun styleForParameters(): ContainerParametersStyle = ContainerParametersStyle(1)
}
