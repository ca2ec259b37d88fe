/*
 * Shows a checkout cart: a list of products to buy with collapsible rows, a total price and a
 * purchase button, and drives purchase and optional activation through
 * TransitTicketBuyPassCartViewModel. onViewCreated sets up the views, registers LiveData
 * observers, loads products from the "basket" argument and builds a PurchaseViewDelegate from
 * whichever payment provider state the view model emits. Paying shows progress and calls
 * distributeBasket, and the view model's answers return through observers that open a transaction
 * confirmation dialog, start a third-party card screen, report errors, record analytics, then
 * offer activation or pop the back stack. Card screens and basket updates reach onNotification as
 * NotificationCenter ids, which hand intents to two activity-result launchers. TicketToBuy rows
 * read items from the shared adapter and call the same view model to edit and remove products.
 */
package group.flowbird.transit.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

import lordeno.response.model.LayoutType
import lordeno.response.model.Product
import lordeno.response.model.TypeProductParameter
import lordeno.response.model.datablock.BoughtProduct

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.analytics.CrashlyticsManager
import group.flowbird.mpp.databinding.TransitCheckoutBinding
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.customview.ContainerParametersStyle
import group.flowbird.transit.customview.ContainerTitleParameterView
import group.flowbird.transit.customview.CustomDivider
import group.flowbird.transit.customview.SwipeView
import group.flowbird.transit.customview.SwipeViewListener
import group.flowbird.transit.customview.TextDrawable
import group.flowbird.transit.delegate.CreditCardViewUiBehavior
import group.flowbird.transit.delegate.FlowbirdPurchaseViewBehavior
import group.flowbird.transit.delegate.PopupActivationDelegate
import group.flowbird.transit.delegate.PurchaseViewBehavior
import group.flowbird.transit.delegate.PurchaseViewDelegate
import group.flowbird.transit.delegate.ThirdPartyPurchaseViewBehavior
import group.flowbird.transit.error.DistributeErrorType
import group.flowbird.transit.error.ValidateErrorType
import group.flowbird.transit.fragment.adapter.ProductWrapper
import group.flowbird.transit.fragment.dialog.ConfirmationDialog
import group.flowbird.transit.fragment.dialog.TransactionConfirmationDialog
import group.flowbird.transit.fragment.dialog.adapter.ConfirmationDialogParamData
import group.flowbird.transit.fragment.services.ThirdPartyCreditCardActivity
import group.flowbird.transit.model.payment.FlowbirdPaymentProviderState
import group.flowbird.transit.model.payment.PaymentProviderState
import group.flowbird.transit.model.payment.ThirdPartyPaymentProviderState
import group.flowbird.transit.utils.getCustomKeysAndValues
import group.flowbird.transit.utils.getParametersForConfirmation
import group.flowbird.transit.utils.excludeParametersByType
import group.flowbird.transit.utils.getPurchaseBundleForFA
import group.flowbird.transit.utils.getPurchaseErrBundleForFA
import group.flowbird.transit.utils.hasEditableField
import group.flowbird.transit.utils.validatePrice
import group.flowbird.transit.utils.view.setVisibleView
import group.flowbird.transit.viewmodel.TransitTicketBuyPassCartViewModel

import java.util.Currency
import java.util.Locale

import kotlin.collections.first

/**
 * Recycler fragment whose rows are ProductWrapper items; trackScreenNameResId is passed straight
 * through as the base class override.
 */
