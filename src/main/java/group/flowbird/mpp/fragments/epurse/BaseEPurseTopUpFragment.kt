package group.flowbird.mpp.fragments.epurse

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.CreditCardRegistrationActivity
import group.flowbird.mpp.activities.PaymentMethodsActivity
import group.flowbird.mpp.enumeration.PaymentMethodInteractionMode
import group.flowbird.mpp.enumeration.PaymentSecurityRequirement
import group.flowbird.mpp.fragments.AbstractSummaryFragment
import group.flowbird.mpp.fragments.BasePayForParkingFragment
import group.flowbird.mpp.model.card.PaymentProvider
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.models.PaymentTypeSelectionData
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.order.json.PaymentMethodInterface
import group.flowbird.mpp.model.order.json.PaymentMethodJson
import group.flowbird.mpp.utils.NotificationCenter
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect

/**
 * This base fragment is the equivalent of the [BasePayForParkingFragment], but for electronic purse topups.
 */
abstract class BaseEPurseTopUpFragment : BaseEPurseFragment() {

	protected var selectedPaymentMethod: PaymentMethodModel? = null
	protected lateinit var topUpOrder: OrderConfirmationJson

	private lateinit var paymentMethodClickAction: () -> Unit

	private val creditCardRegistrationLauncher =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
			if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
			result.data?.getParcelableExtra<PaymentMethodModel>("chosen_payment_method")?.let { viewModel.setTopUpMethod(it) }
			// A card that comes back from registration is treated as needing 3D Secure, so the
			// provider check runs before payment.
			handle3DSTransactionCheckResult(PaymentSecurityRequirement.THREE_D_SECURE)
		}

	private val paymentMethodsLauncher =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
			if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
			result.data?.extras?.getParcelable<PaymentMethodModel>("chosen_payment_method")?.let(viewModel::setTopUpMethod)
		}

	abstract fun paymentAction()

	override fun onNotification(id: Int, obj: Any?) {
		super.onNotification(id, obj)
		when (id) {
			// add a payment - new method | previously saved
			NotificationCenter.ON_EPURSE_PAYMENT_TYPE_SELECTED -> {
				(obj as PaymentTypeSelectionData).run {
					// Payment types with ordinal 3 or 12 leave the top-up method unchanged.
					when (paymentType.ordinal) {
						3, 12 -> {
							// do nothing
						}
						else ->
							paymentMethodModel?.let {
								viewModel.setTopUpMethod(it) // the method to use for top-up
							} ?: viewModel.initThirdPartyPaymentMethodModel(paymentType)
					}
				}
			}
		}
	}


	protected fun launchPaymentMethodsPicker(activity: AbstractActivity, topUpMethods: List<PaymentMethodInterface>?) {
		// A null list means the order offered no methods, so no picker is shown.
		if (topUpMethods == null) return

		paymentMethodsLauncher.launch(
			PaymentMethodsActivity.getIntent(activity, topUpMethods, PaymentMethodInteractionMode.ADD_N_PICK_EPURSE)
		)
	}

	/**
	 * Determine if 3dsecure is required then do appropriate action
	 */
	protected fun check3dsAndPay() {
		// Only the first payment method whose status is "missing_token" is considered; its
		// cardTypeAccepted is passed to the 3DS check.
		val missingTokenPM = topUpOrder
			.lastOrder
			?.topUpOrderResponse
			?.paymentMethods
			?.firstOrNull {
				// first payment method with status missing token
				(it as PaymentMethodJson).status == "missing_token"
			} as PaymentMethodJson?

		// the cardTypeAccepted value is taken from the payment method
		val cardType = missingTokenPM?.cardTypeAccepted
		// 3DS is checked whenever the user has a selection; otherwise the picker is opened
		// instead of paying.
		if (selectedPaymentMethod != null) {
			viewModel.check3DS(selectedPaymentMethod!!, cardType.orEmpty(), getTranslatedString(R.string.progress_bar_bank_message))
		} else {
			choosePaymentMethod()
		}
	}

	protected fun choosePaymentMethod() {
		// paymentMethodClickAction is assigned in getPaymentMethodView; calling this before that
		// view has been built throws UninitializedPropertyAccessException.
		paymentMethodClickAction()
	}

	/**
	 * Handle the security requirement of the payment method before proceeding with the payment
	 *
	 * This checks 3DS & CVV update requirements, then perform [paymentAction]
	 */
	internal fun handle3DSTransactionCheckResult(secReq: PaymentSecurityRequirement) {
		val activity = activity as? AbstractActivity ?: return

		when (secReq) {
			PaymentSecurityRequirement.CVV_UPDATE ->
				selectedPaymentMethod?.let { creditCardRegistrationLauncher.launch(CreditCardRegistrationActivity.getIntentForEdit(activity, it)) }

			PaymentSecurityRequirement.THREE_D_SECURE ->
				AbstractSummaryFragment.checkSystemProvider(
					activity,
					object : AbstractSummaryFragment.PSPCallback {
						override fun call(paymentProvider: PaymentProvider?) {
							// Payment proceeds only when a provider is resolved; a null provider
							// leaves the flow without paying or showing an error.
							paymentProvider?.let { paymentAction() }
						}
					},
					selectedPaymentMethod?.data?.pspId,
					{ error -> displayFailResponseErrorMessage(error.messageId) }
				)

			else -> paymentAction()
		}
	}

	/**
	 * Returns default payment method model, or if not present, a payment method model for the first saved card
	 */
	protected fun getDefaultPaymentMethod(): PaymentMethodModel? {
		val currentPaymentMethod = viewModel.ePursePaymentMethod.value as PaymentMethodModel?
		val paymentMethodValidJsons = currentPaymentMethod?.let {
			// Candidates come from the order, not from the current method; the current method only
			// supplies recipient, recipient name and currency for each model.
			topUpOrder
				.lastOrder
				?.topUpOrderResponse
				?.paymentMethods
				?.map { pj -> pj as PaymentMethodJson }
				?.filter { pj -> !pj.isEPurse && !pj.status.equals("missing_token") } // skip e-purse and missing-token payment methods
		}

		val paymentMethodEntities = currentPaymentMethod?.let { current ->
			paymentMethodValidJsons
				?.map { pJson ->
					PaymentMethodModel.create(
						topUpOrder.customer ?: "",
						current.data.recipient,
						current.data.recipientName,
						current.data.currency,
						pJson
					)
				}
		}

		return paymentMethodEntities?.run {
			// A method flagged as default wins; otherwise the first remaining one is used, and
			// null is returned when none remain.
			firstOrNull { it.isDefault } ?: firstOrNull()
		}
	}

	abstract val paymentMethodContainer: ViewGroup

	protected fun insertPaymentMethodView(view: View) {
		paymentMethodContainer.run {
			// The container holds at most one payment method view, so the old one is cleared
			// first.
			removeAllViews()
			addView(view)
		}
	}

	protected fun getPaymentMethodView(context: AbstractActivity, order: OrderConfirmationJson?): View {
		// keep a reference of the action responsible for launching payment method picking in a view. Action will be called
		// only when user interacts with view (e.g. clicking on it's pick button).
		// Use this same action internally.
		paymentMethodClickAction = {
			order?.lastOrder?.topUpOrderResponse?.let {
				launchPaymentMethodsPicker(context, it.paymentMethods)
			}
		}

		val pmView = selectedPaymentMethod?.let { pm ->
			BasePayForParkingFragment.PaymentMethodViewModel(
				paymentType = PaymentMethodType.findForPaymentMethod(pm),
				title = BasePayForParkingFragment.getPaymentMethodViewModelTitle(context, pm),
				expiryDate = pm.data.expiryDate?.let { exp ->
					BasePayForParkingFragment.formatExpireDate(context, exp)
				},
				icon = resourceHelper.getPspIcon(pm.data.cardType ?: pm.cls, true, uiParams.themeColor, uiParams.inputHintTextColor)
			)
		}?.let { pmVM ->
			BasePayForParkingFragment.initPaymentMethodView(context, pmVM, onClickAction = paymentMethodClickAction)
		} ?: BasePayForParkingFragment.getEmptyCardsLayout(context)

		return pmView
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val context = activity as? AbstractActivity ?: return

		viewLifecycleOwner.lifecycleScope.launch {
			viewModel.threeDSRequirement.collect { secReq -> handle3DSTransactionCheckResult(secReq) }
		}

		// topUpOrder is lateinit and is set only here, so check3dsAndPay and
		// getDefaultPaymentMethod must not run before the first order is delivered.
		viewModel.topUpOrderCreated.observe(viewLifecycleOwner) { order ->
			topUpOrder = order
			// set view
			viewModel.topUpPaymentMethod.observe(viewLifecycleOwner) { pm ->
				selectedPaymentMethod = pm
				val paymentMethodView = getPaymentMethodView(context, order)
				insertPaymentMethodView(paymentMethodView)
			}
			// Saved methods are requested only after the order is stored, because the
			// default-method lookup reads the order's payment methods.
			viewModel.loadSavedPaymentMethods()
		}

		viewModel.progressDialog.observe(viewLifecycleOwner) { isShowing ->
			if (isShowing) {
				// The bank message is shown only when the UI params enable it; otherwise a null
				// message id is passed.
				displayProgressDialog(specificMessageId = R.string.progress_bar_bank_message.takeIf { context.uiParams.isPaymentLoadingMessageEnabled })
			} else {
				hideProgressDialog()
			}
		}
	}
}
