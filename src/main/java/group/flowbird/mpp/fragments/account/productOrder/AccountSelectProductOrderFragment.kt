/*
 * Shows the customer's product orders as a list split into digital and physical sections, and
 * opens the order volume screen when a row is tapped. onViewCreated sets up the toolbar and
 * branding, registers the observer, then requests the list with a progress dialog shown. Each
 * result is sorted, given header rows and handed to the adapter, and the dialog is then hidden.
 * Headers and products are both ProductOrderModel instances, told apart by productOrderType, which
 * drives getItemViewType and onCreateViewHolder. Cart notifications enable or disable the toolbar
 * cart action.
 */
package group.flowbird.mpp.fragments.account.productOrder

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.databinding.AccountSelectProductOrderFragmentBinding
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.model.productOrder.ArticlesProductOrder
import group.flowbird.mpp.model.productOrder.ProductOrderClass
import group.flowbird.mpp.model.productOrder.ProductOrderModel
import group.flowbird.mpp.model.productOrder.ProductOrderType
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.viewModel.product_order.ProductOrderListViewModel
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.AccountSelectProductOrderFragmentSetter

class AccountSelectProductOrderFragment : AbstractRecyclerViewFragment<Any>() {
    override val headerStringResId: Int =
        R.string.my_account_product_order_section_select_product_screen_title_text

    /**
     * Styles the header text once when the holder is created; updateUI only copies the model's
     * name, so any item that is not a ProductOrderModel leaves the previous text in place.
     */
    private inner class HeaderViewHolder(view: View) : ViewHolder(view) {
        private val headerTextView: TextView = view.findViewById(R.id.headerTextView)

        init {
            headerTextView.applyTextColor(uiParams.black50)
            headerTextView.setTypeface(null, Typeface.NORMAL)
            // COMPLEX_UNIT_PX is used because getDimension already returns a value converted to
            // pixels for the screen density.
            headerTextView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                headerTextView.resources.getDimension(R.dimen.middleText)
            )
        }

