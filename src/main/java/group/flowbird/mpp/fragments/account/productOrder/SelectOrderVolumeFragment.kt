/*
 * Lets a signed-in user choose how many units of one product to order and writes that quantity
 * into the server-side cart. The product comes from the fragment arguments when the view is
 * created. The quantity starts at 1 and changes through plus and minus buttons, which redraw the
 * count and the total price. Add-to-cart and check-out both go through loadCart, which stores a
 * completion callback and then either creates an empty cart first or updates the existing cart
 * through the view model; the view model's results arrive in the two handle methods. The cart
 * toolbar icon follows the repository's current cart and refreshes on cart-updated notifications.
 */
package group.flowbird.mpp.fragments.account.productOrder

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.databinding.SelectOrderVolumeFragmentBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.model.productOrder.Cart
import group.flowbird.mpp.model.productOrder.ProductOrderModel
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.viewModel.product_order.UpdateCartArticlesViewModel
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.SelectOrderVolumeFragmentSetter

class SelectOrderVolumeFragment : HeaderAbstractFragment() {

    private var product: ProductOrderModel? = null
    private val headerStringRes = R.string.my_account_product_order_section_select_order_volume_title_text
    /**
     * Units chosen by the user; onDecrementClick never lowers it below 1, and syncCart sends it as
     * a string.
     */
    private var quantity = 1

    /**
     * Replaced by loadCart before each request and run only after a successful cart update, so if
     * two requests overlap, both results run the callback stored last.
     */
    private var onSuccessCallback: () -> Unit = {}

    override val headerStringResId: Int get() = headerStringRes

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return SelectOrderVolumeFragmentBinding.inflate(inflater, container, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing after the super call leaves only the cart menu's items, so no entries are
        // duplicated or left over.
        menu.clear()
        inflater.inflate(R.menu.cart_menu, menu)
        updateCartMenuItem()
    }

