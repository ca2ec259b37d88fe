/*
 * Reuses the purchase-category flow to re-buy an expired product without ever showing the category
 * list. The view starts hidden and a progress dialog shows until products are retrieved.
 * `model.buyAgainProduct` then runs with the `ExpiredProduct` from the arguments, and the result
 * arrives on `productBuyAgainLiveData`. A result with a product is picked through the model.
 * Otherwise a bottom-navigation notification opens the buy-pass tab at the product's category.
 */
package group.flowbird.transit.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf

import lordeno.response.model.Product

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.transit.model.ExpiredProduct

@StabilityInferred(parameters = 1)
class BuyAgainFragment : PurchaseCategoryFragment() {

    companion object {
        /**
         * Argument key whose value must be a serialized `ExpiredProduct`; `productsAreRetrieved`
         * casts it without a null check.
         */
        const val EXPIRED_PRODUCT = "expired_product"
    }

    override fun initializedFeatures() {
        model.checkCreateBasketFeature(uiParams.isTransitBasketEnabled)
    }

    override fun needToCreateBasketCallback() {
        activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * Kept hidden so the inherited category list never flashes while the expired product is being
     * resolved.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return super.onCreateView(inflater, container, savedInstanceState).apply {
            visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        displayProgressDialog()
        // The elvis fallback fires only when `product` is null. For example, `ProductToBuy(null,
        // "X")` opens `buy_pass` with category "X", and a null emission opens it with a null
        // category.
        model.productBuyAgainLiveData.observe(viewLifecycleOwner) { productToBuy ->
            // Without a product to pick, open the product's category instead
            productToBuy?.product.let { customTicketToBuy ->
                customTicketToBuy?.let { model.productIsPicked(it) }
            } ?: NotificationCenter.notify(NotificationCenter.ON_SELECT_BOTTOM_NAV, NoTitleActivity.BottomNavData(
                R.id.buy_pass,
                bundleOf("open_category" to OpenCategoryData(category = productToBuy?.category))
            ))
        }
    }

    override fun openConfigurationScreen(product: Product) {
        // Sends `update_price` true and names this fragment as `canonical_name` so the proposal
        // screen knows its caller.
        screenManager?.goToFragment(
            TransitProposalFragment::class.java.canonicalName,
            bundleOf(
                "product" to product.jsonDataAsString,
                "update_price" to true,
                "canonical_name" to BuyAgainFragment::class.java.canonicalName
            )
        )
    }

    override fun productsAreRetrieved(products: List<Product>) {
        hideProgressDialog()
        // The non-null cast throws if the fragment was created without `EXPIRED_PRODUCT`.
        model.buyAgainProduct(arguments?.getSerializable(EXPIRED_PRODUCT) as ExpiredProduct)
    }

    /**
     * A null `product` selects the open-category fallback.
     */
    data class ProductToBuy(val product: Product?, val category: String?)
}
