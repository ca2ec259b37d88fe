/*
 * Runs an e-purse top-up screen. It creates a top-up order from the current payment method's
 * recipient or the "pos_url" argument, shows the allowed amounts as a grid of tiles and sometimes
 * a custom-amount field, and confirms the order through the view model after a confirmation popup.
 * View model LiveData and a flow drive each step: a created order fills in the form, and a
 * confirmed order either opens a 3-D Secure web view or shows a success popup. An emission of
 * updated e-purse data closes the screen. The shared amount and fee fields are written by tile
 * clicks and the text watcher, and are read by validation, the popup and the payment call.
 */
package group.flowbird.mpp.fragments.epurse

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.EPurseActivity
import group.flowbird.mpp.activities.ThreeDSecureWebViewActivity
import group.flowbird.mpp.activities.save_payment_methods_initializers.EPurseTopUpSaveBankCardInit
import group.flowbird.mpp.databinding.EpurseTopUpFragmentBinding
import group.flowbird.mpp.fragments.save_payment_method.SavePaymentMethodFragment
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.payment.orderStatus.BaseOrderConfirmationWaiter
import group.flowbird.mpp.payment.orderStatus.OrderConfirmationWaiter
import group.flowbird.mpp.payment.orderStatus.swish.NewOrderConfirmationWaiter
import group.flowbird.mpp.utils.DecimalDigitsInputFilter
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkFacilityIdGrabber
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyStrokeHighlight
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.removeStroke

import java.util.Currency
import java.util.Locale

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Most methods read createOrderTopUpRespModel, so they are only meaningful after the view model
 * has delivered a created order.
 */
class EPurseTopUpFragment : BaseEPurseTopUpFragment() {
	/**
	 * Tiles set this to the step amount. The custom field sets it to the entered value times 100.
	 * Zero keeps the transfer button disabled.
	 */
	private var amount: Double = 0.0
	/**
	 * Set only in onOrderCreated. paymentAction checks isInitialized, while the other readers
	 * assume an order already exists.
	 */
	private lateinit var createOrderTopUpRespModel: OrderConfirmationJson
	/**
	 * Recomputed by updateFeeDisplay on every selection and added to amount for the total in the
	 * confirmation popup.
	 */
	private var fee = 0.0