        override fun updateUI(position: Int) {
            val item = adapter.getItem(position)
            if (item is ProductOrderModel) {
                headerTextView.text = item.name
            }
        }
    }

    private inner class SelectProductOrderViewHolder(view: View) : ViewHolder(view) {
        private val icLeftView: ImageView? = view.findViewById(R.id.icLeft)
        private val titleView: TextView = view.findViewById(R.id.tvTitle)
        private val subtitleView: TextView = view.findViewById(R.id.tvSubTitle)

        init {
            titleView.applyTextColor(uiParams.textBlackColor)
            subtitleView.applyTextColor(uiParams.textAccentColor)
        }

        override fun updateUI(position: Int) {
            val item = adapter.getItem(position)
            if (item is ProductOrderModel) {
                titleView.text = item.name

                // Parking eligibility rows read as the translated label, a space and the amount;
                // every other class shows the formatted amount alone.
                subtitleView.text = when (item.productOrderClass) {
                    ProductOrderClass.PARKING_ELIGIBILITY ->
                        getTranslatedString(R.string.general_parking_from_label) + " " + item.formattedAmount()
                    else -> item.formattedAmount()

                }

                bindIcon(item)
            }
        }

        private fun bindIcon (item: ProductOrderModel) {
            // The when is a statement with no else, so a class not matched here leaves the image
            // view as it was.
            when (item.productOrderClass) {
                ProductOrderClass.PARKING_ELIGIBILITY -> {
                    icLeftView.setIconDrawable(this@AccountSelectProductOrderFragment, R.drawable.ic_product_order_parking_eligibility_72)
                }
                ProductOrderClass.PASS -> {
                    icLeftView.setIconDrawable(this@AccountSelectProductOrderFragment, R.drawable.ic_product_order_pass_72)
                }
                ProductOrderClass.STICKER -> {
                    icLeftView.setIconDrawable(this@AccountSelectProductOrderFragment, R.drawable.ic_product_order_sticker_72)
                }
                ProductOrderClass.USER -> {
                    icLeftView.setIconDrawable(this@AccountSelectProductOrderFragment, R.drawable.ic_product_order_user_72)
                }
            }
        }

        /**
         * The drawable is loaded through the fragment's view context. If the fragment has no view,
         * null is set and the image is cleared. If the layout has no icLeft view, the nullable
         * receiver makes the call do nothing.
         */
        private fun ImageView?.setIconDrawable(fragment: AccountSelectProductOrderFragment, drawableRes: Int) {
            try {
                this?.setImageDrawable(fragment.view?.context?.let { AppCompatResources.getDrawable(it, drawableRes) })
            } catch (e: Resources.NotFoundException) {
                // a missing drawable leaves the icon as it is
            }
        }
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return AccountSelectProductOrderFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * The cast relies on binding holding the object returned by initViewBinding.
     */
    private val fragmentBinding: AccountSelectProductOrderFragmentBinding
        get() = binding as AccountSelectProductOrderFragmentBinding


    /**
     * Puts the tapped model into a bundle under this key and asks screenManager to open
     * SelectOrderVolumeFragment. The false argument is passed through as given.
     */
    override val onClickAction: (Int) -> Unit = { position ->
        val productOrderModelOnClick = adapter.getItem(position) as ProductOrderModel?
        productOrderModelOnClick?.run {
            val className = SelectOrderVolumeFragment::class.java.canonicalName
            val bundle = Bundle()
            bundle.putParcelable("com.parkeon-mpp.androidapp.datatoload", this)
            screenManager?.goToFragment(className, bundle, false)
        }
    }

    private val productOrderViewModel: ProductOrderListViewModel by viewModels { viewModelFactory }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Only TYPE_ITEM gets the product row layout; every other type value, header included,
        // gets the header layout.
        return if (viewType == ProductOrderType.TYPE_ITEM.value)
            SelectProductOrderViewHolder(parent.inflateView(R.layout.select_product_order_item_view))
        else
            HeaderViewHolder(parent.inflateView(R.layout.header))
    }


    /**
     * Items that are not ProductOrderModel report TYPE_ITEM, so they get a product holder whose
     * updateUI ignores them.
     */
    override fun getItemViewType(position: Int): Int {
        return adapter.run {
            if (getItem(position) is ProductOrderModel) (getItem(position) as ProductOrderModel).productOrderType.value else ProductOrderType.TYPE_ITEM.value
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        (activity as? AuthenticatedActivity)?.setDefaultToolbar(fragmentBinding.toolbar.root)

        // Runs after super.onViewCreated so that binding and uiParams are ready to use.
        AccountSelectProductOrderFragmentSetter().setParams(binding, uiParams)

        //init view model listener
        initViewModel()
        // loading product order list
        loadProductOrders()
    }

    private fun initViewModel() {
        // Bound to viewLifecycleOwner, so results stop arriving once the view is destroyed. It is
        // registered before loadProductOrders, so the response of that request reaches
        // handleProductOrderResult.
        productOrderViewModel.productOrderList.observe(viewLifecycleOwner) {
            handleProductOrderResult(it)
        }
    }

    private fun loadProductOrders() {
        // With no attached activity nothing is requested and no progress dialog is shown. With no
        // current customer the language is sent as an empty string.
        val currentActivity = activity ?: return
        val language = repository.accountRepository.getCurrentCustomer()?.getLanguage(currentActivity) ?: ""
        displayProgressDialog()
        productOrderViewModel.getProductOrderList(language)
    }

    /**
     * A Success with null data leaves the adapter unchanged. hideProgressDialog runs after the
     * when whatever the branch, balancing the dialog opened in loadProductOrders.
     */
    private fun handleProductOrderResult(result: HttpResult<*>) {
        when (result) {
            is HttpResult.Success -> {
                (result.data as ArticlesProductOrder?)
                    ?.let {
                        sortedAndAddHeaderForProductOrderList(it.articles).run {
                            adapter.setItems(this)
                        }
                    }
            }
            is HttpResult.Error -> {
                onUnSuccessResponse(result.parkeonApiError)
            }
        }
        hideProgressDialog()
    }


    private fun ViewGroup.inflateView(@LayoutRes layoutId: Int): View {
        return LayoutInflater.from(context)
            .inflate(layoutId, this, false)
    }


    /**
     * A cart update refreshes the cart action's state; an order history update leaves this screen
     * through the activity's back handling.
     */
    override fun onNotification(id: Int, obj: Any?) {
        super.onNotification(id, obj)
        when (id) {
            NotificationCenter.ON_CART_LIST_UPDATED -> updateCartMenuItem()
            NotificationCenter.ON_ORDER_CART_HISTORY_UPDATED -> activity?.onBackPressed()
        }
    }

    // -------------------------------------------------- Private methods --------------------------------------------------------

    override fun getItemDecoration(context: Context): RecyclerItemDecoration? {
        // Returning null gives the list no item decoration.
        return null
    }


    private fun updateCartMenuItem() {
        fragmentBinding.toolbar.root.menu?.run {
            val menuItemCart = findItem(R.id.action_cart)
            menuItemCart?.run {
                // A cart with at least one article enables the action at full icon alpha, 255. A
                // missing cart or an empty article list disables it, and the icon alpha drops to
                // 127, about half opaque.
                if (!repository.accountRepository.currentCart?.articles.isNullOrEmpty()) {
                    isEnabled = true
                    icon?.alpha = 255
                } else {
                    isEnabled = false
                    icon?.alpha = 127

                }
            }
        }
    }

    /**
     * Sorts by category value with sortedBy, which keeps the server order within each category,
     * then inserts header rows. Example: sorted [D1, D2, P1] gets the digital header at 0, giving
     * [Hd, D1, D2, P1]; the first physical index is then 3, giving [Hd, D1, D2, Hp, P1]. The
     * digital header always goes to index 0, so it sits directly above the digital rows only when
     * their category value sorts first. A null or empty input returns an empty list with no
     * headers.
     */
    private fun sortedAndAddHeaderForProductOrderList(productOrderList: List<ProductOrderModel>?): MutableList<ProductOrderModel> {
        val resultProductOrderList = mutableListOf<ProductOrderModel>()
        productOrderList?.run {
            this.sortedBy { it.productOrderCategory.value }.run {
                resultProductOrderList.addAll(this)
            }
        }

        //add header for Digital products if any exist
        if (resultProductOrderList.any { it.productOrderCategory == ProductOrderModel.ProductOrderCategory.DIGITAL }) {
            ProductOrderModel(
                getTranslatedString(R.string.my_account_product_order_section_select_product_screen_digital_products_title_text)
            ).apply {
                productOrderType = ProductOrderType.TYPE_HEADER
            }.run {
                resultProductOrderList.add(0, this)
            }
        }
        //add header for Physical Products if any exist
        val indexPhysicalFirst =
            resultProductOrderList.indexOfFirst { it.productOrderCategory == ProductOrderModel.ProductOrderCategory.PHYSICAL }
        // The physical index is taken after the digital header was inserted, so it already counts
        // that row. The header model is built either way but is added only when a physical product
        // exists.
        ProductOrderModel(
            getTranslatedString(R.string.my_account_product_order_section_select_product_screen_physical_products_title_text)
        ).apply {
            productOrderType = ProductOrderType.TYPE_HEADER
        }.run {
            if (indexPhysicalFirst >= 0) {
                resultProductOrderList.add(indexPhysicalFirst, this)
            }
        }


        return resultProductOrderList
    }

}
