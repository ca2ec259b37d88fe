/*
 * Shows a service's image, name and description from the "product" argument. The product is given
 * to the view model in onCreate, and the view observes it in onViewCreated, so a rebuilt view is
 * filled again from the value the view model already holds.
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
import group.flowbird.mpp.databinding.TransitParkingServiceFragmentBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.utils.ApplicationUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.viewmodel.ParkingAccountDetailsViewModel

/**
 * Information screen of a parking service of the services list (argument "product"): its image,
 * name and description.
 */
class ParkingAccountDetailsFragment(
    override val trackScreenNameResId: Int? = null
) : HeaderAbstractFragment() {

    /**
     * Scoped to this fragment, so the product outlives view rebuilds.
     */
    private val viewModel: ParkingAccountDetailsViewModel by viewModels()

    private val parkingBinding: TransitParkingServiceFragmentBinding
        get() = binding as TransitParkingServiceFragmentBinding

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        TransitParkingServiceFragmentBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a "product" argument the view model is not given a product here.
        arguments?.getString("product")?.let { viewModel.setProduct(Product(it)) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The text colours are applied on every emission, together with the texts.
        viewModel.productLiveData.observe(viewLifecycleOwner) { product ->
            with(parkingBinding.transitLoginHeaderService) {
                transitThirdPartyLabel.applyTextColor(uiParams.black100)
                transitThirdPartyDescription.applyTextColor(uiParams.black50)
                transitThirdPartyLabel.text = product.label
                // The large description is shown as formatted HTML when present; otherwise the
                // small one is shown as it is.
                transitThirdPartyDescription.text =
                    product.descriptionBig?.let { ApplicationUtils.formatHtmlString(it) } ?: product.descriptionSmall
                // With no large image, nothing is loaded and the view keeps its current image.
                product.imageBig?.let { Glide.with(transitThirdPartyImage).load(it).fitCenter().into(transitThirdPartyImage) }
            }
        }
    }
}