	/**
	 * Registered as a property initializer so the launcher exists before the fragment starts. Only
	 * RESULT_OK shows the success popup; any other result is ignored.
	 */
	private val resultLauncher =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
			if (result.resultCode == Activity.RESULT_OK) {
				showSuccessPopup(createOrderTopUpRespModel)
			}
		}

	// ─── Lifecycle ────────────────────────────────────────────────────────────

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Without an EPurseActivity host, nothing is observed and no order is requested.
		val activity = activity as EPurseActivity? ?: return
		val binding = epurseBinding

		activity.setDefaultToolbar(binding.toolbar.root, true)
		binding.header.root.text = getTranslatedString(R.string.epurse_topup_form_screen_title)

		// Observers
		fun onCallError(e: ParkeonApiError) {
			binding.contentView.visibility = View.GONE
		}

		// The response must be stored first, because the amount field, the button and the grid all
		// read it during setup.
		fun onOrderCreated(createOrderResponseModel: OrderConfirmationJson) {
			createOrderTopUpRespModel = createOrderResponseModel
			setupCustomAmountField()
			setupTransferButton()
			setupStepsGrid()
			binding.contentView.visibility = View.VISIBLE
		}

		viewModel.callError.observe(viewLifecycleOwner) {
			onCallError(it)
		}
		viewModel.topUpOrderCreated.observe(viewLifecycleOwner) {
			onOrderCreated(it)
		}
		viewModel.topUpOrderConfirmed.observe(viewLifecycleOwner) {
			onOrderConfirmed(activity, it)
		}
		// Collected in the view lifecycle scope so collection stops with the view. Every emission
		// ends this screen.
		viewLifecycleOwner.lifecycleScope.launch {
			viewModel.updatedEPurseFlow.collect {
				// When "ewallet_direct_topup" is true, the emitted value is returned under
				// "chosen_payment_method" and the activity finishes. Otherwise the screen just
				// goes back.
				val intent = arguments?.getBoolean("ewallet_direct_topup", false) == true
				if (intent) {
					// direct topup, pass the payment method to the caller
					val data = Intent()
					data.putExtra("chosen_payment_method", it)
					activity.setResult(Activity.RESULT_OK, data)
					activity.finish()
				} else {
					activity.onBackPressed()
				}
			}
		}

		// Each payment method change creates a new order, which then rebuilds the form through
		// onOrderCreated.
		viewModel.ePursePaymentMethod.observe(viewLifecycleOwner) {
			onPaymentMethodChanged(it)
		}
		viewModel.savedPaymentMethods.observe(viewLifecycleOwner) {
			onSavedPaymentMethods(activity, it)
		}

		applyThemeColors()

		// Load the initial payment method when an account UID is known, otherwise create the order from pos_url
		val accUID = viewModel.accUID.value
		if (accUID != null) {
			viewModel.getInitialEPursePaymentMethod(accUID)
		} else {
			// "pos_url" is required here; a missing argument throws.
			val posUrl = requireArguments().getString("pos_url")!!
			viewModel.topUpOrderCreate(posUrl)
		}
	}

	// ─── Setup ────────────────────────────────────────────────────────────────

	private fun getTopUpRange(): Pair<Double, Double> {
		// Uses the smallest and largest step amounts as bounds, for example steps 5.0, 10.0 and
		// 20.0 give 5.0 to 20.0. No steps gives 0.0 to 0.0.
		val steps = createOrderTopUpRespModel.lastOrder?.topUpOrderResponse?.topUpSteps
		val min = steps?.keys?.minOrNull() ?: 0.0
		val max = steps?.keys?.maxOrNull() ?: 0.0
		return min to max
	}

	private fun setupCustomAmountField() {
		val binding = epurseBinding
		val orderResponse = createOrderTopUpRespModel.lastOrder?.topUpOrderResponse
		if (orderResponse == null) {
			binding.tilCustomAmount.visibility = View.GONE
			return
		}

		val steps = orderResponse.topUpSteps
		val customAllowed = orderResponse.topUpCustomAmountAllowed
		// The field shows when custom amounts are allowed, or when exactly one step exists, even
		// if custom amounts are not allowed.
		val showCustomField = customAllowed || (steps != null && steps.size == 1)

		if (!showCustomField) {
			binding.tilCustomAmount.visibility = View.GONE
			return
		}
		binding.tilCustomAmount.visibility = View.VISIBLE

		// Set label with currency symbol
		val currencyCode = orderResponse.currency
		val currencySymbol = ParkeonUtils.getCurrencySymbol(currencyCode?.let { Currency.getInstance(it) })
		binding.enterCustomAmountLabel.text =
			"${getTranslatedString(R.string.epurse_topup_form_custom_amount_field_placeholder)} ($currencySymbol)"

		// Setup field
		val editText = binding.tilCustomAmount.editText ?: run {
			binding.tilCustomAmount.visibility = View.GONE
			return
		}
		editText.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(2))
		editText.addTextChangedListener(object : TextWatcher {
			override fun afterTextChanged(s: Editable?) {
				binding.tilCustomAmount.apply {
					// Any previous range error is cleared as soon as the user edits.
					isErrorEnabled = false
					error = null
				}
				// A comma counts as the decimal separator, so "12,5" becomes 12.5 and then 1250.0.
				// Empty or unparseable text gives 0.0, which disables the button.
				val valueInCents = (s.toString().replace(',', '.').toDoubleOrNull() ?: 0.0) * 100.0
				setSelectedAmount(valueInCents)
				(binding.stepsGridView.adapter as? StepsGridAdapter)?.deselectAll()
				updateFeeDisplay()
			}

			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
		})
	}

	/**
	 * Data holder for a single grid step item.
	 * [isChecked] tracks whether this step is the currently selected amount.
	 */
	data class TopUpStep(
		val idx: Int,
		val amount: Double,
		val fee: Double,
		val currency: String? = null,
		var isChecked: Boolean = false,
	)

	/**
	 * Keeps selection state in the mutable isChecked of each TopUpStep, so the list passed in is
	 * changed in place.
	 */
	inner class StepsGridAdapter(private val topUpStepList: ArrayList<TopUpStep>) : RecyclerView.Adapter<StepsGridAdapter.ViewHolder>() {
		inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

		override fun getItemCount() = topUpStepList.size

		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
			LayoutInflater.from(parent.context).inflate(R.layout.epurse_top_up_step_layout, parent, false)
		)

		override fun onBindViewHolder(holder: ViewHolder, position: Int) {
			if (position !in topUpStepList.indices) return
			val step = topUpStepList[position]
			val tile = holder.itemView as TextView
			tile.applyTextColor(uiParams.accent100)
			// The tile shows step.amount through toString, so 5.0 is formatted from "5.0".
			tile.text = ParkeonUtils.adaptCurrencyPositionToSymbol(step.amount.toString(), Currency.getInstance(step.currency))
			if (step.isChecked) {
				tile.applyStrokeHighlight(tile.context, uiParams.primary100)
			} else {
				tile.removeStroke()
			}
			// Order matters. deselectAll runs before this step is marked, so a tile that was
			// already checked ends up checked again rather than cleared.
			tile.setOnClickListener {
				setSelectedAmount(step.amount)
				deselectAll()
				step.isChecked = true
				notifyItemChanged(position)
				updateFeeDisplay()
			}
		}

		/**
		 * Only tiles that actually change are redrawn.
		 */
		fun deselectAll() {
			topUpStepList.forEachIndexed { i, s ->
				if (s.isChecked) {
					s.isChecked = false
					notifyItemChanged(i)
				}
			}
		}
	}

	private fun setupStepsGrid() {
		val binding = epurseBinding
		val grid = binding.stepsGridView

		// With no order response or no currency, the grid keeps its previous adapter and layout,
		// or none at all.
		val orderResponse = createOrderTopUpRespModel.lastOrder?.topUpOrderResponse ?: return
		val currency = orderResponse.currency ?: return
		val stepsMap = orderResponse.topUpSteps

		val steps = ArrayList<TopUpStep>()

		// Indices follow the map's iteration order. A fee that is missing or not numeric becomes
		// 0.0.
		stepsMap?.entries?.forEachIndexed { idx, (amount, step) ->
			steps.add(TopUpStep(idx = idx, amount = amount, fee = step?.topUpFee?.toDoubleOrNull() ?: 0.0, currency = currency))
		}

		grid.adapter = StepsGridAdapter(steps)

		val spanCount = 6
		val layoutManager = GridLayoutManager(grid.context, spanCount)
		layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
			// Layouts by step count: 8 gives rows of 3, 3 and 2; 7 gives 3, 2 and 2; 5 gives 3 and
			// 2; 4 gives 2 and 2; 2 gives one row of two; 1 fills the row. Any other count puts
			// three tiles in each row.
			override fun getSpanSize(position: Int): Int {
				// On the 6-column grid a span of 2 puts three tiles in a row, 3 puts two and 6 fills the row
				return when (steps.size) {
					8 -> {
						when (position) {
							in 6..7 -> 3
							else -> 2
						}
					}

					7 -> {
						when (position) {
							in 3..6 -> 3
							else -> 2
						}
					}

					5 -> {
						when (position) {
							in 3..4 -> 3
							else -> 2
						}
					}

					4 -> {
						when (position) {
							in 0..3 -> 3
							else -> 2
						}
					}

					2 -> {
						when (position) {
							in 0..1 -> 3
							else -> 2
						}
					}

					1 -> {
						when (position) {
							0 -> 6
							else -> 2
						}
					}

					else -> 2
				}
			}
		}

		grid.layoutManager = layoutManager
	}

	private fun setupTransferButton() {
		val button = epurseBinding.transferButton.root
		button.text = getTranslatedString(R.string.epurse_topup_form_transfer_button_label)
		button.applyColorOnButton(uiParams.buttonsThemeColor)
		button.setOnClickListener { onTransferClicked(it) }
		// Called at setup so the button starts disabled until an amount above zero is chosen.
		updateTransferButtonState()
	}

	/**
	 * Checks run in order: no payment method opens the chooser, an amount outside the step range
	 * shows the inline error, and otherwise the confirmation popup opens. For example, range 5.0
	 * to 20.0 with amount 25.0 shows the error.
	 */
	private fun onTransferClicked(parameter: View) {
		try {
			if (selectedPaymentMethod == null) {
				choosePaymentMethod()
				return
			}
			val (min, max) = getTopUpRange()
			if (amount !in min..max) {
				showInvalidAmountError()
				return
			}
			showConfirmPopup(amount)
		} catch (e: NumberFormatException) {
			showInvalidAmountError()
		}
	}

	// ─── Payment ──────────────────────────────────────────────────────────────

	override fun paymentAction() {
		// Does nothing until an order has been created.
		if (!::createOrderTopUpRespModel.isInitialized) return
		viewModel.topUpOrderConfirm(
			activity as EPurseActivity,
			createOrderTopUpRespModel.id,
			createOrderTopUpRespModel.shortId,
			selectedPaymentMethod!!,
			amount,
			secureV2Params
		)
	}

	private fun waitForPendingStatusChange(orderId: String) {
		val activity = activity ?: return

		// Wait up to one minute for the pending status to change, two minutes for the payment type at ordinal 4
		var maxPendingStateTime = 60000L
		val orderStatusWaiter: BaseOrderConfirmationWaiter

		val chosen = PaymentMethodType.findForPaymentMethod(
			selectedPaymentMethod
		)
		// Ordinal 4 and ordinals 6, 9 and 10 use NewOrderConfirmationWaiter with the top-up
		// confirmed and order cancelled notification ids. Only ordinal 4 gets the longer wait.
		when (chosen.ordinal) {
			4 -> {
				maxPendingStateTime = 120000L
				orderStatusWaiter = NewOrderConfirmationWaiter(NotificationCenter.ON_WAITER_TOPUP_ORDER_CONFIRMED, NotificationCenter.ON_WAITER_ORDER_CANCELLED)
			}

			6, 9, 10 -> {
				orderStatusWaiter = NewOrderConfirmationWaiter(NotificationCenter.ON_WAITER_TOPUP_ORDER_CONFIRMED, NotificationCenter.ON_WAITER_ORDER_CANCELLED)
			}

			else -> {
				// Every other payment type uses OrderConfirmationWaiter with the one-minute limit.
				orderStatusWaiter = OrderConfirmationWaiter()
			}
		}

		// Start observing changes in pending status
		orderStatusWaiter.startObservingOrderStatus(orderId, activity as AbstractActivity, maxPendingStateTime)
	}

	// ─── Navigation / Result ─────────────────────────────────────────────────

	private fun onOrderConfirmed(activity: EPurseActivity, any: Any?) = when (any) {
		is String -> {
			// 3DS
			val shortId = ParkFacilityIdGrabber(createOrderTopUpRespModel.id).grabParkFacilityIdNumber()!!
			// A String result opens the web view with that value and a short id taken from the
			// order id. A null short id throws.
			resultLauncher.launch(ThreeDSecureWebViewActivity.getIntent(activity, any, shortId))
		}

		is OrderConfirmationJson -> {
			// A full confirmation needs no extra step and goes straight to the success popup. Any
			// other value, including null, is ignored.
			showSuccessPopup(any)
		}

		else -> {}
	}

	// ─── Payment method ───────────────────────────────────────────────────────

	private fun onPaymentMethodChanged(it: PaymentMethodModel?) {
		// Falls back to the "pos_url" argument when the method or its recipient is null.
		viewModel.topUpOrderCreate(it?.data?.recipient ?: requireArguments().getString("pos_url")!!)
	}

	private fun onSavedPaymentMethods(activity: EPurseActivity, savedPaymentMethods: List<PaymentMethodModel>?) {
		// Sets the default method first, then inserts the payment method view built for
		// topUpOrder.
		viewModel.setTopUpMethod(getDefaultPaymentMethod())
		insertPaymentMethodView(getPaymentMethodView(activity, topUpOrder))
	}

	// ─── UI helpers ───────────────────────────────────────────────────────────

	private fun applyThemeColors() {
		val params = uiParams
		epurseBinding.apply {
			header.root.applyTextColor(params.black100)
			epurseTopUpLabelTextView.applyTextColor(params.black50)
			enterCustomAmountLabel.applyTextColor(params.black50)
			epurseTopUpAmountTextView.applyTextColor(params.black50)
			transferButton.root.applyColorOnButton(params.primary100)
			tvFee.applyTextColor(params.error100)
		}
	}

	/**
	 * Every amount change goes through here so the button state stays in step with amount.
	 */
	fun setSelectedAmount(amount: Double) {
		/** Used in StepsGridAdapter and setupCustomAmountField. */
		this.amount = amount
		updateTransferButtonState()
	}

	private fun updateTransferButtonState() {
		val button = epurseBinding.transferButton.root
		// The button is enabled exactly when amount is above zero. Range checks happen only on
		// click.
		button.isEnabled = amount > 0.0
	}

	/**
	 * The cast holds because initViewBinding inflates EpurseTopUpFragmentBinding.
	 */
	private val epurseBinding
		get() = binding as EpurseTopUpFragmentBinding

	// ─── Error / Success ─────────────────────────────────────────────────────

	private fun showInvalidAmountError() {
		// Currency.getInstance throws on an unknown code, and the error then escapes this method;
		// a missing code formats the amounts without a currency.
		val orderResponse = createOrderTopUpRespModel.lastOrder?.topUpOrderResponse
		val currencyCode = orderResponse?.currency
		val currency = currencyCode?.let { Currency.getInstance(it) }
		val (min, max) = getTopUpRange()
		val minAmount = ParkeonUtils.adaptCurrencyPositionToSymbol(min.toString(), currency)
		val maxAmount = ParkeonUtils.adaptCurrencyPositionToSymbol(max.toString(), currency)
		val tilCustomAmount = epurseBinding.tilCustomAmount
		tilCustomAmount.apply {
			isErrorEnabled = true
			// The message is followed by a new line and the quoted range, for example "5.0 - 20.0"
			// with the currency placed by adaptCurrencyPositionToSymbol.
			error = getTranslatedString(R.string.epurse_topup_form_invalid_amount_popup_message) + System.lineSeparator() + "\"$minAmount - $maxAmount\""
		}
	}

	/**
	 * The total shown is amount plus fee, for example 10.0 plus 0.5 gives 10.5. Only the formatted
	 * total and fee part is colored, starting at the end of the translated message.
	 */
	private fun showConfirmPopup(amount: Double) {
		val activity = activity ?: return
		val currencyCode = createOrderTopUpRespModel.lastOrder?.topUpOrderResponse?.currency
		val currency = currencyCode?.let { Currency.getInstance(it) }
		val popup = Popup(activity, uiParams, R.string.epurse_topup_form_confirmation_popup_title)
		// Translated message followed by the highlighted total amount and fee
		val message = SpannableStringBuilder()
		val part1 = popup.getTranslatedString(R.string.epurse_topup_form_confirmation_popup_message)
		message.append(part1)
		val start = message.length
		val part2 = String.format(
			Locale.getDefault(),
			getString(R.string.complete_transfer_format),
			ParkeonUtils.adaptCurrencyPositionToSymbol((amount + fee).toString(), currency),
			ParkeonUtils.adaptCurrencyPositionToSymbol(fee.toString(), currency),
			popup.getTranslatedString(R.string.epurse_topup_form_confirmation_popup_fee_mention_label)
		)
		message.append(part2)
		message.setSpan(
			ForegroundColorSpan(uiParams.secondary100),
			start,
			message.length,
			Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
		)
		popup.setMessage(message)
		// Confirming starts the 3-D Secure check and payment, then closes the dialog. Cancelling
		// only closes it.
		popup.setPositiveButton(R.string.general_confirm) { dialog: DialogInterface, _: Int ->
			check3dsAndPay()
			dialog.dismiss()
		}
		popup.setNegativeButton(R.string.general_cancel) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
		displayDialog(popup)
	}

	private fun showSuccessPopup(model: OrderConfirmationJson) {
		val activity = activity as EPurseActivity? ?: return
		val popup = Popup(activity, uiParams, R.string.general_success_label)
		popup.apply {
			setMessage(getTranslatedString(R.string.epurse_topup_form_success_popup_message))
			setPositiveButton(getTranslatedString(R.string.general_ok)) { dialog: DialogInterface, _: Int ->
				val selectedPaymentMethod = selectedPaymentMethod
				// Only a method without a uid is offered for saving; otherwise null is passed.
				// Both callbacks refresh e-purse data by the top-up response uid and skip the
				// refresh when that uid is null.
				activity.savePaymentMethod(
					if (selectedPaymentMethod?.uid == null) selectedPaymentMethod else null,
					EPurseTopUpSaveBankCardInit,
					object : SavePaymentMethodFragment.DialogAction {
						override fun onCancel() {
							model.lastOrder?.topUpOrderResponse?.uid?.let { viewModel.getUpdatedEPurseData(it) }
						}

						override fun onSave(savedPaymentMethod: PaymentMethodModel?) {
							model.lastOrder?.topUpOrderResponse?.uid?.let { viewModel.getUpdatedEPurseData(it) }
						}
					}
				)
				// Runs right after savePaymentMethod is called, without waiting for either
				// callback.
				viewModel.resetOrderConfirmData()
				dialog.dismiss()
			}
		}
		displayDialog(popup)
	}

	// ─── Fee display ──────────────────────────────────────────────────────────

	fun updateFeeDisplay() {
		val stepsMap = createOrderTopUpRespModel.lastOrder?.topUpOrderResponse?.topUpSteps
		// Take the fee of the first step whose amount is >= the selected amount.
		val matchingEntry = stepsMap?.entries?.firstOrNull { (stepAmount, _) -> stepAmount >= amount }
		// For example, steps 5.0, 10.0 and 20.0 with fees 0.2, 0.3 and 0.5 and amount 8.0 pick the
		// 10.0 step, so the fee is 0.3. Amount 25.0 matches no step, so the fee is 0.0. The result
		// depends on the map's iteration order.
		fee = matchingEntry?.value?.topUpFee?.toDoubleOrNull() ?: 0.0
		val label = epurseBinding.tvFee

		if (fee > 0 && amount > 0) {
			// An unknown currency code is caught here and formats without a currency, unlike
			// showInvalidAmountError.
			val currency = try {
				createOrderTopUpRespModel.lastOrder?.topUpOrderResponse?.currency?.let { Currency.getInstance(it) }
			} catch (_: IllegalArgumentException) {
				null
			}
			label.visibility = View.VISIBLE
			label.text = String.format(
				"%s %s",
				getTranslatedString(R.string.epurse_topup_form_transaction_fee_text),
				ParkeonUtils.adaptCurrencyPositionToSymbol(fee.toString(), currency)
			)
		} else {
			label.visibility = View.GONE
			label.text = null
		}
	}

	// ─── Lifecycle overrides ──────────────────────────────────────────────────

	override fun onNotification(id: Int, data: Any?) {
		super.onNotification(id, data)
		// A confirmed top-up is passed on at once. A Swish callback on an order still "pending"
		// starts a waiter; any other status is passed on at once.
		if (id == NotificationCenter.ON_WAITER_TOPUP_ORDER_CONFIRMED) {
			notifyTransactionResponse()
		} else if (id == NotificationCenter.ON_SWISH_CALLBACK_TOPUP) {
			if (createOrderTopUpRespModel.orderStatus == "pending") {
				waitForPendingStatusChange(createOrderTopUpRespModel.orderId)
			} else {
				notifyTransactionResponse()
			}
		}
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)
		// Clears every item the parent added, so this screen shows no options menu.
		menu.clear()
	}

	// ─── Abstract overrides ───────────────────────────────────────────────────

	override val paymentMethodContainer: FrameLayout get() = epurseBinding.paymentMethodContainer

	/**
	 * Inflated without attaching, so the fragment framework adds the root view itself.
	 */
	override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): EpurseTopUpFragmentBinding = EpurseTopUpFragmentBinding.inflate(inflater, container, false)

	private fun notifyTransactionResponse() {
		// Passes the last created order, so this must not run before onOrderCreated.
		viewModel.onTransactionResponse(createOrderTopUpRespModel)
	}
}
