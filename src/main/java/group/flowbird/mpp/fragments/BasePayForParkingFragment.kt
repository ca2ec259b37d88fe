/*
 * Base screen for paying for a parking session: it holds the selected payment method, shows it in
 * a card container and sends the buy button down the right payment path. A buy click passes an
 * optional day-card warning, then reaches onBuyButtonClick. That method calls the subclass's
 * performPayment, sends the user to add or pick a payment method, opens the e-purse screen, or
 * hands the order to a third-party payment through the view model. Results from those screens come
 * back through activity-result launchers into handlePaymentResult, which stores the chosen method
 * and, in purchase flows, runs the buy logic again. Each assignment to paymentMethodModel redraws
 * the card container, and each assignment to totalAmount goes through a subject that sets the
 * container's visibility. The order confirmation is kept in the view model and the current
 * customer in the account repository.
 */
package group.flowbird.mpp.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.CreditCardRegistrationActivity
import group.flowbird.mpp.activities.EPurseActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.activities.PaymentMethodsActivity
import group.flowbird.mpp.analytics.CrashlyticsManager
import group.flowbird.mpp.analytics.OrderConfirmationTracker
import group.flowbird.mpp.dialogs.DayCardWarningDialog
import group.flowbird.mpp.enumeration.CreditCardAction
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.enumeration.PaymentMethodInteractionMode
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.fragments.payment.BasePaymentTypeListFragment
import group.flowbird.mpp.model.ErrorResult
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.models.PaymentTypeSelectionData
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.order.json.TransactionJson
import group.flowbird.mpp.payment.thirdParties.ThirdPartyPaymentCallBack
import group.flowbird.mpp.rest.AlertRequest
import group.flowbird.mpp.rest.PushAlert
import group.flowbird.mpp.rest.SmsAlert
import group.flowbird.mpp.rest.UserErrorProvider
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.DateUtils
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.viewInitializers.PaymentMeansViewInitializer
import group.flowbird.mpp.viewModel.payment_summary.PayForParkingViewModel
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Currency
import java.util.Date
import java.util.Locale

