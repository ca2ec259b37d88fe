/*
 * Shows the signed-in customer's current cart, taken from
 * repository.accountRepository.currentCart, as a list of articles followed by one total-amount
 * row. It also offers quantity editing, multi-select deletion and ordering. Quantity taps update
 * the row at once and, after a one-second debounce, call updateQuantity, which goes through
 * EditCartListViewModel. Each view-model result handler stores the returned cart back in the
 * repository and redraws the list and the place-order button. Ordering is two-step: the create
 * result feeds confirmOrderCart, and that result clears the cart and launches
 * ConfirmationActivity. selectedAddress, adapter.deleteSet and adapter.isNormalMode are shared by
 * the click handlers, the view holders and the action-mode callback.
 */
package group.flowbird.mpp.fragments.account.productOrder

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.provider.FontsContractCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.activities.ConfirmationActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.confirm_initializers.ConfirmActionObject
import group.flowbird.mpp.databinding.AccountProductOrderCartFragmentBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.model.customer.AddressModel
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.productOrder.Cart
import group.flowbird.mpp.model.productOrder.ProductOrderCartConfirmation
import group.flowbird.mpp.model.productOrder.ProductOrderModel
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.viewModel.product_order.EditCartListViewModel
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.WhitebrandingTypefaceSpan
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnCheckBox
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.AccountProductOrderCartFragmentSetter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Locale

class AccountProductOrderCartFragment : AbstractRecyclerViewFragment<Any>() {
	/**
	 * String resource that the base class reads through headerStringResId as this screen's title.
	 */
	private val headerTitleResId: Int = R.string.my_account_product_order_section_cart_screen_title_text

	/**
	 * Subscription to the shipping-address stream, made in onViewCreated and disposed in
	 * onDestroyView so no emission reaches a destroyed view.
	 */
	private var shippingAddressSubscription: Disposable? = null
	/**
	 * Address that the order is placed with and that the shipping-address screen is opened with.
	 * It is set either by the address stream or by the show*Address helpers when they fall back to
	 * a customer address.
	 */
	private var selectedAddress: AddressModel? = null

	private val viewModel: EditCartListViewModel by viewModels { viewModelFactory }

	/**
	 * The base class holds the binding under a general type. The cast holds because
	 * initViewBinding inflates this exact binding class.
	 */
	private val cartBinding: AccountProductOrderCartFragmentBinding
		get() = binding as AccountProductOrderCartFragmentBinding

	override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
		AccountProductOrderCartFragmentBinding.inflate(inflater, container, false)

	/**
	 * Runs after the holder's debounce delay with the position captured at the last tap. It
	 * resolves that position to the cart article and sends the new quantity to the server.
	 */
	private val itemQuantityButtonClick: ((adapterPosition: Int, quantity: Int) -> Unit) = { adapterPosition, quantity ->
		val productOrder = adapter.getItem(adapterPosition) as ProductOrderModel?
		productOrder?.let { updateQuantity(it, quantity) }
	}

	/**
	 * The confirmation payload goes through ConfirmActionObject, not the intent; the intent
	 * carries only a boolean flag. The launcher belongs to MainActivity, so the activity result
	 * comes back there, not to this fragment.
	 */
	private fun openConfirmation(cartConfirmation: ProductOrderCartConfirmation) {
		(activity as MainActivity?)?.let { activity ->
			ConfirmActionObject.setOderCartConfirmationData(cartConfirmation)
			activity.getConfirmationActivityResult.launch(
				Intent(activity, ConfirmationActivity::class.java).putExtra(
					"is_order_cart_confirmation",
					true
				)
			)
		}
	}

	/**
	 * On success the progress dialog is left showing, because confirmOrderCart starts the second
	 * request and handleConfirmOrderCartResult hides the dialog. On error the dialog is hidden
	 * here.
	 */
	private fun handleCreateOrderCartResult(result: HttpResult<Any?>) {
		when (result) {
			is HttpResult.Success -> {
				(result.data as ProductOrderCartConfirmation?)?.let { cartConfirmation ->
					confirmOrderCart(cartConfirmation)
				}
			}

			is HttpResult.Error -> {
				super.onUnSuccessResponse(result.parkeonApiError)
				hideProgressDialog()
			}

			else -> {}
		}
	}

	/**
	 * The stored cart is cleared before the confirmation screen opens, so the ordered cart is not
	 * shown again. The dialog is hidden whatever the result type.
	 */
	private fun handleConfirmOrderCartResult(result: HttpResult<Any?>) {
		when (result) {
			is HttpResult.Success -> {
				(result.data as ProductOrderCartConfirmation?)?.let { cartConfirmation ->
					repository.accountRepository.currentCart = null
					openConfirmation(cartConfirmation)
				}
			}

			is HttpResult.Error -> super.onUnSuccessResponse(result.parkeonApiError)
			else -> {}
		}
		hideProgressDialog()
	}

