/*
 * Runs the purchase flow of one proposal. onCreate gives the view model the modify flag and the
 * product, and the view model's product stream fills the header and creates or updates the
 * parameters child. The child's results update the product and enable the validate button.
 * Validate ends in one of two places: the basket, which closes the screen after notifying the new
 * size, or the cart screen in fast mode. The view model's loading flag and its two error streams
 * drive the progress dialog and the error display.
 */
package group.flowbird.transit.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import lordeno.response.model.Product
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.TransitProfileConfigurationBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.customview.ContainerParametersStyle
import group.flowbird.transit.utils.view.setEnableView
import group.flowbird.transit.viewmodel.TransitProposalViewModel
import group.flowbird.transit.viewmodel.UpdateProductStatus

/**
 * Configuration of a proposal before it is bought (argument "product"): its parameters are filled
 * in a child parameters screen, then the validate button adds it to the basket (notification 205
 * with the basket size), or, without a basket, goes straight to the cart. With "update_price" the
 * price is asked again first; with "modify" the product is one of the basket being changed.
 */
open class TransitProposalFragment(
    override val trackScreenNameResId: Int? = null
) : HeaderAbstractFragment() {

    /**
     * Scoped to this fragment; it keeps the product across view rebuilds.
     */
    private val viewModel: TransitProposalViewModel by viewModels()

    private val proposalBinding: TransitProfileConfigurationBinding
        get() = binding as TransitProfileConfigurationBinding

    /**
     * Subclasses may override this and the request key. The listener in onViewCreated and the
     * child built in showParameters both read getParametersRequestKey, so they always agree.
     */
    open fun getCanonicalName(): String? = TransitProposalFragment::class.java.canonicalName

    open fun getParametersRequestKey(): String =
        TransitProposalFragment::class.java.canonicalName ?: TransitParametersFragment.PARAMETERS_REQUEST_KEY

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        TransitProfileConfigurationBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            viewModel.initModifyState(args.getBoolean("modify"))
            args.getString("product")?.let {
                // A missing "update_price" reads as false, so no new price is asked.
                viewModel.initProduct(Product(it), args.getBoolean("update_price"))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? NoTitleActivity)?.setDefaultToolbar(proposalBinding.toolbar.root)
        initUI()
        childFragmentManager.setFragmentResultListener(getParametersRequestKey(), viewLifecycleOwner) { _, bundle ->
            onParametersResult(bundle)
        }
        observeViewModel()
    }

    private fun initUI() {
        with(proposalBinding) {
            containerParameters.visibility = View.GONE
            titleStep.text = getTranslatedString(R.string.transit_buy_pass_screen_title)
            titleStep.applyTextColor(uiParams.black100)
            descriptionTitle.applyTextColor(uiParams.black100)
            description.applyTextColor(uiParams.black50)
            // The same flag picks the button label: the modify label when true, the general OK
            // otherwise.
            btnValidate.text = getTranslatedString(
                if (arguments?.getBoolean("modify") == true) R.string.transit_cart_modify_button_label
                else R.string.general_ok
            )
            // Disabled until the child reports that the mandatory parameters and conditions are
            // met, through onParametersResult.
            btnValidate.setEnableView(false)
            btnValidate.setOnClickListener { onValidate() }
        }
    }

    private fun observeViewModel() {
        // Each product emission refreshes the header and hands the product to the parameters
        // child.
        viewModel.productItem.observe(viewLifecycleOwner) { data ->
            bindProduct(data.product)
            showParameters(data.product)
        }
        // The view model's loading flag alone shows and hides the progress dialog here; the result
        // observers below also hide it.
        viewModel.isLoadData.observe(viewLifecycleOwner) { loading ->
            if (loading) displayProgressDialog() else hideProgressDialog()
        }
        // Both error streams hide the progress and show the error, leaving the screen open.
        viewModel.getError.observe(viewLifecycleOwner) {
            hideProgressDialog()
            showTransitError(it)
        }
        viewModel.proposalError.observe(viewLifecycleOwner) {
            hideProgressDialog()
            showTransitError(it)
        }
        // The basket size goes out with notification 205 before the screen closes.
        viewModel.addProductToBasketSize.observe(viewLifecycleOwner) { size ->
            hideProgressDialog()
            NotificationCenter.notify(205, size)
            activity?.onBackPressed()
        }
        // After checkout the cart screen opens in fast mode.
        viewModel.checkoutBasket.observe(viewLifecycleOwner) {
            hideProgressDialog()
            screenManager?.goToFragment(
                TransitTicketBuyPassCartFragment::class.java.canonicalName,
                bundleOf("cart_fast" to true)
            )
        }
    }

    private fun bindProduct(product: Product) {
        with(proposalBinding) {
            layoutTicketToBuy.ticketLabel.text = product.label
            // With no large image, the view keeps whatever it showed before.
            product.imageBig?.let { Glide.with(layoutTicketToBuy.ticketImage).load(it).into(layoutTicketToBuy.ticketImage) }
            descriptionTitle.text = product.label
            description.text = product.descriptionSmall
        }
    }

    private fun showParameters(product: Product) {
        // An existing child, found by its tag, is updated in place rather than replaced, so the
        // values typed into it survive a new product emission.
        val current = childFragmentManager.findFragmentByTag(TransitParametersFragment::class.java.canonicalName)
        if (current is TransitParametersFragment) {
            current.setProduct(product)
            return
        }
        // The first time, the child is created in the linear layout with this screen's name and
        // result key.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.linear_layout,
                TransitParametersFragment.newInstance(
                    product,
                    parametersRequestKey = getParametersRequestKey(),
                    canonicalName = getCanonicalName(),
                    style = ContainerParametersStyle(1)
                ),
                TransitParametersFragment::class.java.canonicalName
            ).commit()
    }

    private fun onParametersResult(bundle: Bundle) {
        // A missing status, or one of another type, falls back to NONE before the product is
        // updated.
        bundle.getString("product")?.let { product ->
            val status = bundle.getSerializable(TransitParametersFragment.UPDATE_STATUS) as? UpdateProductStatus
                ?: UpdateProductStatus.NONE
            viewModel.updateProduct(Product(product), status)
        }
        // A null flag leaves the validate button as it was.
        bundle.resultParametersMandatoryAndConditions()?.let { proposalBinding.btnValidate.setEnableView(it) }
    }

    private fun onValidate() {
        // With the basket feature on and "cart_fast" absent, the product goes to the basket, then
        // notification 205 and back. With the feature off or "cart_fast" true, checkout leads to
        // the cart screen.
        if (uiParams.isTransitBasketEnabled && arguments?.getBoolean("cart_fast") != true) {
            viewModel.addProductToBasket()
        } else {
            viewModel.checkout()
        }
    }
}
