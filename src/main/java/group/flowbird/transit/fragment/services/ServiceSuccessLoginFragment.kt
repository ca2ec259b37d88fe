/*
 * Shows the logged-in account of a service. onCreate hands the product to the view model.
 * onViewCreated styles the OK button, fills the image and description from the product, and asks
 * for the profile, whose name and email fill the card. Errors from the profile request are shown
 * without closing the screen.
 */
package group.flowbird.transit.fragment.services

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import lordeno.response.model.Product
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.TransitServiceSuccessLoginBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.viewmodel.ServiceSuccessLoginViewModel

/**
 * Shown once the user has logged in to a third-party service (argument "product"): the account
 * the service knows (name and email), and an OK button that closes the screen.
 */
class ServiceSuccessLoginFragment(
    override val trackScreenNameResId: Int? = null
) : HeaderAbstractFragment() {

    private val viewModel: ServiceSuccessLoginViewModel by viewModels()

    private val successBinding: TransitServiceSuccessLoginBinding
        get() = binding as TransitServiceSuccessLoginBinding

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        TransitServiceSuccessLoginBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a "product" argument, no service is passed to the view model here.
        arguments?.getString("product")?.let { viewModel.proceedAuthorizationService(Product(it)) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? NoTitleActivity)?.setDefaultToolbar(successBinding.toolbar.root)
        with(successBinding) {
            transitThirdPartyDescription.applyTextColor(uiParams.black100)
            transitThirdPartyOkButton.text = getTranslatedString(R.string.general_ok)
            transitThirdPartyOkButton.applyMainThemeButtonBackground(uiParams)
            // OK just goes back.
            transitThirdPartyOkButton.setOnClickListener { activity?.onBackPressed() }
        }
        // With no large image the image view keeps what it had; the description is set either way.
        viewModel.productLiveData.observe(viewLifecycleOwner) { service ->
            successBinding.transitThirdPartyDescription.text = service.descriptionSmall
            service.imageBig?.let {
                Glide.with(successBinding.transitThirdPartyImage).load(it).fitCenter()
                    .into(successBinding.transitThirdPartyImage)
            }
        }
        viewModel.shortInfoLiveData.observe(viewLifecycleOwner) { info ->
            with(successBinding.cardViewSuccess) {
                // Null names are left out: first name A with no last name gives "A", and both null
                // give an empty text.
                transitServiceInfoName.text = listOfNotNull(info.firstName, info.lastName).joinToString(" ")
                transitServiceInfoEmail.text = info.email
            }
        }
        // Errors are shown over the screen; the OK button still closes it.
        viewModel.getError.observe(viewLifecycleOwner) { showTransitError(it) }
        // Asked after the observers are set up, and again each time the view is rebuilt.
        viewModel.getProfile()
    }
}