	/**
	 * A successful delete returns the remaining cart. If it has no articles left, listeners are
	 * told the cart list changed and the screen is closed; otherwise the list, address block and
	 * button total are redrawn.
	 */
	private fun handleDeleteCartResult(result: HttpResult<Any?>) {
		when (result) {
			is HttpResult.Success -> {
				(result as HttpResult.Success<Cart>).data?.let { cart ->
					repository.accountRepository.currentCart = cart
					if (cart.articles.isNullOrEmpty()) {
						NotificationCenter.notify(NotificationCenter.ON_CART_LIST_UPDATED, null)
						activity?.onBackPressed()
					} else {
						setCartItems(cart.articles)
						updateAddressVisibility(cart.articles, selectedAddress)
						updatePlaceOrderButton(cart)
					}
				}
			}

			is HttpResult.Error -> {
				super.onUnSuccessResponse(result.parkeonApiError)
			}

			else -> {}
		}
		// Finishing the action mode runs onDestroyActionMode, which calls switchActionMode(true)
		// and returns the list to normal mode after every delete result.
		actionContextMode?.finish()
		hideProgressDialog()
	}

	/**
	 * Unlike the delete handler, this one leaves the address block as it is. A quantity change
	 * does not alter which article categories the cart holds.
	 */
	private fun handleUpdateCartResult(result: HttpResult<Any?>) {
		when (result) {
			is HttpResult.Success -> {
				val cart = result.data as Cart?
				cart?.let {
					repository.accountRepository.currentCart = it
					setCartItems(it.articles)
					updatePlaceOrderButton(it)
				}
			}

			is HttpResult.Error -> {
				super.onUnSuccessResponse(result.parkeonApiError)
			}

			else -> {}
		}
		hideProgressDialog()
	}

	/**
	 * Holder for the trailing total row. It ignores its placeholder adapter item and reads the
	 * total from the stored cart.
	 */
	private inner class TotalAmountViewHolder(view: View) : ViewHolder(view) {
		private val titleText: TextView
		private val subTitleText: TextView
		private val totalAmountText: TextView

		init {
			titleText = itemView.findViewById(R.id.tvTitle)
			totalAmountText = itemView.findViewById(R.id.tvTotalAmount)
			subTitleText = itemView.findViewById(R.id.tvSubTitle)

			titleText.applyTextColor(uiParams.textAccentColor)
			totalAmountText.applyTextColor(uiParams.textAccentColor)
			subTitleText.applyTextColor(uiParams.textBlackColor)
		}

		/**
		 * Reads the repository on each bind, so after setCartItems the row shows the total of the
		 * cart most recently stored by a result handler.
		 */
		override fun updateUI(position: Int) {
			val cart = repository.accountRepository.currentCart
			totalAmountText.text = cart?.formattedTotalAmount()
		}
	}

