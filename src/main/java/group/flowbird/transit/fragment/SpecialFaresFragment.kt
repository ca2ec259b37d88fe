/*
 * Shows a list of products handed in as a string array argument, lets the user pick one, and
 * navigates based on the view model's answer. onCreate passes the arguments to
 * SpecialFaresViewModel, and onViewCreated registers observers tied to the view lifecycle. A tap
 * shows a progress dialog and calls productIsPicked. The view model then emits a product to buy, a
 * product with its service list, or an error, and each observer hides the progress dialog before
 * navigating or showing the error. Going back posts an empty fragment result and pops the back
 * stack.
 */
package group.flowbird.transit.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide

import lordeno.response.model.Product

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.OnBackFragmentPressedActivity
import group.flowbird.mpp.databinding.TransitHeaderRecycleViewBinding
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.fragment.adapter.ProductWrapper
import group.flowbird.transit.utils.authorizationBundleCreator
import group.flowbird.transit.utils.getViewProductBundleForFA
import group.flowbird.transit.utils.hasEditableField
import group.flowbird.transit.utils.validatePrice
import group.flowbird.transit.viewmodel.SpecialFaresViewModel

public class SpecialFaresFragment(
    @StringRes override val trackScreenNameResId: Int? = null
) : AbstractRecyclerViewFragment<ProductWrapper>(),
    OnBackFragmentPressedActivity.OnBackFragmentPressed {

    private val viewModel by viewModels<SpecialFaresViewModel>()
    /**
     * The cast holds only because initViewBinding inflates a TransitHeaderRecycleViewBinding, and
     * it reads the base class binding on each access.
     */
    private val	headerBinding: TransitHeaderRecycleViewBinding get() {return binding as TransitHeaderRecycleViewBinding }

    private fun navigateToTransitProposal(profile: Product?)
    {
        // A null product leaves the user on this screen with no feedback.
        if (profile != null) {
            // The product travels as its JSON string under the "product" key, not as an object.
            screenManager?.goToFragment(
                TransitProposalFragment::class.java.canonicalName,
                bundleOf(
                    "product" to profile.jsonDataAsString
                )
            )
        }
    }

    private fun navigateToAuthorization(pickedProduct: Product, serviceList: List<Product>)
    {
        // The bundle builder gets two callbacks: the first opens AuthorizationServiceFragment with
        // the built bundle and the second ignores its bundle. This class's canonical name is
        // passed along, and onNotification matches the same name for id 203.
        authorizationBundleCreator(
            pickedProduct,
            serviceList,
            SpecialFaresFragment::class.java.canonicalName,
            { bundle: Bundle ->
                screenManager?.goToFragment(
                    AuthorizationServiceFragment::class.java.canonicalName,
                    bundle
                )
            },
            { _: Bundle -> })
    }

    private fun observeError() {
        viewModel.getError.observe(viewLifecycleOwner) {
            hideProgressDialog()
            // The !! throws if the view model emits a null error.
            showTransitError(it!!)
        }
    }

    private fun observeProfiles() {
        viewModel.profileLiveData.observe(viewLifecycleOwner) {
            // Each emission replaces every adapter item, wrapping each Product, and a null list
            // throws.
            adapter.setItems(it!!.map { item -> ProductWrapper(item) })
        }
    }

    private fun observeNextStep() {
        viewModel.proceedBuyingProduct.observe(viewLifecycleOwner) {
            // This hides the progress dialog that onClickAction displayed.
            hideProgressDialog()
            navigateToTransitProposal(it)
        }

        viewModel.proceedServicesAction.observe(viewLifecycleOwner) { pair ->
            hideProgressDialog()
            // A null pair still hides the progress dialog but does not navigate.
            pair?.let { navigateToAuthorization(it.first, it.second) }
        }
    }

    /**
     * The getter builds a new lambda on each read. A position whose wrapper or product is null
     * does nothing, so no progress dialog is left open.
     */
    override val onClickAction: ((Int) -> Unit)? get() = { pos ->
            (adapter.getItemByIndex(pos) as ProductWrapper?)?.product?.let { product ->
                trackEvent(getString(R.string.firebase_analytics_maas_action_view_item),
                    product.getViewProductBundleForFA())
                displayProgressDialog()
                viewModel.productIsPicked(product)
            }
        }

    override val recyclerBGColor: Int
        get() = uiParams.white100

    override fun initViewBinding(
            inflater: LayoutInflater,
            container: ViewGroup?
        ): ViewBinding = TransitHeaderRecycleViewBinding.inflate(layoutInflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, or no "all_profiles" entry, null is passed to setProfiles.
        viewModel.setProfiles( arguments?.getStringArray("all_profiles"))
    }

    override fun onNotification(id: Int, notificationObject: Any?)
    {
        super.onNotification(id, notificationObject)

        when (id) {
            // Id 203 acts only when the object is this class's canonical name, and then reuses the
            // view model's current profile.
            203 -> {
                (notificationObject as? String)?.also {
                    if (it == SpecialFaresFragment::class.java.canonicalName) {
                        navigateToTransitProposal(viewModel.profile)
                    }
                }
            }
            212 ->
            {
                // Id 212 triggers the activity's back handling.
                activity?.onBackPressed()
            }
        }
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
        ) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // Pull-to-refresh is turned off.
        swipeRefresh?.isEnabled = false

        with(headerBinding)
        {
            root.findViewById<TextView>(R.id.title).text =  getTranslatedString(R.string.transit_product_list_select_profile_screen_title)
        }

        // Observers are registered here, not in onCreate, because they need viewLifecycleOwner.
        observeProfiles()
        observeError()
        observeNextStep()
    }

    /**
     * Every row uses the same view type, so onCreateViewHolder always builds a TicketToBuy.
     */
    override fun getItemViewType(position: Int): Int = -1

    override fun onBackFragmentPressed() {
        // The empty bundle is set under "create_new_basket" before the pop, so the result is in
        // place before this fragment leaves.
        setFragmentResult("create_new_basket", Bundle())
        activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * Binds one product row: image, label and price, with colors set once when the holder is
     * created.
     */
    inner class TicketToBuy(view: View) : ViewHolder(view) {
        private val imageView: ImageView = view.findViewById(R.id.ticket_image)
        private val ticketLabel: MTextView = view.findViewById(R.id.ticket_label)
        private val ticketPrice: MTextView = view.findViewById(R.id.ticket_price)

        init {
            ticketLabel.applyTextColor(uiParams.textActionColor)
            ticketPrice.applyTextColor(uiParams.primary100)
        }

        override fun updateUI(position: Int)
        {
            // A negative position, such as a detached holder's, leaves the row unchanged.
            if (position >= 0)
            {
                (adapter.getItemByIndex(position) as ProductWrapper?)?.let { productWrapper ->
                    productWrapper.product?.let { product ->
                        imageView.setBackgroundColor(uiParams.primary100)
                        Glide.with(imageView.context).load(product.imageBig).into(imageView)
                        ticketLabel.text = product.label
                        val formattedPrice = product.formattedPrice.validatePrice(context, product.price, product.currency)
                        // With an editable field the "from" title is prefixed, so "2.50" shows as
                        // that title followed by "2.50". Otherwise only the price shows.
                        ticketPrice.text =
                            if (product.hasEditableField()) StringBuilder(getTranslatedString(R.string.transit_product_list_price_from_title)).append(
                                formattedPrice
                            )
                            else formattedPrice
                    }
                }
            }
        }
    }

    /**
     * Returning null means the rows get no item decoration.
     */
    override fun getItemDecoration(context: Context): RecyclerItemDecoration? = null

    /**
     * @return Identifier ressource
     */

    override fun onCreateViewHolder(  parent: ViewGroup, viewType: Int): TicketToBuy  = TicketToBuy(LayoutInflater.from(parent.context).inflate(R.layout.ticket_to_buy, parent, false))
}
