/*
 * Shows the account's product order history as a paged list grouped by date, on top of
 * BaseHistoryListFragment, with a cart button in the toolbar and a button to start a new order. On
 * view creation it styles the toolbar and add button and enables ordering only for a completed,
 * verified account. It then observes CartListViewModel and asks it to load carts. Each successful
 * result stores the last cart in the account repository and refreshes the cart menu item. Cart and
 * order-history notifications re-run these steps, while the section callback and view holder read
 * rows from pagingAdapter to draw date headers, totals and article lines.
 */
package group.flowbird.mpp.fragments.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.fragments.account.productOrder.AccountProductOrderCartFragment
import group.flowbird.mpp.fragments.account.productOrder.AccountSelectProductOrderFragment
import group.flowbird.mpp.fragments.base_recycler.AbstractPagingRecyclerFragment
import group.flowbird.mpp.fragments.tickets.history.BaseHistoryListFragment
import group.flowbird.mpp.fragments.tickets.history.HistoryItemDecoration
import group.flowbird.mpp.fragments.tickets.history.HistoryTicketSearchObject
import group.flowbird.mpp.model.history.model.HistoryJson
import group.flowbird.mpp.model.productOrder.Cart
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.getMediumDate
import group.flowbird.mpp.viewModel.product_order.CartListViewModel
import group.flowbird.mpp.views.HistoryProductOrderItemView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnFloatingActionButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

/**
 * Order-history screen that reuses the ticket history list machinery and supplies its own section
 * logic, empty text, row layout and view holder.
 */
class ProductOrderListFragment : BaseHistoryListFragment() {

    // MARK: - VARIABLES
    private val viewModel by viewModels<CartListViewModel> { viewModelFactory }
    private val headerTitleResId
        get() = R.string.my_account_order_history_screen_title_text