	/**
	 * Holder for one cart article. Quantity taps change the displayed values at once and are sent
	 * to itemQuantityClickAction only after the taps stop for one second.
	 */
	private inner class ProductOrderCartViewHolder(
		view: View,
		private val itemQuantityClickAction: ((Int, Int) -> Unit)
	) : ViewHolder(view) {

		private val nameText: TextView
		private val quantityText: TextView
		private val amountText: TextView
		private val subtotalText: TextView
		private val minusButton: ImageView
		private val plusButton: ImageView
		private val selectCheckBox: CheckBox

		init {
			nameText = itemView.findViewById(R.id.tvName)
			quantityText = itemView.findViewById(R.id.tvQuantity)
			subtotalText = itemView.findViewById(R.id.tvSubtotal)
			amountText = itemView.findViewById(R.id.tvAmount)
			minusButton = itemView.findViewById(R.id.btnMinus)
			plusButton = itemView.findViewById(R.id.btnPlus)
			selectCheckBox = itemView.findViewById(R.id.checkBoxProductOrderSelector)

			nameText.applyTextColor(uiParams.textBlackColor)
			quantityText.applyTextColor(uiParams.textBlackColor)
			subtotalText.applyTextColor(uiParams.textBlackColor)
			amountText.applyTextColor(uiParams.textAccentColor)
			selectCheckBox.applyColorOnCheckBox(uiParams.themeColor, uiParams.inputHintTextColor, 0)
		}

		/**
		 * One handler per holder view. Each new tap cancels the pending post on it, so a burst of
		 * taps ends in a single server call.
		 */
		private var delayHandler: Handler? = null

		private fun bindQuantityButtons(adapterPosition: Int, productOrder: ProductOrderModel) {
			// Ends early when the fragment is detached, because the state drawables need a
			// context.
			val context = context ?: return

			minusButton.setImageDrawable(
				UiParamsSetter.getStateDrawable(context, R.drawable.ic_minus_circle, uiParams.textActionColor)
			)
			// The quantity arrives as a string. A missing or non-numeric value counts as 0, so the
			// minus button is dimmed and gets no listener. For example, "1" disables minus while
			// "2" enables it.
			setButtonEnabled(minusButton, (productOrder.quantity?.toIntOrNull() ?: 0) > 1)
			if ((productOrder.quantity?.toIntOrNull() ?: 0) > 1) {
				minusButton.setOnClickListener { view ->
					onMinusClick(adapterPosition, productOrder, view)
				}
			}

			plusButton.setImageDrawable(
				UiParamsSetter.getStateDrawable(context, R.drawable.ic_plus_circle, uiParams.textActionColor)
			)
			plusButton.setOnClickListener { view ->
				onPlusClick(adapterPosition, productOrder, view)
			}
		}

		private fun onMinusClick(adapterPosition: Int, productOrder: ProductOrderModel, view: View) {
			decreaseQuantity(minusButton, adapterPosition, productOrder)
		}

		private fun onPlusClick(adapterPosition: Int, productOrder: ProductOrderModel, view: View,) {
			increaseQuantity(adapterPosition, productOrder)
		}

		/**
		 * The starting value is taken from the displayed text, not the model. Repeated taps before
		 * the server answers therefore build on each other: "3" tapped twice shows 2, then 1, and
		 * only 1 is sent.
		 */
		private fun decreaseQuantity(v: ImageView, adapterPosition: Int, productOrder: ProductOrderModel) {
			// Update UI optimistically
			val currentQty = quantityText.text.toString().toIntOrNull() ?: 0
			val newQty = decrementQuantity(currentQty, v)
			quantityText.text = newQty.toString()
			amountText.text = productOrder.formattedAmount(newQty)
			// Also update toggle states for immediate feedback
			setButtonEnabled(plusButton, true)

			// Notify update handler with debounce for server call
			scheduleQuantityUpdate(adapterPosition, newQty)
		}

		/**
		 * Clamps the result at 1 and dims the minus button once 1 is reached. Example: 2 returns 1
		 * with minus dimmed; 0, from unreadable text, also returns 1.
		 */
		private fun decrementQuantity(quantity: Int, minusButton: ImageView): Int {
			val newQty = quantity - 1
			if (quantity <= 1 || newQty <= 1) {
				setButtonEnabled(minusButton, false)
				return 1
			}
			return newQty
		}

		/**
		 * Like decreaseQuantity it starts from the displayed text, so unreadable text becomes 0
		 * and one tap gives 1.
		 */
		private fun increaseQuantity(adapterPosition: Int, productOrder: ProductOrderModel) {
			// Update UI optimistically
			val currentQty = quantityText.text?.toString()?.toIntOrNull() ?: 0
			val newQty = incrementValue(currentQty)
			quantityText.text = newQty.toString()
			amountText.text = productOrder.formattedAmount(newQty)

			// Notify update handler with debounce for server call
			scheduleQuantityUpdate(adapterPosition, newQty)
		}

		private fun incrementValue(quantity: Int): Int {
			return quantity + 1
		}

		/**
		 * Debounce step. All earlier callbacks are removed, a new main-looper handler replaces the
		 * old one, and the update runs 1000 ms after the last tap. For example, taps at 0 ms and
		 * 600 ms send one update at 1600 ms with the second value.
		 */
		private fun scheduleQuantityUpdate(adapterPosition: Int, newQty: Int) {
			delayHandler?.removeCallbacksAndMessages(null)
			delayHandler = null
			delayHandler = Handler(Looper.getMainLooper())
			val runnable = Runnable {
				itemQuantityClickAction.invoke(adapterPosition, newQty)
			}
			delayHandler?.postDelayed(runnable, 1000)
		}

		/**
		 * Enabled state is shown by image alpha and clickability rather than View.isEnabled. 255
		 * is fully opaque and 77 is about 30% opacity.
		 */
		private fun setButtonEnabled(imageView: ImageView, enabled: Boolean) {
			if (enabled) {
				imageView.imageAlpha = 255
				imageView.setClickable(true)
			} else {
				imageView.imageAlpha = 77
				imageView.setClickable(false)
			}
		}

		/**
		 * Keeps deleteSet in step with the checkboxes and refreshes the action-mode title, which
		 * shows the selection count.
		 */
		private fun onItemCheckedChanged(item: Any, buttonView: CompoundButton?, isChecked: Boolean) {
			if (isChecked) {
				adapter.deleteSet.add(item)
			} else {
				adapter.deleteSet.remove(item)
			}
			setActionModeTitle()
		}

		/**
		 * In edit mode the checkbox is shown and both quantity buttons stop taking clicks.
		 * setClickable(false) must come after bindQuantityButtons, because setting a click
		 * listener makes a view clickable again.
		 */
		override fun updateUI(position: Int) {
			val productOrder = adapter.getItem(position)
			if (productOrder != null) {
				if (productOrder is ProductOrderModel) {
					nameText.text = productOrder.name
					quantityText.text = productOrder.quantity
					amountText.text = productOrder.formattedTotalAmount()
					bindQuantityButtons(position, productOrder)
					selectCheckBox.visibility = if (adapter.isNormalMode) View.GONE else View.VISIBLE
					if (!adapter.isNormalMode) {
						// The listener is replaced before setChecked. If the recycled checkbox
						// changes state, the callback then adds or removes exactly the membership
						// deleteSet already has, so only the title is refreshed.
						selectCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
							onItemCheckedChanged(
								productOrder,
								buttonView,
								isChecked
							)
						}
						minusButton.setClickable(false)
						plusButton.setClickable(false)
						selectCheckBox.setChecked(adapter.deleteSet.contains(productOrder))
					}
				}
			}
		}
	}

	// Action Edit
	private val actionModeCallback: ActionMode.Callback = object : ActionMode.Callback {
		// Called when the CAB is created
		override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
			val inflater = mode.menuInflater
			inflater.inflate(R.menu.action_edit_menu, menu) // Inflate actions
			return true
		}

		// Called when an action item is clicked
		override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
			return when (item.itemId) {
				R.id.action_trash -> {
					// With nothing selected the trash tap is still consumed but no confirmation is
					// shown.
					if(!adapter.deleteSet.isEmpty()) {
						showRemoveConfirmation()
					}
					true
				}

				else -> false
			}
		}

		// Called when the CAB is destroyed
		override fun onDestroyActionMode(mode: ActionMode) {
			// Runs for every way the mode ends — close button, back, finish() in onStop or after a
			// delete — and always restores normal mode.
			switchActionMode(true)
		}

		override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
			// false tells the framework the menu was not changed.
			return false
		}
	}

	/**
	 * Clears the menu so this screen shows no options items of its own or from the activity.
	 */
	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)
		menu.clear()
	}

	/**
	 * The first draw uses the cart stored at this moment, and the address is not yet known (null).
	 * The stream lambda captures this same cart, so each emitted address is judged against the
	 * articles present when the view was created.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		(activity as? AuthenticatedActivity)?.setDefaultToolbar(cartBinding.toolbar.root)

		AccountProductOrderCartFragmentSetter().setParams(binding, uiParams)
		val cart = repository.accountRepository.currentCart

		setCartItems(cart?.articles)
		updateAddressVisibility(cart?.articles, null)
		updatePlaceOrderButton(cart)
		cartBinding.removeTextView.setOnClickListener(::onRemoveClick)
		cartBinding.addressLayout.root.setOnClickListener(::onShippingAddressClick)
		cartBinding.floatingBottomButton.root.setOnClickListener(::onPlaceOrderClick)
		shippingAddressSubscription = repository.accountRepository.currentOrderCartShippingAddress
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeOn(Schedulers.computation())
			.subscribe(
				{ address -> onShippingAddressChanged(cart, address) },
				::onShippingAddressError
			)
		// Observers are registered last, once the views they update have been filled.
		initViewModel()
	}

	override fun onDestroyView() {
		shippingAddressSubscription?.dispose()
		super.onDestroyView()
	}

	/**
	 * Leaving the screen ends any selection; onDestroyActionMode then restores normal mode.
	 */
	override fun onStop() {
		super.onStop()
		actionContextMode?.finish()
	}

	private fun inflateView(parent: ViewGroup, @LayoutRes layoutResId: Int): View {
		val context = parent.context
		return LayoutInflater.from(context).inflate(layoutResId, parent, false)
	}

	/**
	 * Rows are not clickable as a whole; all interaction goes through the row's buttons and
	 * checkbox.
	 */
	override val onClickAction: ((position: Int) -> Unit)? get() {
		return null
	}

	override fun getItemDecoration(context: Context): RecyclerItemDecoration? {
		return null
	}

	/**
	 * The last position is the total row. A layout id is returned only as a marker that
	 * onCreateViewHolder turns into the total-amount layout; all other rows use 0. With three
	 * items, position 2 gets the marker. With no items the compared value is -1, which no position
	 * matches.
	 */
	override fun getItemViewType(position: Int): Int {
		val itemCount = adapter.items.count() - 1
		if(position == itemCount){
			return R.layout.account_invoice_settings_banner_view
		}
		return 0
	}

	/**
	 * The marker's own layout is never inflated; the total row uses
	 * product_order_cart_total_amount_item_view.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		return when (viewType) {
			R.layout.account_invoice_settings_banner_view -> {
				val view = inflateView(parent, R.layout.product_order_cart_total_amount_item_view)
				TotalAmountViewHolder(view)
			}

			else -> {
				val view = inflateView(parent, R.layout.product_order_cart_item_view)
				ProductOrderCartViewHolder(view, itemQuantityButtonClick)
			}
		}
	}

	override val headerStringResId: Int get() {
		return headerTitleResId
	}

	/**
	 * When the order-cart history changes, this cart screen is closed.
	 */
	override fun onNotification(id: Int, data: Any?) {
		super.onNotification(id, data)
		if (id == NotificationCenter.ON_ORDER_CART_HISTORY_UPDATED) {
			activity?.onBackPressed()
		}
	}

	/**
	 * Enters selection mode only when the adapter holds items.
	 */
	private fun onRemoveClick(view: View) {
		val data = adapter.items
		if (data.isNotEmpty()) {
			switchActionMode(false)
		}
	}

	/**
	 * The current selection is passed in so the address screen can start from it. A new choice
	 * comes back through the address stream, not through a result.
	 */
	private fun onShippingAddressClick(view: View) {
		screenManager?.goToFragment(
			ProductOrderCartShippingAddressFragment::class.java.canonicalName,
			Bundle().apply {
				putParcelable("order_cart_confirmation_address", selectedAddress)
			},
			false
		)
	}

	private fun onPlaceOrderClick(view: View) {
		createOrderCart()
	}

	/**
	 * A new address always replaces selectedAddress and takes priority over the customer's stored
	 * addresses in updateAddressVisibility.
	 */
	private fun onShippingAddressChanged(cart: Cart?, address: AddressModel?) {
		selectedAddress = address
		updateAddressVisibility(cart?.articles, address)
	}

	private fun onShippingAddressError(error: Throwable) {
		// Errors from the shipping address stream are ignored
	}

	/**
	 * true only drops the reference, since the mode is already ending. false starts the action
	 * mode through MainActivity, colours its bar and close icon by looking up their ids in the
	 * activity's views, and sets the title. In both cases the adapter flag, remove link and
	 * shipping block follow the mode.
	 */
	private fun switchActionMode(isNormalMode: Boolean) {
		val fragmentBinding = cartBinding
		if (isNormalMode) {
			actionContextMode = null
		} else {
			actionContextMode =
				(activity as MainActivity).startSupportActionMode(actionModeCallback)
			activity?.findViewById<View>(R.id.action_mode_bar)
				?.setBackgroundColor(uiParams.secondaryThemeColor)
			val closeButton =
				activity?.findViewById<View?>(R.id.action_mode_close_button) as? AppCompatImageView
			closeButton?.setImageDrawable(
				context?.let {
					AppCompatResources.getDrawable(
						it,
						R.drawable.ic_action_close_white_14
					)
				}
			)
			setActionModeTitle()
		}
		adapter.isNormalMode = isNormalMode
		fragmentBinding.run {
			removeTextView.isVisible = isNormalMode
			shippingAddressLayout.isGone = !isNormalMode
		}
	}

	/**
	 * The title is the translated label followed by the selection count, e.g. label and 2. For any
	 * font other than systemDefault the font is fetched asynchronously, and the callback rewraps
	 * the current title in a typeface span. When no typeface arrives the plain title is set again.
	 */
	private fun setActionModeTitle() {
		actionContextMode?.apply {
			title =
				"${getTranslatedString(R.string.vehicles_edit_mode_selected_label)} ${adapter.deleteSet.size}"
			val fontFamily = uiParams.fontFamily
			if (fontFamily != "systemDefault") {
				fontManager.getFont(fontFamily,
					fontStyle = null,
					callback = object : FontsContractCompat.FontRequestCallback() {
						override fun onTypefaceRetrieved(typeface: Typeface?) {
							val spannableTitle = SpannableString(title)
							if (typeface != null) {
								spannableTitle.setSpan(WhitebrandingTypefaceSpan(fontFamily,
									typeface), 0, spannableTitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
							}
							title = spannableTitle
						}
					}
				)
			}
		}
	}

	/**
	 * Button text is the translated label followed by the cart's formatted total in parentheses,
	 * so it changes after every update or delete.
	 */
	private fun updatePlaceOrderButton(currentCart: Cart?) {
		val amountString = "${
			getTranslatedString(R.string.my_account_product_order_section_cart_screen_place_order_button_text)
		} (${
			currentCart?.formattedTotalAmount()
		})"
		cartBinding.floatingBottomButton.root.text = amountString
	}

	/**
	 * The address block appears only when at least one article is PHYSICAL. An explicitly chosen
	 * address wins. Otherwise a BUSINESS customer's organization delivery address is used when its
	 * country is set, else the organization address; other customers follow the same rule with the
	 * person's addresses. With no current customer the block stays visible but its text is
	 * untouched.
	 */
	private fun updateAddressVisibility(productOrderList: List<ProductOrderModel>?, currentAddressModel: AddressModel? ) {
		val showAddress = productOrderList?.any {
			it.productOrderCategory == ProductOrderModel.ProductOrderCategory.PHYSICAL
		} == true

		cartBinding.addressLayout.root.visibility = if (showAddress) View.VISIBLE else View.GONE
		if (showAddress) {
			val currentCustomer = repository.accountRepository.currentCustomer
			if (currentCustomer != null) {
				if(currentAddressModel == null){
					if (currentCustomer.category == CustomerCategory.BUSINESS) {
						val name_country = currentCustomer.organization?.deliverAddress?.addressCountry
						if (name_country.isNullOrEmpty()) {
							showOrganizationAddress(currentCustomer)
						} else {
							showOrganizationDeliverAddress(currentCustomer)
						}
					} else {
						val name_country = currentCustomer.person.deliverAddress.addressCountry
						if (name_country.isNullOrEmpty()) {
							showPersonAddress(currentCustomer)
						} else {
							showPersonDeliverAddress(currentCustomer)
						}
					}
				}else{
					showSelectedAddress(currentAddressModel)
				}
			}
		}
	}

	/**
	 * A null list leaves the adapter unchanged. Otherwise the articles are followed by one
	 * empty-reference ProductOrderModel, which getItemViewType turns into the total row: two
	 * articles give three items.
	 */
	private fun setCartItems(productOrderList: List<ProductOrderModel>?) {
		productOrderList?.let {
			adapter.setItems(it)
			val totalAmountEntry = ProductOrderModel("")
			adapter.addItem(totalAmountEntry)
		}
	}

	/**
	 * Deletion always goes through this popup; only the positive button starts the request.
	 */
	private fun showRemoveConfirmation() {
		Popup(
			requireContext(),
			R.mipmap.ic_launcher,
			uiParams.error100,
			uiParams.inputHintTextColor,
			0,
			R.string.my_account_product_order_section_cart_screen_product_removal_confirmation_required_popup_header_text
		).apply {
			setMessage(R.string.my_account_product_order_section_cart_screen_product_removal_confirmation_required_popup_text)
			setPositiveButton(R.string.general_delete_button, ::onRemoveConfirmed)
			setNegativeButton(R.string.general_cancel)
			show()
		}
	}

	/**
	 * Sends the whole current selection; the action mode is finished later in
	 * handleDeleteCartResult.
	 */
	private fun onRemoveConfirmed(di: DialogInterface, id: Int) {
		di.dismiss()
		deleteCartArticles(adapter.deleteSet)
	}

	/**
	 * Bound to viewLifecycleOwner, so results are delivered only while the view exists and
	 * observers do not pile up across view recreation.
	 */
	private fun initViewModel() {
		viewModel.apply {
			updateCartResult.observe(viewLifecycleOwner) { handleUpdateCartResult(it) }
			createOrderCartResult.observe(viewLifecycleOwner) { handleCreateOrderCartResult(it) }
			confirmOrderCartResult.observe(viewLifecycleOwner) { handleConfirmOrderCartResult(it) }
			deleteCartResult.observe(viewLifecycleOwner) { handleDeleteCartResult(it) }
		}
	}

	/**
	 * A missing country or street number shows the add-address prompt and hides the second line.
	 * Otherwise the country code is turned into a display name in the default locale, e.g. FR
	 * becomes France in English. selectedAddress is set even when the address is null, and that
	 * value is sent with the order.
	 */
	private fun showOrganizationAddress(currentCustomer: CustomerModel?) {
		val address = currentCustomer?.organization?.address

		cartBinding.addressLayout.run {
			if (address != null) {
				if (!address.addressCountry.isNullOrEmpty()) {
					if (address.streetNumber.isNullOrEmpty()) {
						addressItemTextView.text =
							getTranslatedString(R.string.my_account_add_shipping_address_switcher_title_text)
						addressItemSubTextView.visibility = View.GONE
					} else {
						addressItemTextView.text =
							"${address.streetName}, ${address.streetNumber}"
						val countryNameFromCode =
							Locale("", address.addressCountry.toString()).displayCountry
						addressItemSubTextView.text =
							"${address.postalCode} ${address.addressLocality}, $countryNameFromCode"
						addressItemSubTextView.visibility = View.VISIBLE
					}
				} else {
					addressItemTextView.text =
						getTranslatedString(R.string.my_account_add_shipping_address_switcher_title_text)
					addressItemSubTextView.visibility = View.GONE
				}
			}
		}
		selectedAddress = address
	}

	/**
	 * More forgiving than the other formatters: either street part may be missing and the location
	 * part is dropped piece by piece. Example: street Main with no number, postal 1000, no city
	 * and country BE gives Main and 1000, Belgium.
	 */
	private fun showPersonAddress(currentCustomer: CustomerModel?) {
		val address = currentCustomer?.person?.address
		cartBinding.addressLayout.run {
			if (address != null) {
				val countryCode = address.addressCountry
				if (!countryCode.isNullOrEmpty()) {
					val streetName = address.streetName
					val streetNumber = address.streetNumber
					addressItemTextView.text = when {
						!streetName.isNullOrBlank() && !streetNumber.isNullOrBlank() ->
							"$streetName, $streetNumber"
						!streetName.isNullOrBlank() -> streetName
						!streetNumber.isNullOrBlank() -> streetNumber
						else -> ""
					}
					val countryName = Locale("", countryCode.toString()).displayCountry
					val postalCode = address.postalCode
					val city = address.addressLocality
					val loc = when {
						!postalCode.isNullOrBlank() && !city.isNullOrBlank() ->
							"$postalCode $city, "
						!postalCode.isNullOrBlank() ->
							"$postalCode, "
						!city.isNullOrBlank() ->
							"$city, "
						else -> ""
					}
					addressItemSubTextView.text = "$loc${countryName ?: ""}"
					addressItemSubTextView.visibility = View.VISIBLE
				} else {
					addressItemTextView.text =
						getTranslatedString(R.string.my_account_add_shipping_address_switcher_title_text)
					addressItemSubTextView.visibility = View.GONE
				}
			}
		}
		selectedAddress = address
	}

	/**
	 * Shows the organization's delivery address through formatStreetLine and formatCityLine. The
	 * delivery address is converted to an AddressModel so it can be used as selectedAddress when
	 * ordering.
	 */
	private fun showOrganizationDeliverAddress(currentCustomer: CustomerModel?) {
		val deliverAddress = currentCustomer?.organization?.deliverAddress
		cartBinding.addressLayout.run {
			if (deliverAddress != null) {
				root.isVisible = deliverAddress.addressCountry != null
				val code = deliverAddress.addressCountry
				if (!code.isNullOrEmpty()) {
					addressItemTextView.text =
						formatStreetLine(streetName = deliverAddress.streetName, streetNumber = deliverAddress.streetNumber)
					addressItemSubTextView.text =
						formatCityLine(postalCode = deliverAddress.postalCode, city = deliverAddress.addressLocality, countryCode = code)
					addressItemSubTextView.visibility = View.VISIBLE
				} else {
					addressItemTextView.text =
						getTranslatedString(R.string.my_account_my_personal_data_billing_address_placeholder_text)
					addressItemSubTextView.visibility = View.GONE
				}
			}
		}
		selectedAddress = deliverAddress?.convertToAddressModel()
	}

	/**
	 * Same flow as the organization delivery address, but the text is built inline: null street
	 * parts become empty strings.
	 */
	private fun showPersonDeliverAddress(currentCustomer: CustomerModel?) {
		val deliverAddress = currentCustomer?.person?.deliverAddress
		cartBinding.addressLayout.run {
			if (deliverAddress != null) {
				root.isVisible = deliverAddress.addressCountry != null
				val code = deliverAddress.addressCountry
				if (!code.isNullOrEmpty()) {
					addressItemTextView.text =
						"${deliverAddress.streetName ?: ""}, ${deliverAddress.streetNumber ?: ""}"
					val countryNameFromCode =
						Locale("", deliverAddress.addressCountry.toString()).displayCountry
					addressItemSubTextView.text =
						"${deliverAddress.postalCode} ${deliverAddress.addressLocality}, $countryNameFromCode"
					addressItemSubTextView.visibility = View.VISIBLE
				} else {
					addressItemTextView.text =
						getTranslatedString(R.string.my_account_my_personal_data_billing_address_placeholder_text)
					addressItemSubTextView.visibility = View.GONE
				}
			}
		}
		selectedAddress = deliverAddress?.convertToAddressModel()
	}

	/**
	 * The payment method id is the first method of the first order's shopping response; if any
	 * link in that chain is missing, an empty string is sent.
	 */
	private fun confirmOrderCart(cartConfirmation: ProductOrderCartConfirmation?) {
		cartConfirmation?.let {
			val paymentId = it.orders.getOrNull(0)?.shoppingResponse?.paymentMethods?.getOrNull(
				0
			)?.id ?: ""
			viewModel.confirmOrderCart(
				it.shortId,
				paymentId
			)
		}

	}

	/**
	 * Needs both a stored cart and a customer; otherwise nothing happens and no dialog appears.
	 * Example path for login abc and cart 42: abc/cart/v1/42. The selected address and its save
	 * flag go with the request.
	 */
	private fun createOrderCart() {
		val cart = repository.accountRepository.currentCart
		if (cart != null) {
			val customer = repository.accountRepository.currentCustomer
			if (customer != null) {
				displayProgressDialog()
				val resourcePath = "${customer.login}/cart/v1/${cart.id}"
				viewModel.createOrderCart(resourcePath, selectedAddress, selectedAddress?.isSaveAddressForOrders)
			}
		}
	}

	/**
	 * The progress dialog is shown before the cart check and is hidden by handleDeleteCartResult.
	 */
	private fun deleteCartArticles(itemList: Set<Any>) {
		displayProgressDialog()
		val cart = repository.accountRepository.currentCart
		if (cart != null) {
			viewModel.deleteCartArticles(cart,itemList)
		}
	}

	/**
	 * The request carries a minimal article with only the reference and the new quantity as a
	 * string. The cart picks the update action for that reference, and a null reference is looked
	 * up as an empty string.
	 */
	private fun updateQuantity(productOrder: ProductOrderModel, quantity: Int) {
		val cart = repository.accountRepository.currentCart
		if (cart != null) {
			val customer = repository.accountRepository.currentCustomer
			if (customer != null) {
				val login = customer.login
				if (login != null) {
					displayProgressDialog()
					val articles = ProductOrderModel(
						reference = productOrder.reference,
						quantity = quantity.toString()
					)
					viewModel.updateCartArticles(
						cart.id,
						articles,
						cart.getUpdateAction(productOrder.reference ?: ""))
				}
			}
		}
	}

	/**
	 * Joins the two parts with a comma and a space.
	 */
	private fun formatStreetLine(streetName: String?, streetNumber: String?): String {
		return "$streetName, $streetNumber"
	}

	/**
	 * Leaves out whichever of postal code and city is blank. Example: postal 75001, blank city and
	 * FR give 75001, France; both blank give only the country name.
	 */
	private fun formatCityLine(
		postalCode: String?,
		city: String?,
		countryCode: String
	): String {
		val country = Locale("", countryCode).displayCountry

		val isPostalCodeEmpty = postalCode.isNullOrBlank()
		val isCityEmpty = city.isNullOrBlank()

		return when {
			isPostalCodeEmpty && isCityEmpty -> country
			isPostalCodeEmpty -> "$city, $country"
			isCityEmpty -> "$postalCode, $country"
			else -> "$postalCode $city, $country"
		}
	}

	/**
	 * Applies the same display rule as the organization address to an address chosen on the
	 * address screen. It does not change selectedAddress, since the caller already holds this
	 * value.
	 */
	private fun showSelectedAddress(currentAddressModel: AddressModel) {
		cartBinding.addressLayout.run {
			if (!currentAddressModel.addressCountry.isNullOrEmpty()) {
				if (currentAddressModel.streetNumber.isNullOrEmpty()) {
					addressItemTextView.text =
						getTranslatedString(R.string.my_account_add_shipping_address_switcher_title_text)
					addressItemSubTextView.visibility = View.GONE
				} else {
					addressItemTextView.text =
						"${currentAddressModel.streetName}, ${currentAddressModel.streetNumber}"
					val countryNameFromCode =
						Locale("", currentAddressModel.addressCountry.toString()).displayCountry
					addressItemSubTextView.text =
						"${currentAddressModel.postalCode} ${currentAddressModel.addressLocality}, $countryNameFromCode"
					addressItemSubTextView.visibility = View.VISIBLE
				}
			} else {
				addressItemTextView.text =
					getTranslatedString(R.string.my_account_add_shipping_address_switcher_title_text)
				addressItemSubTextView.visibility = View.GONE
			}
		}
	}
}