    override fun onNotification(id: Int, `object`: Any?) {
        super.onNotification(id, `object`)
        when (id) {
            NotificationCenter.ON_CART_LIST_UPDATED -> updateCartMenuItem()
            // A change to the order history is treated as the end of this flow, so the screen
            // closes itself.
            NotificationCenter.ON_ORDER_CART_HISTORY_UPDATED -> activity?.onBackPressed()
            else -> {}
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            item.itemId == R.id.action_cart -> {
                screenManager?.goToFragment(AccountProductOrderCartFragment::class.java.canonicalName, null, false)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun loadCart(onSuccess: () -> Unit) {
        onSuccessCallback = onSuccess
        val cart = repository.accountRepository.currentCart
        // With no cart yet, one is created first, and handleEmptyCartResult then continues into
        // syncCart with the new cart.
        if(cart == null) {
            createEmptyCart()
        } else {
            syncCart(cart)
        }
    }
    private fun updateCartMenuItem() {
        val cartItem = typedBinding.toolbar.root.menu?.findItem(R.id.action_cart)
        if(cartItem != null) {
            val cart = repository.accountRepository.currentCart
            // The icon is enabled only when the cart has at least one article; otherwise it is
            // disabled and drawn at alpha 127 of 255, about half opacity.
            if (cart != null && !cart.articles.isNullOrEmpty()) {
                cartItem.setEnabled(true)
                cartItem.icon?.alpha = 255
            } else {
                cartItem.setEnabled(false)
                cartItem.icon?.alpha = 127
            }
        }
    }

    private fun showDescriptionPopup() {
        val content = activity?.let {
            group.flowbird.mpp.views.Popup(it, uiParams).apply {
                setMessage(product?.description)
                setPositiveButton(R.string.general_ok) { dialog: DialogInterface, id: Int -> onPopupOkClick(dialog, id) }
            }
        }
        content?.show()
    }

    private fun onPopupOkClick(dialog: DialogInterface, id: Int) {
        // nothing to do
    }

    private val viewModel: UpdateCartArticlesViewModel by viewModels { viewModelFactory }

    private fun syncCart(cart: Cart) {
        // Without a product from the arguments, nothing is sent and no progress dialog is opened.
        val product = product ?: return
        displayProgressDialog()

        // The cart line carries only the product reference and the chosen quantity, for example
        // "3" after two taps on plus.
        val cartArticle = ProductOrderModel(product.reference,quantity.toString())
        // The cart picks the update action from the product reference, and a null reference is
        // passed as an empty string.
        val updateAction = cart.getUpdateAction(product.reference ?: "")

        viewModel.updateCartArticles(cart.id,cartArticle,updateAction)
    }

    private fun refreshQuantityViews() {
        val product = product ?: return
        val binding = typedBinding
        binding.tvNumberOfProduct.text = quantity.toString()
        binding.tvTotalPrice.text = product.formattedAmount(quantity)
        // At quantity 1 the minus button is disabled and dimmed, matching the lower bound kept in
        // onDecrementClick; at 2 or more it is active again.
        if(quantity > 1) {
            binding.fabMinusAction.apply {
                isEnabled = true
                alpha = 1.0f
            }
        } else { // quantity <= 1
            binding.fabMinusAction.apply {
                alpha = 0.5f
                isEnabled = false
            }
        }
    }

    private fun initViewModel() {
        // The observers are bound to the view lifecycle, so results that arrive after the view is
        // destroyed are not delivered to these handlers.
        viewModel.createEmptyCartResult.observe(viewLifecycleOwner, ::handleEmptyCartResult)
        viewModel.updateCartResult.observe(viewLifecycleOwner, ::handleUpdateCartResult)
    }

    private fun initViews() {
        val product = product ?: return
        val binding = typedBinding
        binding.nameDetailField.setText(product.name)
        binding.nameDetailField.rightImageView.setOnClickListener(::onDescriptionClick)
        binding.priceDetailField.setActionInclude(R.layout.action_unit_price)
        binding.priceDetailField.findViewById<TextView>(R.id.tv_action)?.apply {
            applyTextColor(this, uiParams.textBlackColor)
            text = product.formattedAmount()
        }
        refreshQuantityViews()
        binding.fabAddAction.setOnClickListener(::onIncrementClick)
        binding.fabMinusAction.setOnClickListener(::onDecrementClick)
        binding.addToCardButton.setOnClickListener(::onAddToCartClick)
        binding.checkOutButton.setOnClickListener(::onCheckOutClick)
    }

    private fun createEmptyCart() {
        displayProgressDialog()
        viewModel.createEmptyCartList()
    }
    private fun handleEmptyCartResult(result: HttpResult<*>) {
        when (result) {
            is HttpResult.Success -> {
                // A success whose data is not a Cart stores and syncs nothing, but the progress
                // dialog is still hidden below.
                val cart = result.data as? Cart
                cart?.let {
                    repository.accountRepository.setCurrentCart(cart)
                    updateCartMenuItem()
                    // A new cart is stored and the menu refreshed before syncing, so the cart icon
                    // already reflects it.
                    syncCart(cart)
                }
            }
            is HttpResult.Error -> {
                super.onUnSuccessResponse(result.parkeonApiError)
            }
        }
        // Runs on success and on error alike, so the dialog opened by createEmptyCart is always
        // closed.
        hideProgressDialog()
    }

    private fun handleUpdateCartResult(result: HttpResult<*>) {
        when (result) {
            is HttpResult.Success -> {
                val cart = result.data as? Cart
                cart?.let {
                    // The returned cart replaces the repository's current cart, which
                    // updateCartMenuItem reads.
                    repository.accountRepository.setCurrentCart(cart)
                }
                // The success banner receives the stored callback as its trailing lambda.
                IosStyleSnackBar.showSnackBar(
                    activity,
                    R.id.snackbarContainer,
                    uiParams,
                    getTranslatedString(R.string.my_account_product_order_section_select_order_volume_screen_produsts_added_to_cart_success_banner_text)
                ) {
                    onSuccessCallback()
                }
            }
            is HttpResult.Error -> {
                super.onUnSuccessResponse(result.parkeonApiError)
            }
        }
        hideProgressDialog()
    }

    private fun onDescriptionClick(view: View) {
        showDescriptionPopup()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onIncrementClick(view: View) {
        // There is no upper bound here; each tap adds one and refreshes the count and the total
        // price.
        quantity += 1
        refreshQuantityViews()
    }
    @Suppress("UNUSED_PARAMETER")
    private fun onDecrementClick(view: View) {
        if(quantity > 1) {
            quantity -= 1
        }
        refreshQuantityViews()
    }
    @Suppress("UNUSED_PARAMETER")
    private fun onAddToCartClick(view: View) {
        loadCart {
            // Announces the cart change so listeners, including this fragment's cart icon, refresh
            // before the screen closes.
            NotificationCenter.notify(NotificationCenter.ON_CART_LIST_UPDATED, null)
            activity?.onBackPressed()
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onCheckOutClick(view: View) {
        loadCart {
            NotificationCenter.notify(NotificationCenter.ON_CART_LIST_UPDATED, null)
            activity?.onBackPressed()
            // Check-out differs from add-to-cart only in opening the cart screen after leaving
            // this one.
            screenManager?.goToFragment(AccountProductOrderCartFragment::class.java.canonicalName, null, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AuthenticatedActivity)?.setDefaultToolbar(typedBinding.toolbar.root)
        SelectOrderVolumeFragmentSetter().setParams(typedBinding, uiParams)

        // The product is read from the arguments before initViews, which returns early if the
        // product is missing and leaves the fields and buttons unset.
        product = arguments?.getParcelable("com.parkeon-mpp.androidapp.datatoload")
        setHasOptionsMenu(true)
        initViews()
        // The view model observers need viewLifecycleOwner, which is available once onViewCreated
        // is running.
        initViewModel()
    }

    /**
     * Casts the base class binding to the type created by initViewBinding, and is valid only while
     * the view exists.
     */
    private val typedBinding: SelectOrderVolumeFragmentBinding
        get() = binding as SelectOrderVolumeFragmentBinding
}