    /**
     * Decides where date headers go: a row starts a section when it is first or when its
     * medium-formatted start date differs from the previous row's. For example, rows dated A, A, B
     * start sections at positions 0 and 2.
     */
    private var sessionCallback: HistoryItemDecoration.SectionCallback = object : HistoryItemDecoration.SectionCallback {
        override fun isSection(position: Int): Boolean {
            // Formatting dates needs requireContext, so a detached fragment reports no section at
            // all.
            val activity = activity ?: return false
            // Network state rows never start a section, even at position 0.
            if (isNeworkSection(position)) return false
            if (position == 0) return true

            if (position < pagingAdapter.itemCount && position > 0) {
                val firstTicket = pagingAdapter.getItemByPosition(position - 1) as HistoryJson?
                val ticket = pagingAdapter.getItemByPosition(position) as HistoryJson?
                val ticketDate = ticket?.getStartDateTime()?.let { it.getMediumDate(context = requireContext()) }
                val firstTicketDate = firstTicket?.getStartDateTime()?.let { it.getMediumDate(context = requireContext()) }

                // A missing previous item also starts a new section.
                return firstTicket == null || firstTicketDate != ticketDate
            }
            return false
        }

        // Builds a "Total: amount" label from the translated string of the hosting MainActivity
        // and ParkeonUtils' amount formatting, using the row's amount and currency.
        override fun getSectionTotalFaresHeader(position: Int): String {
            val activity = activity ?: return ""
            if (position < pagingAdapter.itemCount && position >= 0) {
                // Out-of-range positions and network state rows get an empty string instead.
                if (pagingAdapter.getItemViewType(position) != R.layout.network_state_item) {
                    val ticket = pagingAdapter.getItemByPosition(position) as HistoryJson?
                    val label = "${(context as MainActivity).getTranslatedString(R.string.my_sessions_booking_details_total_label)}: ${ParkeonUtils.getFreeOrAmountLabel(
                        activity,
                        ticket?.amount,
                        ticket?.currency
                    )}"
                    return label
                }
                return ""
            }
            return ""
        }

        // The header text is the row's start date in medium format, or empty when the row has no
        // date.
        override fun getSectionHeader(position: Int): String {
            val activity = activity ?: return ""
            if (position < pagingAdapter.itemCount && position >= 0) {
                if (pagingAdapter.getItemViewType(position) != R.layout.network_state_item) {
                    val ticket = pagingAdapter.getItemByPosition(position) as HistoryJson?
                    return ticket?.getStartDateTime()?.let { it.getMediumDate(context = requireContext()) } ?: ""
                }
                return ""
            }
            return ""
        }
        override fun isNeworkSection(position: Int): Boolean {
            return pagingAdapter.getItemViewType(position) == R.layout.network_state_item
        }
    }

    /**
     * Kept as one instance so initViewModel registers the same observer every time.
     */
    private val cartObserver = Observer<HttpResult<*>> {
        onCartResult(it)
    }

    // MARK: - GETTERS AND SETTERS

    override var sessionCallBack: HistoryItemDecoration.SectionCallback
        get() = sessionCallback
        set(value) { sessionCallback = value }

    override val headerStringResId: Int get() = headerTitleResId
    /**
     * Text shown when the order history is empty.
     */
    override val noResultTextId: Int get() {
        return R.string.my_account_empty_product_order_history_screen_purchase_suggestion_title_text
    }

    // MARK: - LIFE CYCLE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the shared search object's flag so history loading targets orders; nothing in this
        // fragment resets it.
        HistoryTicketSearchObject.isFilterForOrderHistory = true
        // Without this, onCreateOptionsMenu would not be called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears items added by other menu owners or earlier inflations so only the cart menu
        // remains.
        menu.clear()
        inflater.inflate(R.menu.cart_menu, menu)

        // Get cart item from menu
        val cartItem = menu.findItem(R.id.action_cart)

        cartItem?.let {
            it.icon?.let { icon ->
                icon.applyTintColorOnDrawable(
                    uiParams.navBarActionColor
                )
            }
            // Show cart button state depending on current cart
            val cartIsEmpty = repository.accountRepository.getCurrentCart()?.articles.isNullOrEmpty()
            it.isEnabled = !cartIsEmpty
            // An empty or missing cart dims the icon to about half opacity (127 of 255) and
            // disables the item; updateCartMenuItem applies the same rule later.
            it.icon?.alpha = if (cartIsEmpty) {
                127
            } else {
                255
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All toolbar, button and banner setup is skipped when the binding is not available.
        parkingsBinding?.let { binding ->
            // Setting toolbar
            val toolbar = binding.toolbar.root
            (activity as? AuthenticatedActivity)?.setDefaultToolbar(
                toolbar
            )
            toolbar.visibility = View.VISIBLE

            binding.llPlaceholder.setBackgroundColorForView(uiParams.mainBGColor)
            binding.fabAddAction.applyColorOnFloatingActionButton(uiParams.primary100,
                uiParams.primaryButton100)
            binding.fabAddAction.visibility = View.VISIBLE
            binding.fabAddAction.setOnClickListener {
                openProductOrderSelection(it)
            }

            // True only when setup is complete and both email and phone are "verified". The value
            // is null when there is no customer or person, which disables the add button but keeps
            // the banner hidden, since only false shows it.
            val accountCompletion = repository.accountRepository.getCurrentCustomer()?.person?.let { person ->
                person.accountCompletion?.isAccountSetupCompleted() == true &&
                        person.emailStatus == "verified" &&
                        person.telephoneStatus == "verified"
            }

            // Enable/disable addAction fab
            binding.fabAddAction.isEnabled = accountCompletion == true

            // Show/Hide account not completed info
            binding.accountNotCompletedBannerView.root.visibility =
                if (accountCompletion == false) View.VISIBLE
                else View.GONE

            // Set text
            binding.accountNotCompletedBannerView.invoiceBannerSettingsBody.text =
                getTranslatedString(R.string.my_account_empty_product_order_history_screen_account_incomplete_error_message)

        }

        // The observer is attached before the load starts, so this load's result reaches
        // onCartResult and hides the progress dialog opened by refreshCartList.
        initViewModel()
        refreshCartList()
    }

    // MARK: - SURCHARGE METHODS
    override fun onNotification(id: Int, `object`: Any?) {
        super.onNotification(id, `object`)
        when (id) {
            // Only the cart button changes here; the list is not reloaded.
            NotificationCenter.ON_CART_LIST_UPDATED ->
                // Update cart button state
                updateCartMenuItem()
            // Reloads both the paged history and the carts, so the list and the cart button stay
            // consistent.
            NotificationCenter.ON_ORDER_CART_HISTORY_UPDATED -> {
                // Let's update the cart List and refresh data accordingly
                refreshData.invoke()
                refreshCartList()
            }
        }
    }

    /**
     * Every row uses the same layout, and this id is the viewType that onCreateViewHolder
     * inflates.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.order_history_element
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_cart -> {
                // Navigate to cart screen
                screenManager?.goToFragment(
                    AccountProductOrderCartFragment::class.java.canonicalName,
                    null,
                    false,
                )
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
    /**
     * The view type is itself a layout id, so it is inflated directly.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbstractPagingRecyclerFragment<HistoryJson>.ViewHolder {
        return ProductOrderViewHolder(
            LayoutInflater.from(
                parent.context
            ).inflate(
                viewType,
                parent,
                false
            )
        )
    }

    // MARK: - PRIVATE METHODS
    private fun refreshCartList() {
        // The dialog opened here is closed in onCartResult on both success and error.
        displayProgressDialog()
        viewModel.loadCartList()
    }

    private fun onCartResult(cartResult: HttpResult<*>) {
        // Other result kinds only close the dialog.
        hideProgressDialog()
        when(cartResult) {
            is HttpResult.Success -> {
                // Get Cart List and update Menu
                val carts = cartResult.data as List<Cart>?
                carts?.let { cartList ->
                    repository.accountRepository.setCurrentCart(cartList.lastOrNull())
                    updateCartMenuItem()
                }
            }
            is HttpResult.Error -> super.onUnSuccessResponse(cartResult.parkeonApiError)
        }
    }

    private fun openProductOrderSelection(view: View) {
        screenManager?.goToFragment(
            AccountSelectProductOrderFragment::class.java.canonicalName,
            null,
            false
        )
    }

    private fun updateCartMenuItem() {
        // Finds the item through the toolbar's own menu; nothing happens if the binding or the
        // item is absent.
        val cartMenuItem = parkingsBinding?.toolbar?.root?.menu?.findItem(R.id.action_cart)
        cartMenuItem?.let {
            val cartArticles = repository.accountRepository.getCurrentCart()?.articles
            val cartEmpty = cartArticles.isNullOrEmpty()
            it.isEnabled = !cartEmpty
            it.icon?.alpha = if (cartEmpty) 127 else 255
        }

    }

    private fun initViewModel() {
        viewModel.cartList.observe(this.viewLifecycleOwner, cartObserver)
    }

    /**
     * Fills an order row: the first article goes into the base holder's fields, each later article
     * gets an extra line, and the order total and short id are shown.
     */
    private inner class ProductOrderViewHolder(view: View): BaseHistoryElementViewHolder(view) {
        private val faresView: TextView = itemView.findViewById(R.id.history_element_total_fares)
        private val articlesContainer: LinearLayout = itemView.findViewById(R.id.history_element_product_order_list_layout)

        init {
            textViewFares
        }

        /**
         * No click action is supplied for order rows.
         */
        override val onClickAction: ((FetchedEntity: HistoryJson?) -> Unit)? get() {
            return null
        }

        override fun updateUI(
            previousItem: HistoryJson?,
            item: HistoryJson?
        ) {
            super.updateUI(previousItem, item)
            val activity = this@ProductOrderListFragment.activity ?: return
            item?.let {
                it.amount?.let { productFares ->
                    if (context is MainActivity && !sessionCallBack.isSection(adapterPosition)) {
                        faresView.visibility = View.VISIBLE
                        faresView.text =
                            (context as MainActivity).getTranslatedString(R.string.my_sessions_booking_details_total_label) + ": " +
                                    ParkeonUtils.getFreeOrAmountLabel(activity, productFares, it.currency)
                    } else faresView.visibility = View.GONE
                }
                // Quantity is text. "3" shows "Name x3", "1" shows just the name, and a quantity
                // that is not a number leaves the text unchanged.
                it.articles?.let { articles ->
                    // Handle first article
                    articles.firstOrNull()?.let { article ->
                        article.quantity?.let { qty ->
                            qty.toIntOrNull()?.let { convertedQty ->
                                textViewCar?.text = if (convertedQty > 1) "${article.name} x$convertedQty" else article.name
                            }
                        }
                        ticketCarIcon?.setImageDrawable(AppCompatResources.getDrawable(activity, R.drawable.ic_order_history_mask))
                        // The currency comes from the order, not from the article.
                        article.totalAmount?.let {totalAmount ->
                            textViewFares?.text = ParkeonUtils.getFreeOrAmountLabel(activity, totalAmount, it.currency)
                        }
                        // Remove all views to prevent duplicates that happen in case of multiple articles in list
                        articlesContainer.removeAllViews()

                        // Articles after the first each become a HistoryProductOrderItemView. With
                        // three articles, indices 1 and 2 are added below the first.
                        if (articles.size > 1) {
                            // Handle articles after first article and add to product list container
                            for (i in 1 until articles.size) {
                                val nextArticle = articles[i]
                                val nextArticleView = HistoryProductOrderItemView(itemView.context)
                                nextArticle.quantity?.let { qty ->
                                    qty.toIntOrNull()?.let { convertedQty ->
                                        nextArticleView.setText(if (convertedQty > 1) "${nextArticle.name} x$convertedQty" else nextArticle.name)
                                    }
                                }
                                // The article fare is formatted with the order's currency, whether
                                // or not the quantity line was set.
                                nextArticleView.setFares(ParkeonUtils.getFreeOrAmountLabel(activity, nextArticle.totalAmount, it.currency))
                                articlesContainer.addView(nextArticleView)
                            }
                        }
                        // Handle fares icon and order id
                        ticketCityIcon?.let { ticketCityIcon ->
                            ticketCityIcon.visibility = if (textViewCity?.visibility == View.VISIBLE) View.VISIBLE else View.GONE
                            // The fares icon is shown only when the city text is visible.
                            ticketCityIcon.setImageDrawable(AppCompatResources.getDrawable(activity, R.drawable.ic_fares))
                        }

                        // The order id and its icon appear only when shortId is non-empty.
                        textViewId?.let { textViewId ->
                            textViewId.visibility = if (it.shortId.isNullOrEmpty()) View.GONE else View.VISIBLE
                            textViewId.text = it.shortId
                        }

                        ticketIdIcon?.let { ticketIdIcon ->
                            ticketIdIcon.visibility = if (textViewId?.visibility == View.VISIBLE) View.VISIBLE else View.GONE
                            // The ticket icon follows the id text's visibility, so both hide
                            // together.
                            ticketIdIcon.setImageDrawable(AppCompatResources.getDrawable(activity, R.drawable.ic_ticket))
                        }
                    }
                }
            }
        }
    }
}