class TransitTicketBuyPassCartFragment(
    override val trackScreenNameResId: Int? = null
) :
    AbstractRecyclerViewFragment<ProductWrapper>() {

    /**
     * Assigned only inside the paymentProviderLiveData observer, and replaced on each emission;
     * handleCardResult uses it, so a card result handled before the first emission would hit an
     * unassigned lateinit and throw.
     */
    private lateinit var delegator: PurchaseViewDelegate
    /**
     * Loaded in onAttach; while it stays null, updateBasketIcon leaves the menu untouched.
     */
    private var basketIcon: Drawable? = null

    /**
     * Scoped to this fragment, so the row holders and every observer share one instance and its
     * LiveData.
     */
    private val viewModel by viewModels<TransitTicketBuyPassCartViewModel>()

    /**
     * Dismisses any progress dialog first so the error is not shown underneath a spinner.
     */
    private fun showError(errorMessage: String?) {
        hideProgressDialog()
        showTransitError(errorMessage)
    }

    /**
     * Valid only because initViewBinding inflates a TransitCheckoutBinding; any other binding type
     * would make this cast throw.
     */
    private val cart: TransitCheckoutBinding
        get() = binding as TransitCheckoutBinding

    /**
     * Returns null when there is no context; otherwise formats in the currency of Locale.FRANCE,
     * the euro, whatever the product's own currency.
     */
    private fun formatPrice(context: Context?, amount: Int): String? {
        return context?.let {
            ParkeonUtils.getFormattedOrFreeAmount(
                context,
                amount,
                Currency.getInstance(Locale.FRANCE)
            )
        }
    }

    /**
     * viewType is ignored: getItemViewType returns -1 for every position, so all rows use
     * transit_checkout_item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketToBuy {
        return TicketToBuy(
            LayoutInflater.from(parent.context).inflate(R.layout.transit_checkout_item, parent, false)
        )
    }

    /**
     * A row with a short layout and an expanded layout showing parameters and price; it looks up
     * its product through bindingAdapterPosition on each action rather than keeping a reference.
     */
    inner class TicketToBuy(view: View) : ViewHolder(view) {
        private val ticketImage: ImageView = view.findViewById(R.id.ticket_image)
        private val ticketLabel: MTextView = view.findViewById(R.id.ticket_label)
        private val ticketDescription: MTextView = view.findViewById(R.id.ticket_description)
        private val blockImage: LinearLayout = view.findViewById(R.id.ll_block_image)
        private val textBlock: ConstraintLayout = view.findViewById(R.id.cl_block_text)
        private val shortLayout: ConstraintLayout = view.findViewById(R.id.linear_layout_short)
        private val ticketPrice: MTextView = view.findViewById(R.id.ticket_price)
        private val showMoreButton: AppCompatImageView = view.findViewById(R.id.btn_show_more)
        private val expandedLayout: ConstraintLayout = view.findViewById(R.id.linear_layout_expanded)
        private val parametersContainer: ContainerTitleParameterView =
            view.findViewById(R.id.container_parameters)
        private val priceExpanded: MTextView = view.findViewById(R.id.price_expanded)
        private val priceTitle: MTextView = view.findViewById(R.id.price_title)
        private val modifyButton: MTextView = view.findViewById(R.id.btn_modify)
        private val removeButton: ImageView = itemView.findViewById(R.id.btn_item_remove)
        private val swipeView: SwipeView = itemView.findViewById(R.id.swipeView)

        private fun onCollapseTap() {
            showCollapsed()
        }

        /**
         * Opens TransitModifyFragment only when a screenManager exists, but collapses the row in
         * either case.
         */
        private fun openModifyScreen() {
            screenManager?.let { screenManager ->
                val modifyScreen = TransitModifyFragment::class.java.canonicalName

                val bundle = Bundle()

                // "cart_fast" is added only when observeCart already holds a value, so the modify
                // screen may get no such key.
                viewModel.observeCart.value?.let {
                    bundle.putBoolean("cart_fast", it)
                }

                bundle.putBoolean("modify", true)

                // The product travels as its JSON text; a missing item puts a null string under
                // "product".
                bundle.putString("product", adapter.getItemByIndex(bindingAdapterPosition)?.product?.jsonDataAsString)

                screenManager.goToFragment(modifyScreen, bundle)
            }
            showCollapsed()
        }

        /**
         * Despite its name, this expands the row, and it is wired to the show-more button in
         * showShowMoreButton.
         */
        private fun onRemoveTap() {
            adapter.getItemByIndex(bindingAdapterPosition)?.product?.let {
                showExpanded(it)
            }
        }

        /**
         * Passes a single product, so the popup asks about one item; null would turn it into the
         * remove-all prompt.
         */
        private fun onRemoveButtonClick() {
            showRemoveProductPopup(adapter.getItemByIndex(bindingAdapterPosition)?.product)
        }

        /**
         * Description is hidden here and shown only in the expanded state.
         */
        private fun showCollapsed() {
            shortLayout.visibility = View.VISIBLE
            expandedLayout.visibility = View.GONE
            applyTextColor(ticketLabel, uiParams.black100)
            ticketDescription.setVisibleView(false)
        }

        private fun showModifyButton() {
            modifyButton.setVisibleView(true)
            modifyButton.text = getTranslatedString(R.string.transit_cart_modify_button_label)
            applyTextColor(modifyButton, uiParams.primary100)

            modifyButton.setOnClickListener {
                openModifyScreen()
            }
        }

        private fun showShowMoreButton() {
            showMoreButton.visibility = View.VISIBLE

            showMoreButton.setOnClickListener {
                onRemoveTap()
            }
        }

        /**
         * The displayed text comes from validatePrice applied to formattedPrice, given the raw
         * price and currency as well.
         */
        private fun setPriceText(textView: TextView, item: Product) {
            textView.text =
                item.formattedPrice.validatePrice(context, item.price, item.currency)
        }

        /**
         * Swaps the short layout for the expanded one and refills the parameter list and price
         * each time, so it reflects the product as currently bound.
         */
        private fun showExpanded(item: Product) {
            shortLayout.visibility = View.GONE
            expandedLayout.visibility = View.VISIBLE
            applyTextColor(ticketLabel, uiParams.black100)
            ticketDescription.setVisibleView(true)

            // Both branches apply the same color; SOCCER_STADIUM layouts also make the description
            // bold.
            if (item.layout == LayoutType.SOCCER_STADIUM) {
                applyTextColor(ticketDescription, uiParams.black100)
                ticketDescription.setTypeface(Typeface.DEFAULT_BOLD)
            } else
                applyTextColor(ticketDescription, uiParams.black100)

            parametersContainer.run {
                setFullStyle(
                    ContainerParametersStyle(
                        divider = CustomDivider.DividerStyle.ALIGN_CENTER,
                        borderDivider = ContainerTitleParameterView.BorderDividerStyle.DIVIDER_WITH_BOTTOM_BORDER,
                        photoDisplaying = 0
                    )
                )
                // Parameters are first reduced to those meant for confirmation for this layout,
                // then BINARY parameters are removed before display.
                val hidden = item.parametersWithValueOrDefault.getParametersForConfirmation(item.layout)
                setNewListPair(hidden.excludeParametersByType(listOf(TypeProductParameter.BINARY)))
            }
            setPriceText(priceExpanded, item)
        }

        /**
         * A negative position, such as a detached holder, leaves the row unchanged.
         */
        override fun updateUI(position: Int) {
            if (position >= 0) {
                // Only products with an editable field get the show-more and modify buttons; for
                // the rest both are hidden, so the row cannot be expanded from here.
                adapter.getItemByIndex(position)?.product?.let { product ->
                    if (product.hasEditableField()) {
                        showShowMoreButton()
                        showModifyButton()
                    } else {
                        showMoreButton.visibility = View.GONE
                        modifyButton.setVisibleView(false)
                    }
                    // The image is loaded only when imageSmall is non-null.
                    product.imageSmall?.let {
                        Glide.with(ticketImage.context).load(it).into(ticketImage)
                    }
                    ticketLabel.text = product.label
                    ticketDescription.text = product.descriptionSmall

                    setPriceText(ticketPrice, product)

                }

            }
        }

        /**
         * Runs once per holder creation, so dbBasketIsHere is read when the holder is built, not
         * on each bind.
         */
        init {
            applyTextColor(ticketLabel, uiParams.black100)
            applyTextColor(ticketPrice, uiParams.primary100)
            applyTextColor(priceTitle, uiParams.primary100)
            applyTextColor(priceExpanded, uiParams.primary100)

            // Tapping the text block always collapses the row.
            textBlock.setOnClickListener {
                onCollapseTap()
            }
            priceTitle.text = getTranslatedString(R.string.transit_cart_price_screen_label)

            // When this is false, swiping is disabled and neither the remove button nor the swipe
            // listener is wired.
            val enableRemoveFeature = viewModel.dbBasketIsHere()
            swipeView.enableSwiping(enableRemoveFeature)

            if (enableRemoveFeature) {
                removeButton.setOnClickListener(View.OnClickListener {
                    onRemoveButtonClick()
                })

                // Opening a row's swipe calls ticketsIncrease(true) and closing it calls
                // ticketsIncrease(false); observeTicketsForRemove reacts to the resulting
                // ticketsForRemove values.
                swipeView.setOnSwipeViewListener(object : SwipeViewListener {
                    override fun onOpen() {
                        viewModel.ticketsIncrease(true)
                    }

                    override fun onClose() {
                        viewModel.ticketsIncrease(false)
                    }
                })

            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return -1
    }

    /**
     * No decoration, row click action or background color is supplied to the base class; rows
     * handle their own clicks inside TicketToBuy.
     */
    override fun getItemDecoration(context: Context): RecyclerItemDecoration? {
        return null
    }

    override val onClickAction: ((Int) -> Unit)? get() {
        return null
    }

    override val recyclerBGColor: Int?
        get() = null

    /**
     * Registered as a property initializer because AndroidX requires registerForActivityResult
     * before the fragment is created; calling it later throws.
     */
    private val cardLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleCardResult(result)
    }

    /**
     * Ignores any result other than RESULT_OK, and also does nothing without a current customer
     * that has a login.
     */
    private fun handleCardResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            flowbirdRepository.accountRepository.currentCustomer?.also { customer ->
                customer.login?.let { login ->
                    delegator.onCardCreateOrPickActivityResult(
                        result.data,
                        login,
                        flowbirdRepository.accountRepository.paymentMethods
                    )
                }
            }
        }
    }

    /**
     * Receives the result of the intent posted under id 221 in observeFinalization and launched
     * from onNotification.
     */
    private val thirdPartyLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleCreditCardUpdateResult(it)
        }


    /**
     * A non-OK result is ignored; an OK result finalizes only when the extra
     * "is_success_update_credit_card" is true, otherwise a distribution error is shown.
     */
    private fun handleCreditCardUpdateResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            if (result.data?.getBooleanExtra("is_success_update_credit_card", false) == true) {
                viewModel.finalizationIsDistributed()
            } else {
                showError(transitErrorGenerator.getError(DistributeErrorType()))
            }
        }
    }

    /**
     * Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every entry, then id 202 is
     * posted with the tab index, 2 by default.
     */
    private fun navigateBackToTab(tabToOpen: Int = 2) {
        activity?.supportFragmentManager?.popBackStack(
            null,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        NotificationCenter.notify(202, tabToOpen)
    }

    /**
     * true shows a confirmation popup that continues to onPurchaseFinished only after OK; false
     * continues at once.
     */
    private fun observeProfileValidation() {
        viewModel.observeShowProfileValidationMessage()
            .observe(viewLifecycleOwner) { shouldShowMessage ->
                if (shouldShowMessage) {
                    showConfirmPopup(R.string.transit_services_transfolio_profiile_success_pop_up_detail) { onPurchaseFinished() }
                } else {
                    onPurchaseFinished()
                }
            }
    }

    /**
     * Must run after the view exists because each observer is bound to viewLifecycleOwner; the
     * cart observers, including the ticket count ones, are registered only when the basket is
     * enabled.
     */
    private fun observeViewModel() {
        observeErrors()
        observeProducts()
        observePrices()
        observeDistributeBasket()
        observeDistributeError()
        observeFinalization()
        if (uiParams.isTransitBasketEnabled) observeCart()
        observeActivation()
        observeProfileValidation()
        observePurchaseEvents()
        observeDistributionInProcess()
    }

    /**
     * Each count is forwarded under id 205, which onNotification turns into the basket badge.
     */
    private fun observeTicketsInCart() {
        viewModel.ticketsInCart.observe(viewLifecycleOwner) { tickets ->
            NotificationCenter.notify(205, tickets)

            // An empty cart posts 202 with tab 1 and then clears the whole back stack, leaving the
            // checkout.
            if (tickets != null && tickets == 0) {
                NotificationCenter.notify(202, 1)
                activity?.supportFragmentManager?.popBackStack(
                    null,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
            }
        }
    }

    /**
     * Each emission switches the screen into cart mode: cart title, a visible remove-all button
     * and a cancel button.
     */
    private fun observeCart() {
        observeTicketsInCart()
        observeTicketsForRemove()
        viewModel.observeCart.observe(viewLifecycleOwner) {
            cart.apply {
                ticketStep.text = getTranslatedString(R.string.my_account_product_order_section_cart_screen_title_text)

                removeAllTicket.apply {
                    visibility = View.VISIBLE
                    text = getTranslatedString(R.string.transit_bought_product_expired_product_remove_all_button_title)
                    applyTextColor(this, uiParams.warning100)
                    setOnClickListener { showRemoveProductPopup(null) }
                }

                btnCancel.apply {
                    text = getTranslatedString(R.string.transit_general_cancel_button_label)
                    applyTextColor(this, uiParams.primary100)
                    setOnClickListener {
                        // Rebinding every row resets swipe and expanded states, after which
                        // remove-all is shown again and cancel hidden.
                        adapter.notifyItemRangeChanged(0, adapter.itemCount)
                        removeAllTicket.setVisibleView(true)
                        btnCancel.setVisibleView(false)
                    }
                }
            }
        }
    }

    /**
     * A distributed basket arrives as confirmation parameters; the progress from distributeBasket
     * is hidden before the dialog appears.
     */
    private fun observeDistributeBasket() {
        viewModel.distributeBasket.observe(viewLifecycleOwner) { basket ->
            hideProgressDialog()
            showTransactionConfirmation(basket)
        }
    }

    /**
     * A null error falls back to the generic API message from getString.
     */
    private fun observeDistributeError() {
        viewModel.distributeError.observe(viewLifecycleOwner) { error ->
            showError(error ?: getString(R.string.general_api_error_message_text))
        }
    }

    private fun observeErrors() {
        viewModel.getError.observe(viewLifecycleOwner) { error ->
            showError(transitErrorGenerator.getError(error))
        }
    }

    /**
     * Successful purchases produce an analytics event; failures set custom Crashlytics keys,
     * record the throwable, report it again through CrashlyticsManager and log an analytics error
     * event with the user id.
     */
    private fun observePurchaseEvents() {
        viewModel.observeEventPurchaseProduct().observe(viewLifecycleOwner) { boughtProduct ->
            trackEvent(
                getString(R.string.firebase_analytics_maas_action_purchase),
                boughtProduct.getPurchaseBundleForFA()
            )
        }

        viewModel.observeEventPurchaseErrProduct().observe(viewLifecycleOwner) { err ->
            Firebase.crashlytics.apply {
                setCustomKeys(err.getCustomKeysAndValues())
                recordException(err.throwable)
            }
            CrashlyticsManager.report(err.throwable)
            trackEvent(
                getString(R.string.firebase_analytics_maas_action_purchase_error),
                err.basket.getPurchaseErrBundleForFA(err.userId)
            )

        }
    }

    /**
     * Builds the third-party card intent from the emitted url, matchUrl and optional redirection
     * data, and posts it under id 221 instead of launching it here.
     */
    private fun observeFinalization() {
        viewModel.finalizationIsNeeded.observe(viewLifecycleOwner) {
            hideProgressDialog()
            activity?.let { activity ->
                NotificationCenter.notify(
                    221,
                    ThirdPartyCreditCardActivity.getIntent(
                        activity = activity,
                        it.url,
                        it.matchUrl,
                        it.data?.redirectionData,
                        it.data?.redirectionVersion
                    )
                )
            }
        }
    }

    /**
     * While any row is marked for removal, or the count is null, cancel replaces remove-all; a
     * count of exactly 0 restores remove-all.
     */
    private fun observeTicketsForRemove() {
        viewModel.ticketsForRemove.observe(viewLifecycleOwner) { tickets ->
            cart.apply {
                if (tickets == null || tickets != 0) {
                    removeAllTicket.setVisibleView(false)
                    btnCancel.setVisibleView(true)
                } else {
                    btnCancel.setVisibleView(false)
                    removeAllTicket.setVisibleView(true)
                }
            }
        }
    }

    /**
     * Each emission replaces the whole adapter list with fresh wrappers.
     */
    private fun observeProducts() {
        viewModel.products.observe(viewLifecycleOwner) { products ->
            adapter.setItems(ArrayList(products.map { ProductWrapper(it) }))
        }
    }

    /**
     * The purchase button is disabled while distribution is in progress and enabled again when it
     * ends.
     */
    private fun observeDistributionInProcess() {
        viewModel.distributionInProcessLiveData.observe(viewLifecycleOwner) {
            cart.apply {
                include.btnPurchase.isEnabled = !it
            }
        }
    }

    private fun observeActivation() {

        viewModel.observeShowConfirmationToActivate().observe(viewLifecycleOwner) {
            showActivationConfirmation(it)
        }

        // Any result other than 0, null included, shows a validation error; both paths then return
        // to the default tab.
        viewModel.observeFinishActivationTicket().observe(viewLifecycleOwner) {
            hideProgressDialog()
            if (it == null || it != 0) {
                showError(transitErrorGenerator.getError(ValidateErrorType()))
                navigateBackToTab()
            } else {
                navigateBackToTab()
            }
        }
    }

    /**
     * Two sources write the same total field, and the last emission wins. The total comes
     * formatted; a missing one is shown as amount 0.
     */
    private fun observePrices() {
        viewModel.totalPrice.observe(viewLifecycleOwner) { price ->
            cart.ticketTotalPrice.text = price ?: formatPrice(context, 0)
        }
        viewModel.priceOneProduct.observe(viewLifecycleOwner) { product ->
            cart.ticketTotalPrice.text = product.formattedPrice.validatePrice(
                context, product.price, product.currency
            )

        }
    }

    /**
     * Activation is offered only when the white-branding flag asks for it; otherwise the screen
     * exits to tab 2.
     */
    private fun onPurchaseFinished() {
        if (uiParams.isTransitActivateTicketAfterBuying) {
            viewModel.showConfirmationToActivate()
        } else {
            navigateBackToTab()
        }
    }

    /**
     * A null item selects the remove-all message; the OK handler then takes the matching
     * view-model call.
     */
    private fun showRemoveProductPopup(item: Product?) {
        context?.also {
            val popup = Popup(it, uiParams).apply {
                val string = when (item) {
                    null -> R.string.transit_bought_product_remove_all_products_confirm_popup_message
                    else -> R.string.transit_bought_product_remove_product_confirm_popup_message
                }
                setMessage(getTranslatedString(string))
                setPositiveButton(
                    getTranslatedString(R.string.transit_general_ok_button_label),
                    { di, _ ->
                        di?.dismiss()
                        // Without a product (or when removing it yields nothing) the whole basket is cleared
                        item?.let { product -> viewModel.removeProductFromBasket(product) }
                            ?: viewModel.removeAllBasket()
                    })
                setNegativeButton(R.string.general_cancel)
            }
            displayDialog(popup)
        }
    }

    /**
     * Only a positive button is added, and the callback always receives true.
     */
    private fun showConfirmPopup(message: Int, confirm: (Boolean) -> Unit) {
        context?.also {
            val popup = Popup(it, uiParams).apply {
                setMessage(getTranslatedString(message))
                setPositiveButton(
                    getTranslatedString(R.string.general_ok),
                    { di, _ ->
                        di?.dismiss()
                        confirm.invoke(true)
                    })
            }
            displayDialog(popup)
            // Set after the dialog is displayed, so an outside tap does not dismiss it without
            // going through OK.
            popup.setCanceledOnTouchOutside(false)
        }
    }

    /**
     * The list must not be empty, since both branches call first(); a size of 1 gets the
     * single-ticket popup and any other size the multiple-ticket one.
     */
    private fun showActivationConfirmation(boughtTickets: List<BoughtProduct>) {
        val activity = (activity as? AbstractActivity)
        val uiParams = this.uiParams
        // For example, 3 bought tickets go to getConfirmationForMultipleActivation with the first
        // ticket and a count of 3.
        if (boughtTickets.size == 1) {
            val singleActivationPopups = PopupActivationDelegate(
                activity = activity,
                lifecycleOwner = viewLifecycleOwner,
                uiParams = uiParams
            )
            // Confirming shows progress and activates the chosen amount of tickets, with the
            // result coming back through observeFinishActivationTicket; cancelling leaves to tab
            // 2.
            singleActivationPopups.getConfirmationPopupForSingleActivation(
                boughtTickets.first(),
                callback = { result ->
                    when (result) {
                        is PopupActivationDelegate.ConfirmedActivationResult -> {
                            displayProgressDialog()
                            viewModel.activateProducts(boughtTickets, result.amountOfTickets)
                        }

                        is PopupActivationDelegate.CancelActivationResult -> {
                            navigateBackToTab()
                        }
                    }
                }
            )
        } else {
            val multipleActivationsPopup = PopupActivationDelegate(
                activity = activity,
                lifecycleOwner = viewLifecycleOwner,
                uiParams = uiParams
            )
            multipleActivationsPopup.getConfirmationForMultipleActivation(
                boughtTickets.first(),
                boughtTickets.size,
                callback = { result ->
                    when (result) {
                        is PopupActivationDelegate.ConfirmedActivationResult -> {
                            displayProgressDialog()
                            viewModel.activateProducts(boughtTickets, result.amountOfTickets)
                        }

                        is PopupActivationDelegate.CancelActivationResult -> {
                            navigateBackToTab()
                        }
                    }
                }
            )
        }
    }

    /**
     * Shown only when an activity is attached; the dialog is tagged with ConfirmationDialog's
     * class name.
     */
    private fun showTransactionConfirmation(parametersForUi: List<ConfirmationDialogParamData>) {
        activity?.supportFragmentManager?.let {
            TransactionConfirmationDialog(
                parametersForUi
            ) {
                // Confirming the transaction hands control back to the view model for the next
                // step.
                viewModel.nextStepAfterTransaction()
            }
                .show(it, ConfirmationDialog::class.java.name)
        }
    }

    /**
     * A count of 0 shows the plain basket icon; a count of 3 layers a TextDrawable reading "3"
     * over it.
     */
    private fun updateBasketIcon(menu: Menu, count: Int) {
        basketIcon?.also { icon ->
            if (count == 0) {
                menu.findItem(R.id.ticket_basket)?.icon = icon
            } else {
                menu.findItem(R.id.ticket_basket)?.icon =
                    LayerDrawable(arrayOf(icon, TextDrawable(count.toString())))
            }
        }
    }

    /**
     * Sets titles and colors; the purchase button starts disabled until a payment path or the end
     * of distribution enables it.
     */
    private fun initUI() {
        cart.apply {
            ticketStep.text =
                getTranslatedString(R.string.transit_cart_summary_screen_title)
            totalPriceTitle.apply {
                text = getTranslatedString(R.string.transit_product_detail_total_price_screen_title)
                applyTextColor(this, uiParams.primary100)
            }
            ticketTotalPrice.apply {
                applyTextColor(this, uiParams.primary100)
            }
            include.btnPurchase.apply {
                this.apply {
                    isEnabled = false
                    applyColorOnButton(this, uiParams.success100)
                }
                this.apply {
                    applyTextColor(this, uiParams.white100)
                }
            }
        }
    }

    /**
     * The icon is loaded here because a context is needed; a null drawable leaves basketIcon null
     * and the badge off.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppCompatResources.getDrawable(context, R.drawable.basket)?.also {
            basketIcon = it
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return TransitCheckoutBinding.inflate(inflater, container, false)
    }

    /**
     * Order matters: the view is styled and observers are bound before products are loaded and
     * payment state is observed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        (activity as? NoTitleActivity)?.setDefaultToolbar(cart.toolbar.root)
        initUI()
        observeViewModel()

        // The "basket" argument may be absent, in which case null is passed to setListProduct.
        viewModel.setListProduct(arguments?.getString("basket"))
        // Each payment provider state builds a new PurchaseViewDelegate, replacing the previous
        // one, and refreshes the credit card view.
        viewModel.paymentProviderLiveData.observe(viewLifecycleOwner) { result: PaymentProviderState ->
            val thirdPartyOperatorServiceBehavior: PurchaseViewBehavior = when (result) {
                is ThirdPartyPaymentProviderState -> {
                    // The third-party behavior receives its dependencies through the root
                    // component's inject, which is skipped when rootComponent is null.
                    ThirdPartyPurchaseViewBehavior(
                        operatorId = result.operatorId,
                        thirdPartyAdapterId = result.thirdPartAdapterId
                    ).also { ApplicationParkeon.rootComponent?.inject(it) }
                }
                is FlowbirdPaymentProviderState -> {
                    FlowbirdPurchaseViewBehavior(
                        buyWithCardLabel = result.paymentSystem,
                        uiParams = uiParams,
                        login = flowbirdRepository.accountRepository.currentCustomer?.login
                    )
                }
                else -> {
                    // Any other provider state falls back to the Flowbird behavior with an empty
                    // card label.
                    FlowbirdPurchaseViewBehavior(
                        buyWithCardLabel = "",
                        uiParams = uiParams,
                        login = flowbirdRepository.accountRepository.currentCustomer?.login
                    )
                }

            }

            val creditCardViewUiComponentDelegate = CreditCardViewUiBehavior()
            // Tapping a payment entry shows progress and distributes the basket with that entry's
            // uid, or with null when no entry is given.
            delegator = PurchaseViewDelegate(
                fragment = this@TransitTicketBuyPassCartFragment,
                purchaseViewBehavior = thirdPartyOperatorServiceBehavior,
                creditCardViewUiBehavior = creditCardViewUiComponentDelegate,
                viewLifecycleOwner = viewLifecycleOwner,
                onPaymentTitleClicked = { clickable ->
                    displayProgressDialog()
                    viewModel.distributeBasket(clickable?.uid)
                }
            )
                .also { it.fetchAndUpdateCreditCardView() }
        }

        // Paying without a card enables the purchase button, which distributes the basket with no
        // card uid.
        viewModel.paymentWithoutCardLiveData.observe(viewLifecycleOwner) {
            cart.include.btnPurchase.apply {
                isEnabled = true
                setOnClickListener {
                    displayProgressDialog()
                    viewModel.distributeBasket(null)
                }
            }
        }
    }

    /**
     * Ids 78 and 221 expect an Intent and throw ClassCastException for anything else; 204 and 205
     * use data.toString(), so null becomes "null" and 205 needs an integer string or toInt throws.
     */
    override fun onNotification(notificationId: Int, data: Any?) {
        super.onNotification(notificationId, data)

        when (notificationId) {
            // Card creation or selection screen
            78 -> {
                // The result returns through handleCardResult to the delegate.
                cardLauncher.launch(data as Intent)
            }
            // Third-party payment finalization screen
            221 -> {
                thirdPartyLauncher.launch(data as Intent
                )
            }
            // New basket content
            204 -> {
                viewModel.setListProduct(data.toString())
            }
            // Number of tickets in the cart
            205 -> {
                updateBasketIcon(cart.toolbar.root.menu, data.toString().toInt())
            }
        }
    }
}