abstract class BasePayForParkingFragment() : HeaderAbstractFragment() {
    /**
     * These view builders need only an AbstractActivity and its UI params, not a fragment
     * instance, so they are declared at class level.
     */
    companion object {
        /**
         * Builds the row for one payment method. An e-purse gets its own layout with a balance
         * line, and any other type goes through createCardView. When selection is enabled the row
         * is clickable and shows a chevron; otherwise the chevron is removed and the row is
         * disabled. Both layouts must contain a view with the chevron id, because the lookup after
         * the branch is not null-checked.
         */
        @SuppressLint("InflateParams")
        fun initPaymentMethodView(
            activity: AbstractActivity,
            viewModel: PaymentMethodViewModel,
            isSelectEnabled: Boolean = true,
            onClickAction: (() -> Unit)? = null,
            parkingCost: Float? = null
        ): View {
            val uiParams = activity.getUiParams()
            val cardItemView: View
            if (viewModel.paymentType == PaymentMethodType.EPURSE) {
                cardItemView = LayoutInflater.from(activity).inflate(R.layout.epurse_payment_layout, null, false)
                val icon = cardItemView.findViewById<ImageView>(R.id.icon)
                // The e-purse is shown in the error colour only when the cost and the balance are
                // both known and the cost is higher. For example, a cost of 5.0 against a balance
                // of 3.0 tints the icon, title and balance with error100. A missing cost or
                // balance keeps the neutral black50/black100 pair.
                val (iconTint, panelColor) = when {
                    parkingCost != null && viewModel.balance != null && parkingCost > viewModel.balance -> {
                        val error = uiParams.error100
                        icon.applyTintColorOnImageView(error)
                        Pair(error, error)
                    }
                    else -> Pair(uiParams.black50, uiParams.black100)
                }
                cardItemView.findViewById<TextView>(R.id.title)?.apply {
                    applyTextColor(panelColor)
                    text = viewModel.title
                }
                cardItemView.findViewById<TextView>(R.id.balance)?.apply {
                    applyTextColor(iconTint)
                    // Joins the translated balance label and the balance, with the currency symbol
                    // placed by adaptCurrencyPositionToSymbol, separated by one space.
                    text = "%s %s".format(
                        activity.getTranslatedString(R.string.parking_proposal_screen_current_epurse_balance_label),
                        ParkeonUtils.adaptCurrencyPositionToSymbol(viewModel.balance.toString(), viewModel.currency)
                    )
                }
                icon.setImageDrawable(viewModel.icon)
            } else {
                cardItemView = createCardView(
                    activity,
                    isSelectEnabled,
                    uiParams,
                    viewModel.title,
                    viewModel.expiryDate,
                    viewModel.icon
                )
            }
            val chevron: ImageView = cardItemView.findViewById(R.id.chevron)
            if (isSelectEnabled) {
                cardItemView.isEnabled = true
                chevron.visibility = View.VISIBLE
                onClickAction?.let { action ->
                    cardItemView.setOnClickListener { action.invoke() }
                }
            } else {
                chevron.visibility = View.GONE
                cardItemView.isEnabled = false
            }
            return cardItemView
        }

        /**
         * Inflates the generic card row. The card title uses the main text colour when the row can
         * be selected and the hint colour when it cannot, so a locked card looks greyed out.
         */
        private fun createCardView(
            activity: AbstractActivity,
            isSelectEnabled: Boolean,
            uiParams: UiParams,
            title: String?,
            expiryDate: String?,
            icon: Drawable?
        ): View {
            @SuppressLint("InflateParams") val cardItemView = LayoutInflater.from(activity).inflate(R.layout.payment_layout, null, false)
            val cardNumberView: TextView = cardItemView.findViewById(R.id.card_number)
            val cardExpDateView: TextView = cardItemView.findViewById(R.id.card_expiration_date)
            val cardTypeIcon: ImageView = cardItemView.findViewById(R.id.card_brand_icon)
            cardTypeIcon.setImageDrawable(icon)
            cardNumberView.applyTextColor(if (isSelectEnabled) uiParams.mainTextColor else uiParams.inputHintTextColor)
            cardNumberView.text = title
            // A null or blank expiry hides the expiry line completely instead of leaving an empty
            // text view in the layout.
            if (expiryDate.isNullOrBlank()) {
                cardExpDateView.visibility = View.GONE
            } else {
                cardExpDateView.applyTextColor(uiParams.inputHintTextColor)
                cardExpDateView.text = expiryDate
            }
            return cardItemView
        }

        /**
         * Uses the formatted masked PAN when one can be built, and falls back to the translated
         * display name of the method's type. A non-empty label is added after " - ", so "****
         * 1234" with the label "Work" becomes "**** 1234 - Work". A blank result gives null, which
         * lets callers choose their own fallback.
         */
        fun getPaymentMethodViewModelTitle(abstractActivity: AbstractActivity, paymentMethod: PaymentMethodModel) = buildString {
            append(PaymentMeansViewInitializer.getFormattedMaskedPan(
                paymentMethod.data.displayMaskedPAN,
                paymentMethod.cls,
                paymentMethod.data.cardType,
                abstractActivity.getUiParams().isPCardEnabled
            )
                ?: abstractActivity.getTranslatedString(PaymentMethodType.findForPaymentMethod(paymentMethod).displayNameId)
            )
            paymentMethod.label?.takeIf { it.isNotEmpty() }?.let {
                append(" - ").append(it)
            }
        }.takeIf { it.isNotBlank() }

        /**
         * Puts the translated expiry label in front of the expiry date formatted by DateUtils. The
         * untranslated string resource is passed as the default text.
         */
        fun formatExpireDate(context: Context, expDate: String): String {
            return String.format(
                "%s %s",
                DynamicViewUtils.getTranslatedText(context, R.string.payment_details_banking_card_expiry_date_label, context.getString(R.string.payment_details_banking_card_expiry_date_label)),
                DateUtils.formatExpiryDate(expDate, context)
            )
        }

        /**
         * Builds the placeholder shown when no payment method is selected. It fills its parent,
         * uses the theme's selectable background so a tap gives visual feedback, and shows
         * different text when only the e-purse is available.
         */
        fun getEmptyCardsLayout(
            activity: AbstractActivity,
            onClickAction: ((View) -> Unit)? = null,
            isEPurseOnly: Boolean = false
        ): MTextView = MTextView(activity, null).apply {
            // getDimension returns pixels, so dividing by the density turns the value back into a
            // number that can be set in SP. For example, 28 px at density 2.0 gives 14 sp.
            setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                activity.resources.getDimension(R.dimen.middleTextSmall) / activity.resources.displayMetrics.density
            )
            setTextColor(activity.getUiParams().black50)
            val typedValue = TypedValue()
            activity.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
            setBackgroundResource(typedValue.resourceId)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val padding = activity.resources.getDimension(R.dimen.default_margin).toInt()
            setPadding(padding, padding, padding, padding)
            text = activity.getTranslatedString(
                if (isEPurseOnly) R.string.parking_payment_method_purse_only_text
                else R.string.simple_wallet_payment_buy_with_placeholder
            )
            // A null action installs a null listener, so the placeholder does not react to taps.
            setOnClickListener(onClickAction?.let { action ->
                View.OnClickListener { view -> action.invoke(view) }
            })
        }
    }

    /**
     * The buy button is optional. When a subclass returns null, the label and click wiring in
     * onViewCreated and refreshPaymentMethodView are skipped.
     */
    protected abstract fun getButtonPurchase(): Button?

    protected abstract fun getButtonLabel(): String?

    protected val viewModel: PayForParkingViewModel by viewModels { viewModelFactory }
    /**
     * Set in onViewCreated. Until then setCardContainerView and updateCardContainerVisibility do
     * nothing.
     */
    private var creditCardContainer: ViewGroup? = null
    /**
     * The setter redraws the payment row each time it is assigned, including assignments to null,
     * which show the empty-state layout. Writes from outside the class are not allowed.
     */
    var paymentMethodModel: PaymentMethodModel? = null
        protected set(value) {
            field = value
            updateCreditCardView()
        }
    /**
     * Subscription to totalAmountSubject that drives the container's visibility. It is disposed in
     * onDestroy.
     */
    private var totalAmountSubscription: Disposable? = null
    /**
     * The setter sends every new value to totalAmountSubject. Because a PublishSubject does not
     * replay, values set before onViewCreated subscribes are not seen by the visibility logic.
     */
    protected var totalAmount: Float = 0.0f
        set(value) {
            field = value
            totalAmountSubject.onNext(value)
        }
    var reminderDelay: String? = null
        protected set
    /**
     * Read from the fragment arguments and passed unchanged to the view model's third-party
     * payment call.
     */
    protected var isForceAntiDuplicate: Boolean = false

    /**
     * Starts as CREATE. readArguments switches it to EXTEND when the fragment is given a ticket to
     * extend, and subclasses may override it.
     */
    protected open var ticketMode: TicketMode = TicketMode.CREATE

    /**
     * Both on-street and off-street extensions count as extend mode for analytics screen names.
     */
    private fun isExtendMode() = ticketMode == TicketMode.EXTEND || ticketMode == TicketMode.OFFSTREET_EXTEND

    private val totalAmountSubject: Subject<Float> = PublishSubject.create()
    /**
     * Launcher for screens started during a purchase, namely card registration and the e-purse. A
     * successful result resumes the purchase with the chosen method, and a cancelled result is
     * ignored.
     */
    private val purchaseResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            handlePaymentResult(result.data, true)
        }
    }
    /**
     * Launcher for the payment methods list. A successful result only updates the selected method
     * and does not start a payment.
     */
    protected val getPaymentAccountResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            handlePaymentResult(result.data, false)
        }
    }

    /**
     * Reads the chosen method from the result extras and ignores results that lack one. Assigning
     * it already redraws the row once. For methods other than the e-purse, a missing PSP is then
     * filled from the order confirmation's additional PSP data. The explicit updateCreditCardView
     * call redraws again and, when purchasing, runs the buy logic.
     */
    private fun handlePaymentResult(data: Intent?, isPurchasing: Boolean) {
        data?.extras?.getParcelable<PaymentMethodModel>("chosen_payment_method")?.let { chosenPaymentMethod ->
            this.paymentMethodModel = chosenPaymentMethod
            if (!chosenPaymentMethod.isEPurse) {
                val pspData = repository.accountRepository.orderConfirmation?.additionalPspData
                this.paymentMethodModel?.data?.takeIf { it.psp.isNullOrBlank() }?.psp = pspData?.psp
            }
            updateCreditCardView(isPurchasing)
        }
    }

    /**
     * The getter always reads the account repository, so the backing field is never used for
     * reads. The setter writes to the repository first and then mirrors the stored value.
     */
    protected var customer: CustomerModel? = repository.accountRepository.currentCustomer
        get() = repository.accountRepository.currentCustomer
        set(value) {
            repository.accountRepository.currentCustomer = value
            field = repository.accountRepository.currentCustomer
        }

    /**
     * Kept in the view model rather than in the fragment, so the confirmation outlives view
     * recreation.
     */
    protected var orderConfirmation: ConfirmationModel?
        get() = viewModel.orderConfirmation
        set(value) {
            viewModel.orderConfirmation = value
        }

    /**
     * Exact comparison with zero: only an amount of exactly 0f counts as free. Free transactions
     * skip payment method checks in onBuyButtonClick and hide the card container.
     */
    protected fun isFreeTransaction() = totalAmount == 0f
    /**
     * Only an OrderConfirmationJson can mark a billing account. Any other confirmation type, or
     * null, counts as not a billing account.
     */
    protected fun isBillingAccount() = (orderConfirmation as? OrderConfirmationJson)?.isBillingAccount ?: false

    /**
     * Wraps the third-party payment flow. The progress dialog is hidden while the external SDK
     * shows its own interface and shown again once control returns or an enquiry starts.
     */
    protected open val thirdPartyPaymentCallBack: ThirdPartyPaymentCallBack = object : ThirdPartyPaymentCallBack {
        override fun beforeSendingOrderToThirdPartySdk() {
            hideProgressDialog()
        }

        override fun afterSendingOrderToThirdPartySdk() {
            displayProgressDialog()
        }

        override fun startEnqueryRequest() {
            displayProgressDialog()
        }

        // A successful third-party payment follows the same confirmation path as a direct payment.
        override fun onSuccess(orderConfirmation: OrderConfirmationJson) {
            absOnConfirmRequestSuccess(orderConfirmation)
        }

        override fun onError(errorResult: ErrorResult) {
            hideProgressDialog()
            absOnConfirmRequestError(errorResult)
        }

        // Errors of this type close the progress dialog so the user can try again.
        override fun onError(error: ParkeonApiError) {
            hideProgressDialog()
        }
    }

    /**
     * Handles app-wide notifications. Choosing a payment type either selects a method directly or
     * starts the screen needed to obtain one. Deleting the selected method clears the selection.
     */
    override fun onNotification(id: Int, aObject: Any?) {
        super.onNotification(id, aObject)
        when (id) {
            NotificationCenter.ON_PAYMENT_TYPE_SELECTED -> {
                (aObject as? PaymentTypeSelectionData)?.let { data ->
                    when (data.paymentType) {
                        // A model sent with the notification is used as is. Without one, the view
                        // model builds the method for this ticket mode.
                        PaymentMethodType.SMOOTH_PAYMENT -> {
                            data.paymentMethodModel?.let { paymentMethodModel = it }
                                ?: viewModel.initThirdPartyPaymentMethodModel(data.paymentType, ticketMode)
                        }
                        // If a saved method with a uid already exists, the result of the lookup is
                        // not used and nothing else happens here.
                        PaymentMethodType.BANK_CARD,
                        PaymentMethodType.PCARD -> {
                            // No saved payment method, launch a credit card registration activity
                            orderConfirmation?.paymentMethods?.find { it.uid.isNotNullOrEmpty() } ?: launchCreditCardRegistration(data.pspId)
                        }
                        // Returns from onNotification when the order has no e-purse method. A
                        // "missing_token" status, compared without regard to case, means the
                        // e-purse must first be set up in its own screen. Otherwise an e-purse
                        // model is built from the order and selected.
                        PaymentMethodType.EPURSE -> {
                            orderConfirmation?.let { order ->
                                order.paymentMethods?.let { methods ->
                                    val methodJson = methods.find { it.isEPurse }
                                        ?: return
                                    if (methodJson.status.equals("missing_token", ignoreCase = true)) {
                                        launchEPurseActivity()
                                    } else {
                                        paymentMethodModel = PaymentMethodModel.create(
                                            customer?.customerId ?: "",
                                            order,
                                            methodJson,
                                            ticketMode,
                                            PaymentMethodType.EPURSE.type
                                        )
                                    }
                                }
                            }
                        }
                        else ->
                            viewModel.initThirdPartyPaymentMethodModel(data.paymentType, ticketMode)
                    }
                }
            }
            // Clears the selection only when the deleted uid matches the selected method. The
            // setter then shows the empty-state layout.
            NotificationCenter.ON_PAYMENT_METHOD_DELETED -> {
                if (paymentMethodModel?.uid == aObject as? String) {
                    paymentMethodModel = null
                }
            }
        }
    }

    /**
     * Called at the start of every buy click, before any payment path is chosen.
     */
    protected abstract fun prepareOrderConfirmation()

    /**
     * Called for free, employee and billing-account orders, for bank card, PCARD and smooth
     * payment methods, and for e-purses with enough balance.
     */
    protected abstract fun performPayment()

    /**
     * Called once from onViewCreated after the total-amount subscription exists, so the amount it
     * sets reaches the visibility logic.
     */
    protected abstract fun initTotalAmount()

    /**
     * Expects an ErrorResult; any other type makes the cast throw. Transaction errors get a
     * detailed dialog and are reported. When the message maps to the expired-card or unknown-alias
     * text, the dialog also gets a cancel button and a button to select a new card. Other errors
     * show a plain dialog with the message text.
     */
    open protected fun absOnConfirmRequestError(result: Any) {
        val activityContext = activity ?: return
        val callError = result as ErrorResult
        hideProgressDialog()
        val popup = when {
            callError.isTransactionError -> {
                ParkeonUtils.createErrorDialog(activityContext, callError, uiParams).apply {
                    CrashlyticsManager.report("transaction error: ${callError.errorMessage}")

                    Constants.TRANSACTION_ERROR_MESSAGE_TEXT_MAP[callError.errorMessage]?.let { error ->
                        when (error) {
                            R.string.parkings_create_ticket_confirmation_expired_card_web_message_text,
                            R.string.parkings_create_ticket_confirmation_unknown_alias_web_message_text -> {
                                setNegativeButton(getTranslatedString(R.string.general_cancel))
                                setPositiveButton(getTranslatedString(R.string.simple_wallet_payment_select_new_card_label)) { dialog, _ ->
                                    onSelectNewCardClicked(dialog)
                                }
                            }
                            else -> {}
                        }
                    }
                }
            }
            else -> ParkeonUtils.createErrorDialog(activityContext, callError.errorMessage, uiParams.textActionColor, uiParams.themeColor)
        }
        displayDialog(popup)
    }

    private fun onSelectNewCardClicked(dialog: DialogInterface) {
        addPaymentMethod()
        dialog.dismiss()
    }

    /**
     * orderConfirmation must be non-null here, because its ticket mode is copied onto the new
     * confirmation before the new one replaces it. Tracking runs after the replacement, so it sees
     * the new confirmation.
     */
    open protected fun absOnConfirmRequestSuccess(confirmation: ConfirmationModel) {
        endOrderTimeTracking(confirmation.productType)
        confirmation.ticketMode = orderConfirmation!!.ticketMode
        orderConfirmation = confirmation
        trackOrderConfirmation(confirmation)
    }

    /**
     * getBankProgressMessageId may return null, in which case the progress dialog is shown without
     * the bank message.
     */
    protected fun displayBankProgressDialog() {
        displayProgressDialog(false, getBankProgressMessageId())
    }

    private fun trackOrderConfirmation(orderConfirmation: ConfirmationModel) {
        // Tracking is skipped when the activity is gone or finishing.
        activity?.takeIf { !it.isFinishing }?.let(OrderConfirmationTracker(orderConfirmation, uiParams)::track)
    }

    private fun trackPspFormDisplayed() {
        trackEvent(getString(R.string.firebase_analytics_categpry_app), getString(R.string.firebase_analytics_action_display_psp_form), null, null)
        if (isExtendMode()) {
            trackScreen(getString(R.string.stats_screen_ticket_extension_PSP_form))
        } else {
            trackScreen(getString(R.string.stats_screen_ticket_creation_payment_PSP_form))
        }
    }

    /**
     * Ends the order timer only when both an activity and a product type exist. The tracker is
     * then cleared, so one order is timed at most once. The early returns leave the tracker in
     * place.
     */
    private fun endOrderTimeTracking(productType: ProductType?) {
        val activity = activity ?: return
        if (productType == null) return
        flowbirdRepository.analyticsRepository.orderTimeTracker?.run {
            setProductType(activity, productType)
            endTime = System.currentTimeMillis()
            track()
        }
        flowbirdRepository.analyticsRepository.orderTimeTracker = null
    }

    /**
     * Sends the user to the next step for obtaining a payment method. A saved method with a uid
     * opens the payment methods list. More than one method with a "missing_token" status whose
     * type is enabled (Swish and PCARD depend on the branding flags, other types always count)
     * opens the type picker. Otherwise card registration opens directly. For example, a count of 2
     * opens the picker, and a count of 1 or 0 goes straight to registration.
     */
    protected fun addPaymentMethod() {
        hideProgressDialog()
        trackPspFormDisplayed()
        val defaultPaymentMethod = orderConfirmation?.paymentMethods?.firstOrNull {
            it.uid.isNotNullOrEmpty()
        }
        if (defaultPaymentMethod != null) {
            goToPaymentMethodsList()
        } else if ((orderConfirmation?.paymentMethods?.count { pm -> pm.status.equals("missing_token", true) && when (PaymentMethodType.findByPSP(pm.psp)) {
                PaymentMethodType.SWISH,
                PaymentMethodType.PAYEX_SWISH -> uiParams.isPaymentTypeSwishEnabled
                PaymentMethodType.PCARD -> uiParams.isPCardEnabled
                else -> true
            } } ?: 0) > 1) {
            goToPaymentTypeList()
        } else {
            launchCreditCardRegistration(null)
        }
    }

    /**
     * Opens the type list in add-and-pick mode with a copy of the order's payment methods, or null
     * when there are none.
     */
    private fun goToPaymentTypeList() {
        screenManager?.goToFragment(
            PaymentTypeListFragment::class.java.canonicalName!!,
            BasePaymentTypeListFragment.createArguments(PaymentMethodInteractionMode.ADD_N_PICK, orderConfirmation?.paymentMethods?.let { ArrayList(it) }),
            false
        )
    }

    /**
     * Results for the wallet request code go to the active payment platform. All other request
     * codes go through the default handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == Constants.RequestCode.GOOGLE_PAY_APP_REQUEST_CODE) {
            viewModel.paymentPlatform?.parseResult(resultCode, data, this)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Unlike the other launchers, this one passes every result, cancelled ones included, to the
     * payment platform, which reads the result code itself.
     */
    private val thirdPartyLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        viewModel.paymentPlatform?.parseResult(result.resultCode, result.data, this)
    }

    /**
     * Checks run in a fixed order and the first match returns. Free, employee and billing-account
     * orders pay immediately. With no method selected, the user is sent to add one. An expired
     * card shows an alert. An e-purse pays only when its balance covers the total and otherwise
     * opens the e-purse screen. Bank card, PCARD and smooth payment call performPayment, and any
     * other type goes to the third-party flow.
     */
    protected open fun onBuyButtonClick() {
        val activityContext = activity as AbstractActivity? ?: return
        prepareOrderConfirmation()
        if (isFreeTransaction() || repository.accountRepository.currentCustomer?.customerCategory == CustomerCategory.EMPLOYEE || isBillingAccount()) {
            performPayment()
            return
        }

        if (paymentMethodModel == null) {
            addPaymentMethod()
            return
        }
        if (isCardExpired()) {
            showExpiredCardAlert()
            return
        }
        if (paymentMethodModel?.isEPurse == true) {
            when {
                paymentMethodModel?.let { !isEPurseBalanceInsufficient(it) } == true -> performPayment()
                else -> launchEPurseActivity()
            }
            return
        }
        val type = PaymentMethodType.findForPaymentMethod(paymentMethodModel)
        if (type == PaymentMethodType.BANK_CARD || type == PaymentMethodType.PCARD || type == PaymentMethodType.SMOOTH_PAYMENT) {
            performPayment()
        } else {
            viewModel.payViaThirdParty(
                activityContext,
                this@BasePayForParkingFragment,
                thirdPartyLauncher,
                paymentMethodModel,
                thirdPartyPaymentCallBack,
                type,
                isForceAntiDuplicate
            )
        }
    }

    /**
     * orderConfirmation must be an OrderConfirmationJson, or the cast throws. The e-purse id is
     * sent only when the current selection is an e-purse. The result comes back through the
     * purchase launcher, so a successful top-up resumes the purchase.
     */
    private fun launchEPurseActivity() {
        val activityContext = activity as AbstractActivity?
            ?: return
        val ePurseId = paymentMethodModel?.takeIf { it.isEPurse }?.uid
        val pos = (orderConfirmation as OrderConfirmationJson).firstOrder?.parkingTicketOrder?.pos
        purchaseResultLauncher.launch(EPurseActivity.getIntent(activityContext, true, ePurseId, pos))
    }

    /**
     * Does nothing unless the host is a NoTitleActivity. The registration screen gets the order's
     * methods, PSP, order id and product type, and its result resumes the purchase.
     */
    private fun launchCreditCardRegistration(pspId: String? = null) {
        val noTitleActivity = activity as? NoTitleActivity ?: return
        val paymentMethods = (orderConfirmation as? OrderConfirmationJson)?.paymentMethods
        purchaseResultLauncher.launch(
            CreditCardRegistrationActivity.getIntent(
                noTitleActivity,
                CreditCardAction.GET_UNSAVED_PAYMENT_METHOD,
                paymentMethods,
                pspId,
                orderConfirmation?.orderId,
                orderConfirmation?.productType?.name
            ))
    }

    /**
     * The expiry must follow the "yyyy-MM" pattern, and no expiry means not expired. A card counts
     * as expired only when its year/month is strictly before the current one, so a card that
     * expires this month still passes. For example, the current year with the previous month is
     * expired. Calendar months start at zero, but both sides use the same scale, so the comparison
     * holds.
     */
    protected fun isCardExpired(): Boolean {
        val expDate = paymentMethodModel?.data?.expiryDate
            ?: return false
        val parsedExpiryDate = SimpleDateFormat("yyyy-MM", Locale.getDefault()).parse(expDate) ?: return false
        val (currentY, currentM) = getYearMonth(Date())
        val (parsedY, parsedM) = getYearMonth(parsedExpiryDate)
        return (parsedY < currentY || (parsedY == currentY && parsedM < currentM))
    }

    /**
     * The positive button sends the user to add a payment method. Cancelling only closes the
     * alert, so the purchase stops.
     */
    protected fun showExpiredCardAlert() {
        showAlertDialog(
            message = getTranslatedString(R.string.parkings_create_ticket_confirmation_expired_card_message_text),
            positiveOnClick = { dialog, _ -> onExpiredCardAddClicked(dialog) },
            onCancelClick = { dialog, _ -> onExpiredCardCancelClicked(dialog)}
        )
    }

    private fun onExpiredCardCancelClicked(dialog: DialogInterface) {
        dialog.dismiss()
    }

    private fun onExpiredCardAddClicked(dialog: DialogInterface) {
        addPaymentMethod()
        dialog.dismiss()
    }

    /**
     * One Calendar instance is reused by getYearMonth, which sets its time on each call and reads
     * the fields straight away.
     */
    private val calendar: Calendar = Calendar.getInstance()

    private fun getYearMonth(date: Date): Pair<Int, Int> {
        calendar.time = date
        return calendar.get(Calendar.YEAR) to calendar.get(Calendar.MONTH)
    }

    /**
     * Disposes the visibility subscription before the rest of the teardown.
     */
    override fun onDestroy() {
        totalAmountSubscription?.dispose()
        super.onDestroy()
    }

    /**
     * The steps run in a fixed order. Observers are attached first. The parking-time notification
     * is sent only on a fresh start, not after a state restore. Arguments are read before anything
     * depends on ticketMode. The subject is subscribed before initTotalAmount pushes a value. The
     * initial payment method is requested only if none is kept.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activityContext = activity as AbstractActivity? ?: return
        observeViewModel()
        if (savedInstanceState == null) {
            NotificationCenter.notify(NotificationCenter.ON_PRECISE_PARKING_TIME_PICKED, null)
        }
        readArguments()
        creditCardContainer = view.findViewById(R.id.credit_card_container)
        totalAmountSubscription = totalAmountSubject.subscribe {
            updateCardContainerVisibility(it)
        }
        initTotalAmount()
        getButtonPurchase()?.run {
            text = getButtonLabel()
            setOnClickListener { onBuyClickWithDayCardCheck(activityContext) }
        }

        // endTimeChanged WARNING initializer
        (orderConfirmation as? OrderConfirmationJson)?.let{ json ->
            view.findViewById<TextView>(R.id.inc_endTimeChanged)?.let { textView ->
                textView.background.applyTintColorOnDrawable(uiParams.warningColor)
                // The end-time warning appears only when the last parking ticket response reports
                // that the end time changed, and it is hidden otherwise.
                textView.text = getTranslatedString(R.string.parking_summary_changed_end_time_warning_message_text)
                textView.visibility =
                    if (json.lastParkingTicketResponse?.endTimeChanged == true) View.VISIBLE else View.GONE
            }
        }

        // A method already set, for example one kept across a view recreation, is not replaced by
        // the view model's default.
        if (paymentMethodModel == null) {
            viewModel.getInitialPaymentMethod(activityContext, ticketMode)
        }
    }

    /**
     * When a day card is active, the cost is formatted, put in parentheses and inserted into the
     * first part of the warning. The purchase goes ahead only if the user confirms. Otherwise the
     * buy logic runs directly.
     */
    private fun onBuyClickWithDayCardCheck(activityContext: AbstractActivity) {
        if (orderConfirmation != null && orderConfirmation?.isDayCardActive == true) {
            val parkingCost = "(" + ParkeonUtils.getFormattedOrFreeAmount(
                activityContext,
                totalAmount,
                orderConfirmation!!.currency
            ) + ')'
            val warningMsg = String.format(getTranslatedString(R.string.parking_session_daycard_1st_part_warning_popup_text), parkingCost)
            val daycardWarningPopup = DayCardWarningDialog(
                activityContext,
                uiParams,
                warningMsg,
                getTranslatedString(R.string.parking_session_daycard_3rd_part_warning_popup_text)
            )
            daycardWarningPopup.setNegativeButton(R.string.general_cancel)
            daycardWarningPopup.setPositiveButton(R.string.general_continue) { _, _ ->
                onDayCardWarningConfirmed()
            }
            daycardWarningPopup.show()
        } else {
            onBuyButtonClick()
        }
    }

    private fun onDayCardWarningConfirmed() {
        onBuyButtonClick()
    }

    /**
     * The presence of the ticket key alone switches to extend mode; its value is not read here.
     * The card-change flag is set on the EXTEND constant from the branding parameters. The
     * anti-duplicate flag defaults to false.
     */
    private fun readArguments() {
        arguments?.run {
            if (containsKey("com.parkeon-mpp.androidapp.ticket_to_extend")) {
                ticketMode = TicketMode.EXTEND
                ticketMode.isCardChangeEnabled = uiParams.isChangeCardOnExtensionEnabled
            }
            isForceAntiDuplicate = getBoolean("com.parkeon-mpp.androidapp.force_antiduplicate", false)
        }
    }

    /**
     * Both observers are tied to the view lifecycle, so they stop when the view is destroyed. A
     * new initial method goes through the setter and redraws the row.
     */
    private fun observeViewModel() {
        viewModel.callError.observe(viewLifecycleOwner) {
            displayFailResponseErrorMessage(UserErrorProvider.getUserErrorMessageResID(it, Constants.ORDER_ERRORS))
        }
        viewModel.initialPaymentMethod.observe(viewLifecycleOwner) {
            paymentMethodModel = it
        }
    }

    /**
     * Uses the non-purchasing launcher, so picking a method from the list only updates the
     * selection.
     */
    protected open fun goToPaymentMethodsList() {
        activity?.run {
            getPaymentAccountResult.launch(PaymentMethodsActivity.getIntent(this, orderConfirmation?.paymentMethods))
        }
    }

    /**
     * The emitted amount is ignored. Visibility is worked out again from current state and follows
     * the same employee, free and billing-account rules that let onBuyButtonClick skip method
     * selection.
     */
    private fun updateCardContainerVisibility(@Suppress("UNUSED_PARAMETER") amount: Float?) {
        creditCardContainer?.run {
            visibility = if(repository.accountRepository.currentCustomer?.customerCategory != CustomerCategory.EMPLOYEE && !isFreeTransaction() && !isBillingAccount()) View.VISIBLE else View.GONE
        }
    }

    /**
     * isPurchasing is true only when returning from a screen started during a purchase, and then
     * the buy logic runs again.
     */
    private fun updateCreditCardView(isPurchasing: Boolean = false) {
        refreshPaymentMethodView()
        if (isPurchasing) {
            onBuyButtonClick()
        }
    }

    /**
     * With no method selected, STOP mode shows a disabled card built from the last confirmed
     * transaction, and other modes show the tappable empty-state layout. With a method selected,
     * the button label is updated and the method's row is built. In create and extend modes an
     * e-purse whose balance is below the total gets the top-up label; for example, a balance of
     * 2.0 against a total of 3.5 shows it.
     */
    private fun refreshPaymentMethodView() {
        val activityContext = activity as AbstractActivity? ?: return
        val model = paymentMethodModel
        val cardContainerView: View
        if (model == null) {
            when (ticketMode) {
                TicketMode.STOP -> {
                    val lastOrderConfirmationTransaction: TransactionJson? = orderConfirmation?.lastConfirmedTransaction
                    cardContainerView = createCardView(
                        activityContext,
                        false,
                        uiParams,
                        lastOrderConfirmationTransaction?.formattedMaskedPan,
                        null,
                        resourceHelper.getPspIcon(
                            lastOrderConfirmationTransaction?.cardType,
                            false,
                            uiParams.primaryIcon100,
                            uiParams.secondaryIcon100
                        )
                    )
                }
                else -> cardContainerView = getEmptyCardsLayout(activityContext, onClickAction = {
                    addPaymentMethod()
                } )
            }
        } else {
            // Whether the user may change the card comes from the ticket mode, and this flag
            // decides both clickability and icon styling.
            val isSelectEnabled = ticketMode.isCardChangeEnabled
            getButtonPurchase()?.run {
                text = when (ticketMode) {
                    TicketMode.CREATE,
                    TicketMode.EXTEND,
                    TicketMode.OFFSTREET_EXTEND -> if(model.isEPurse && (model.data.balance ?: 0.0f) < totalAmount) getTranslatedString(R.string.epurse_parking_proposal_screen_topup_purchase_button_label) else getButtonLabel()
                    TicketMode.STOP -> getButtonLabel()
                    TicketMode.PLATE_UPDATE -> getButtonLabel()
                }
            }
            cardContainerView = initPaymentMethodView(
                activityContext,
                createPaymentMethodViewModel(activityContext, model, isSelectEnabled),
                isSelectEnabled,
                {
                    addPaymentMethod()
                },
                totalAmount
            )
        }
        setCardContainerView(cardContainerView)
    }

    /**
     * Display data for one payment row. The balance and currency are set only for e-purses and
     * drive the error tint in initPaymentMethodView.
     */
    data class PaymentMethodViewModel(
            val paymentType: PaymentMethodType,
            val title: String? = null,
            val expiryDate: String? = null,
            var icon: Drawable? = null,
            val balance: Float? = null,
            val currency: Currency? = null
    )

    /**
     * E-purses return early with the recipient name or a default label, the balance and the
     * currency. Currency.getInstance needs a valid ISO 4217 code. Other types use the formatted
     * title, falling back to the type's display name, the formatted expiry if present, and an icon
     * chosen by card type or by class.
     */
    private fun createPaymentMethodViewModel(
        context: AbstractActivity,
        paymentMethodModel: PaymentMethodModel,
        isSelectEnabled: Boolean
    ): PaymentMethodViewModel {
        var viewModelTitle: String?
        var expiryDate: String?
        val paymentType = PaymentMethodType.findForPaymentMethod(paymentMethodModel)
        val icon: Drawable? = when (paymentType) {
            PaymentMethodType.EPURSE -> {
                return PaymentMethodViewModel(
                    paymentType,
                    paymentMethodModel.data.recipientName
                        ?: getTranslatedString(R.string.epurse_dashboard_card_logo_name_label),
                    null,
                    resourceHelper.getPspIcon(
                        paymentType,
                        isSelectEnabled,
                        uiParams.primaryIcon100,
                        uiParams.black50
                    ),
                    paymentMethodModel.data.balance,
                    Currency.getInstance(paymentMethodModel.data.currency),
                )
            }
            else -> {
                viewModelTitle = getPaymentMethodViewModelTitle(context, paymentMethodModel)
                    ?: getTranslatedString(paymentType.displayNameId)
                expiryDate = paymentMethodModel.data.expiryDate?.let { expDate ->
                    formatExpireDate(context, expDate)
                }
                resourceHelper.getPspIcon(
                    paymentMethodModel.data.cardType ?: paymentMethodModel.cls,
                    isSelectEnabled,
                    uiParams.primaryIcon100,
                    uiParams.secondaryIcon100
                )
            }
        }
        return PaymentMethodViewModel(
            paymentType,
            viewModelTitle,
            expiryDate,
            icon,
            null,
            null
        )
    }

    /**
     * Returns the bank message id only when the branding enables loading messages, the order is
     * not free, the method is neither e-purse nor smooth payment, a context is present and the
     * country is not post-payment. Otherwise it returns null.
     */
    fun getBankProgressMessageId(): Int? {
        val messageResId = R.string.progress_bar_bank_message
        val currentPaymentMethodType = PaymentMethodType.findForPaymentMethod(paymentMethodModel)
        return messageResId
            .takeIf { _ ->
                uiParams.isPaymentLoadingMessageEnabled && !isFreeTransaction() && currentPaymentMethodType != PaymentMethodType.EPURSE
                        && currentPaymentMethodType != PaymentMethodType.SMOOTH_PAYMENT
                        && (context?.let { cxt -> !MigrationUtils.isPostPaymentCountry(cxt) } == true)
            }
    }

    /**
     * Returns null when the confirmation is not an OrderConfirmationJson, when there is no
     * customer, or when neither SMS nor push alerts are offered. For each SMS kind the customer is
     * not allowed to choose, the stored preference is kept; otherwise the argument is used. A push
     * alert is added to an existing request or becomes the only alert.
     */
    protected fun getAlertProposals(orderConfirmation: ConfirmationModel?, isSmsConfirm: Boolean = false, isSmsRemind: Boolean = false): AlertRequest? {
        val confirmationModel = orderConfirmation as? OrderConfirmationJson
        return confirmationModel?.let {
            customer?.let {
                var alertRequest: AlertRequest? = null
                if (confirmationModel.hasSMSAlertProposals()) {
                    val acknowledgeSMS = if(!confirmationModel.confirmationSMSAllowed()) it.isAcknowledgeSMS else isSmsConfirm
                    val reminderSMS = if(!confirmationModel.reminderSMSAllowed()) it.isSMSReminder else isSmsRemind
                    alertRequest = AlertRequest(SmsAlert(acknowledgeSMS, reminderSMS))
                }
                if (confirmationModel.pushReminderAllowed()) {
                    val pushAlert = PushAlert(it.isReminderPush)
                    if (alertRequest == null) {
                        alertRequest = AlertRequest(pushAlert = pushAlert)
                    } else {
                        alertRequest.pushAlert = pushAlert
                    }
                }
                alertRequest
            }
        }
    }

    /**
     * Whether the given payment method is an e-purse whose balance doesn't cover the total amount.
     */
    private fun isEPurseBalanceInsufficient(model: PaymentMethodModel) = model.isEPurse && (model.data.balance ?: 0.0f) < totalAmount

    /**
     * Replaces whatever the container held with the new row. It does nothing before the container
     * is bound in onViewCreated.
     */
    private fun setCardContainerView(childView: View) {
        creditCardContainer?.run {
            removeAllViews()
            addView(childView)
        }
    }

    /**
     * Null when no method is selected or the selected method has no PSP id.
     */
    protected fun getSelectedPaymentMethodPspId() = paymentMethodModel?.data?.pspId
}
