/*
 * Builds the summary screen for a parking order and runs its payment. The order confirmation and
 * payment method come from the parent class and are shared by all steps. They fill the billing
 * dates, duration, amount, SMS checkboxes and button label through the billing binding.
 * performPayment picks a payment path, and card payments pass through a security check that may
 * first open card editing and then continue with 3-D Secure. A successful confirmation is either
 * stored and shown, or, when still pending, watched by a waiter whose outcome comes back as
 * NotificationCenter events handled in onNotification.
 */
package group.flowbird.mpp.fragments

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.CallSuper
import androidx.annotation.UiThread
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.CreditCardRegistrationActivity
import group.flowbird.mpp.activities.ResultActivity
import group.flowbird.mpp.activities.confirm_initializers.OnStreetConfirmationCreateInit
import group.flowbird.mpp.activities.confirm_initializers.StartConfirmationInit
import group.flowbird.mpp.databinding.BillingBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.enumeration.PaymentSecurityRequirement
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.fragments.account.BaseReminderFragment
import group.flowbird.mpp.fragments.account.PushReminderFragment
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.card.PaymentProvider
import group.flowbird.mpp.model.customer.MppReminderModel
import group.flowbird.mpp.model.customer.PatchedCustomerResponse
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.order.json.OrderJson
import group.flowbird.mpp.payment.orderStatus.BaseOrderConfirmationWaiter
import group.flowbird.mpp.payment.orderStatus.OrderConfirmationWaiter
import group.flowbird.mpp.payment.orderStatus.swish.NewOrderConfirmationWaiter
import group.flowbird.mpp.payment.thirdParties.swish.TransactionStatus
import group.flowbird.mpp.utils.DateUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.ThreeDSecureChecker
import group.flowbird.mpp.utils.bookmark.StringFormatter
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.utils.getMediumDate
import group.flowbird.mpp.utils.getShortTime
import group.flowbird.mpp.utils.parkeonSharedPreference
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import java.util.Date
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * Subclasses provide the binding. Every billing update goes through getBillingBinding, so with a
 * binding of another type those updates do nothing.
 */
abstract class BasePaymentSummaryFragment : AbstractSummaryFragment() {
    companion object {
        /**
         * Read once by isForfeitTariffSelected. When the key is missing the value is false.
         */
        const val FORFEIT_TARIFF_SELECTED_BOOLEAN_BUNDLE_KEY = "forfeit tariff selected"
        const val ARG_BOOKMARK = "_arg_bookmark"
        const val ARG_EXTEND_ORIGINAL_ORDER_ID = "_arg_original_order_id"
    }

    /**
     * Used by absUpdateAmountLabels: the warning color when the forfeit tariff flag is set, plain
     * black otherwise.
     */
    private val amountColor: Int
        get() = if (isForfeitTariffSelected) uiParams.warningColor else ResourcesCompat.getColor(resources, android.R.color.black, null)

    override fun getNotStartStopFeeTitleStringResId(): Int = R.string.parkings_create_ticket_confirmation_including_service_fee_message_text

    /**
     * Null when the confirmation has no last parking ticket response.
     */
    override fun getNotStartStopServiceFeeAmount(orderConfirmation: OrderConfirmationJson): String? = orderConfirmation.lastParkingTicketResponse?.serviceFeeAmount

    /**
     * Lazy, so the arguments are read on first use, after the fragment has them. Missing arguments
     * or a missing key both give false.
     */
    private val isForfeitTariffSelected by lazy { arguments?.getBoolean(FORFEIT_TARIFF_SELECTED_BOOLEAN_BUNDLE_KEY, false) ?: false }

    /**
     * Registered as a field initializer, so it exists before the fragment is created, which the
     * Activity Result API requires. Only RESULT_OK moves on. A cancelled card edit leaves the
     * payment stopped with no message.
     */
    private val paymentMethodLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // If the returned card comes back under "chosen_payment_method", it replaces the
            // current method. Otherwise the previous method is kept.
            result.data?.getParcelableExtra<PaymentMethodModel>("chosen_payment_method")?.let { parcelable ->
                paymentMethodModel = parcelable
            }
            // After a card edit the flow always goes on with 3-D Secure, whatever requirement
            // started the edit.
            handleSecurityRequirement(PaymentSecurityRequirement.THREE_D_SECURE)
        }
    }

    private fun getBillingBinding(): BillingBinding? = binding as? BillingBinding

    /**
     * Does nothing when the fragment is detached. CVV_UPDATE opens card editing for the current
     * method and order, and its result returns through paymentMethodLauncher. 3-D Secure and AVS
     * first look up the payment provider with checkSystemProvider and confirm inside its callback.
     * Every other requirement pays directly.
     */
    private fun handleSecurityRequirement(secReq: PaymentSecurityRequirement) {
        activity?.let { ctx ->
            when (secReq) {
                PaymentSecurityRequirement.CVV_UPDATE -> paymentMethodLauncher.launch(
                    CreditCardRegistrationActivity.getIntentForEdit(
                        ctx,
                        paymentMethodModel!!,
                        orderId = orderConfirmation?.orderId
                    )
                )

                PaymentSecurityRequirement.THREE_D_SECURE -> checkSystemProvider(object : PSPCallback {
                    override fun call(paymentProvider: PaymentProvider?) {
                        confirmWith3ds(orderConfirmation!!, alerts, isForceAntiDuplicate, paymentProvider)
                    }
                })

                PaymentSecurityRequirement.AVS -> checkSystemProvider(object : PSPCallback {
                    override fun call(paymentProvider: PaymentProvider?) {
                        confirmWithAVS(orderConfirmation!!, isForceAntiDuplicate, paymentProvider)
                    }
                })

                else -> {
                    // No extra verification is needed here, so the payment call is made with the
                    // current anti-duplicate flag.
                    performPaymentCall(isForceAntiDuplicate)
                }
            }

        }
    }

    /**
     * With wheel full duration enabled the full duration is shown. Otherwise the paid-plus-free
     * duration is shown. The full duration is passed as the second argument in both cases.
     */
    @UiThread
    private fun updateDurationText() {
        // Set Duration
        context?.let { ctx ->
            val customData = orderConfirmation as? OrderConfirmationJson ?: return
            // When the binding is not a BillingBinding, the safe-call chain leaves the text
            // untouched.
            val billing = getBillingBinding()?.billingSummary

            billing?.billingDurationTextView?.text = StringFormatter.getBillingDuration(
                (if (uiParams.isWheelFullDurationEnabled) customData.durationDateHolder else customData.paidAndFreeDurationDateHolder),
                customData.durationDateHolder,
                ctx
            )
        }
    }

    /**
     * Display the beginning ParkingTicket date and time
     * @param beginningDate The beginning ParkingTicket date
     */
    private fun initBeginningDateTextViews(beginningDate: Date) {
        val billing = getBillingBinding()
        initDateTextViews(beginningDate, billing?.billingSummary?.billingFromDateTextView, billing?.billingSummary?.billingFromTimeTextView)
    }

    /**
     * Display the ending ParkingTicket date and time
     * @param endingDate The ending ParkingTicket date
     */
    private fun initEndingDateTextViews(endingDate: Date) {
        val billing = getBillingBinding()
        initDateTextViews(endingDate, billing?.billingSummary?.billingToDateTextView, billing?.billingSummary?.billingToTimeTextView)
    }

    /**
     * Display the duration date and time
     * @param durationDateHolder The duration date
     */
    private fun initStartStopDuration(durationDateHolder: DateHolder) {
        val billing = getBillingBinding()
        billing?.billingSummary?.let { bills ->
            bills.billingToDateTextView.visibility = View.GONE
            bills.billingToTimeTextView.text = DateUtils.getShortNotEmptyDate(context, durationDateHolder)

        }
    }

    /**
     * Opens PushReminderFragment with reminder arguments built by
     * BaseReminderFragment.createArguments(true). Nothing happens if the host is not an
     * AbstractActivity.
     */
    protected open fun goToNotificationSettings() {
        val activity = activity as? AbstractActivity
        if (activity != null) {
            activity.goToFragment(
                PushReminderFragment::class.java.canonicalName,
                BaseReminderFragment.createArguments(true),
                false
            )
        }
    }

    /**
     * The ids come from the Swish callback and from the waiter started in
     * waitForPendingStatusChange. The base class handles the event first.
     */
    override fun onNotification(id: Int, data: Any?) {
        super.onNotification(id, data)
        when (id) {
            // A Swish callback means the payment went through, so the success path runs again with
            // the stored confirmation.
            NotificationCenter.ON_SWISH_CALLBACK -> launchConfirmationSuccess()

            NotificationCenter.ON_WAITER_ORDER_CONFIRMED -> {
                (data as? ConfirmationModel)?.let { saveConfirmationAndShowDialog(it) }
            }

            // HTTP failures are mapped to a message by status code. Any other throwable goes to
            // the generic failure display.
            NotificationCenter.ON_WAITER_ORDER_REQUEST_ERROR -> {
                val exception = data as Throwable
                if (exception is HttpException) {
                    displayMessage(getApiErrorMessageResID(exception.code()))
                } else {
                    displayFailResponseErrorMessage(exception)
                }
            }

            // Starts from the general error and refines it by payment method type. For example,
            // message "timeout" shows the Swish timeout text for Swish or PayEx Swish, but the
            // pending text for Octopus. Unknown Swish statuses fall back to ParkeonApiError's
            // message id. FPS always shows its own failure text. Other methods keep the general
            // error.
            NotificationCenter.ON_WAITER_ORDER_CANCELLED -> {
                val transactionStatus = data as TransactionStatus
                var errorMessageId = R.string.general_api_error_message_text
                when (PaymentMethodType.findForPaymentMethod(paymentMethodModel)) {
                    PaymentMethodType.SWISH, PaymentMethodType.PAYEX_SWISH -> {
                        errorMessageId = when (transactionStatus.message) {
                            "declined" -> R.string.parkings_create_ticket_confirmation_card_cancel_message_text
                            "timeout" -> R.string.swish_transaction_timed_out_message
                            "undefined_status" -> R.string.parkings_create_ticket_confirmation_swish_payment_no_callback_error_message_text
                            else -> {
                                ParkeonApiError(transactionStatus).messageId
                            }
                        }
                    }

                    PaymentMethodType.OCTOPUS -> {
                        errorMessageId = when (transactionStatus.message) {
                            "technical" -> R.string.parking_purchase_step_octopus_payment_failed_transaction_error_message
                            "timeout" -> R.string.payment_pending_message
                            else -> {
                                R.string.parking_purchase_step_octopus_payment_failed_transaction_error_message
                            }
                        }
                    }

                    PaymentMethodType.FPS -> {
                        errorMessageId = R.string.parking_purchase_step_fps_failed_error_message
                    }

                    else -> {}
                }
                displayMessage(errorMessageId)
            }

            // After a timeout the order may still complete, so a pending message is shown instead
            // of an error.
            NotificationCenter.ON_WAITER_ORDER_TIMED_OUT -> {
                displayMessage(R.string.payment_pending_message)
            }

            // Sent after the customer's push reminder settings change, so the reminder section is
            // refreshed from the patched customer.
            NotificationCenter.ON_PUSH_NOTIFICATION_SET -> updateReminderLayout(data as PatchedCustomerResponse)
        }
    }

    /**
     * Stores the confirmation in the account repository, then opens the confirmation screen.
     */
    private fun saveConfirmationAndShowDialog(orderConfirmation: ConfirmationModel?) {
        repository.accountRepository.orderConfirmation = orderConfirmation
        showConfirmationDialog()
    }

    /**
     * launchWhenResumed holds the work until the fragment is resumed, so a callback that arrives
     * in the background is handled when the user returns.
     */
    private fun launchConfirmationSuccess() {
        lifecycleScope.launchWhenResumed {
            absOnConfirmRequestSuccess(orderConfirmation!!)
        }
    }

    /**
     * Runs after super.onViewCreated, then colors the purchase button background and its text from
     * the theme parameters.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //buttons
        getButtonPurchase()?.let { applyColorOnButton(it, uiParams.themeColor) }
        getButtonPurchase()?.let { applyTextColor(it, uiParams.primaryButton100) }
    }

    /**
     * Set the total amount from the order confirmation amount, or 0 when it is missing or not a number
     */
    override fun initTotalAmount() {
        // For example, "2.50" gives 2.5f, while a null or non-numeric amount such as "abc" gives
        // 0f.
        totalAmount = orderConfirmation?.amount?.toFloatOrNull() ?: 0f
    }

    /**
     * Hides the progress dialog first. Start-stop orders go to the start confirmation screen.
     * Other orders first receive the current ticketMode and then go to the on-street confirmation
     * screen.
     */
    @UiThread
    protected open fun showConfirmationDialog() {
        hideProgressDialog()
        // Null when the fragment is detached, and then no screen is opened.
        val resultActivity = activity as ResultActivity?
        if (resultActivity != null) {
            if (orderConfirmation?.productType === ProductType.START_STOP) {
                StartConfirmationInit.showActivity(resultActivity, orderConfirmation!!, paymentMethodModel, getBookmarkId())
            } else {
                orderConfirmation?.ticketMode = ticketMode
                OnStreetConfirmationCreateInit.showActivity(resultActivity, orderConfirmation!!, paymentMethodModel, getBookmarkId())
            }
        }
    }

    /**
     * Returns early unless the confirmation is an OrderConfirmationJson. Each checkbox is shown
     * only when the order allows that SMS option. It is pre-ticked from the customer's saved
     * preference only when the order carries alerts or reminders.
     */
    override fun absUpdateSMSVisibility() {
        val customData = orderConfirmation as? OrderConfirmationJson ?: return
        val customer = repository.accountRepository.currentCustomer
        // Shared by both checkboxes. Any toggle recomputes the total, and the analytics event is
        // sent only when a box is ticked.
        val smsCheckedListener =
            CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                updateTotalAmount()
                if (isChecked) {
                    trackEvent(
                        getString(R.string.firebase_analytics_categpry_user),
                        getString(R.string.firebase_analytics_action_enable_alert_proposal)
                    )
                }
            }

        getBillingBinding()?.smsConfirmationCheckBox?.let { confirmationCheckbox ->
            confirmationCheckbox.visibility = if (customData.confirmationSMSAllowed()) View.VISIBLE else View.GONE
            if (customData.hasConfirmationAlerts()) {
                confirmationCheckbox.isChecked = customer?.mpp?.isAckAfterPaymentsSMS ?: false
            }
            // The listener is attached after pre-ticking, so setting the initial state does not
            // recompute the total or log an event.
            confirmationCheckbox.setOnCheckedChangeListener(smsCheckedListener)
        }

        getBillingBinding()?.smsReminderCheckBox?.let { reminderCheckbox ->
            reminderCheckbox.visibility = if (customData.reminderSMSAllowed()) View.VISIBLE else View.GONE
            if (customData.hasReminders()) {
                reminderCheckbox.isChecked = customer?.mpp?.isReminderSMS ?: false
            }
            reminderCheckbox.setOnCheckedChangeListener(smsCheckedListener)
        }
    }

    /**
     * Fills the date fields first. Start-stop orders then hide the "from" row, because they have
     * no fixed start-to-end span to show as a duration.
     */
    override fun absTreatDurations() {
        initBeginEndDateTimeFields()
        if (orderConfirmation?.productType !== ProductType.START_STOP) {
            updateDurationText()
        } else {
            hideBillingFromFields()
        }
    }

    /**
     * Hides the "from" and duration rows and moves the vertical guideline to 25% to rebalance the
     * remaining columns.
     */
    private fun hideBillingFromFields() {
        getBillingBinding()?.billingSummary?.let { bills ->
            bills.fromIcon.visibility = View.GONE
            bills.billingFromTitleTextView.visibility = View.GONE
            bills.billingFromDateTextView.visibility = View.GONE
            bills.billingFromTimeTextView.visibility = View.GONE
            bills.durationIcon.visibility = View.GONE
            bills.paidDurationTitleTextView.visibility = View.GONE
            bills.billingDurationTextView.visibility = View.GONE
            bills.guidelineVertical.setGuidelinePercent(0.25f)

        }
    }

    /**
     * "Start" for start-stop orders, "Buy" for every other product type.
     */
    override fun getButtonLabel(): String =
        if (orderConfirmation?.productType === ProductType.START_STOP) {
            getTranslatedString(R.string.general_start)
        } else {
            getTranslatedString(R.string.general_buy)
        }

    /**
     * Formats totalAmount with the order currency through ParkeonUtils and colors it by
     * amountColor, so a forfeit tariff shows in the warning color.
     */
    override fun absUpdateAmountLabels() {
        getBillingBinding()?.billingSummary?.billingFaresTextView?.let { billFareTextview ->
            billFareTextview.text =
                ParkeonUtils.getFormattedOrFreeAmount(
                    billFareTextview.context,
                    totalAmount,
                    orderConfirmation?.currency
                )
            billFareTextview.setTextColor(amountColor)
        }
    }

    /**
     * Nothing is filled without a start date. Start-stop orders show only the paid-plus-free
     * duration. Other orders expect an end date whenever a start date exists.
     */
    open fun initBeginEndDateTimeFields() {
        val customData = orderConfirmation as? OrderConfirmationJson ?: return
        val beginningDate = customData.startDate
        if (beginningDate != null) {
            if (customData.productType === ProductType.START_STOP) {
                initStartStopDuration(customData.paidAndFreeDurationDateHolder)
            } else {
                initBeginningDateTextViews(beginningDate)
                val endingDate = customData.endDate
                initEndingDateTextViews(endingDate!!)
            }
        }
    }

    /**
     * Display a date and a time elements from a specific date
     * @param beginningDate The date to display
     * @param dateTextView The date textview to fill
     * @param timeTextView The time textview to fill
     */
    fun initDateTextViews(
        beginningDate: Date,
        dateTextView: TextView?,
        timeTextView: TextView?
    ) {
        // Formatting needs a context, so the method stops when the fragment is detached. Each null
        // text view is skipped on its own.
        val activity = activity ?: return
        if (dateTextView != null) {
            val formattedDate =
                beginningDate.getMediumDate(context = activity)
            dateTextView.text = formattedDate
        }
        if (timeTextView != null) {
            val formattedTime =
                beginningDate.getShortTime(context = activity)
            timeTextView.text = formattedTime
        }
    }

    /**
     * The checks run in order. Billing accounts, free transactions and employees skip any card
     * verification. E-purse and smooth payment methods pay directly with anti-duplicate forced on.
     * Saved cards go through the security check. With no payment method at all, the user is sent
     * to add one.
     */
    override fun performPayment() {
        if (isBillingAccount()) {
            confirmWithBillingAccount(orderConfirmation!!, isForceAntiDuplicate)
        } else if (isFreeTransaction()) {
            performPaymentCall(isForceAntiDuplicate)
        } else if (customer?.category == CustomerCategory.EMPLOYEE) {
            performPaymentCall(isForceAntiDuplicate)
        } else {
            val paymentMethod = paymentMethodModel
            if (paymentMethod?.isEPurse == true || paymentMethod?.data?.psp == PaymentMethodType.SMOOTH_PAYMENT.type) {
                performPaymentCall(true)
            } else {
                if (paymentMethod != null) {
                    val cardPaymentAccepted =
                        (if (((orderConfirmation?.lastOrder as? OrderJson)?.parkingTicketOrderExtend) != null) {
                            orderConfirmation?.paymentMethods?.firstOrNull()?.cardTypeAccepted
                        } else {
                            null
                        }) ?: orderConfirmation?.additionalPspData?.cardTypeAccepted ?: return
                    // The security check may suspend, so it runs in lifecycleScope, which cancels
                    // it when the fragment is destroyed. Its result goes to
                    // handleSecurityRequirement.
                    val job = lifecycleScope.launch {
                        val securityRequirement = ThreeDSecureChecker(paymentMethod, cardPaymentAccepted).getSecurityRequirement()
                        handleSecurityRequirement(securityRequirement)
                    }
                    // The progress bar stays visible while the check job runs, with the bank
                    // message when getBankProgressMessageId gives one.
                    with(ProgressBarJobUtils) {
                        job.manageProgressbarVisibility(message = getBankProgressMessageId()?.let { getTranslatedString(it) })
                    }
                } else {
                    addPaymentMethod()
                }
            }
        }
    }

    /**
     * Set click listener that opens the notification settings
     * @param reminderData The reminder option data
     */
    protected open fun setSettingsClickListener(reminderData: MppReminderModel) {
        val billing = getBillingBinding() ?: return
        billing.reminderPeriodLinearLayout.setOnClickListener {
            goToNotificationSettings()
        }

        // Show the notifications-disabled label with a tinted notification icon
        billing.itemHourlyText.text =
            getTranslatedString(R.string.parking_purchase_notifications_disabled_message_label)
        billing.itemHourlyText.setCompoundDrawablesWithIntrinsicBounds(
            AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.ic_notification_my_acc
            )
                ?.applyTintColorOnDrawable(uiParams.primaryIcon100),
            null,
            null,
            null
        )
        billing.reminderDelayValueTextView.text = ""
    }

    /**
     * Minipark and Varioflex orders hide the reminder row and log a conditioned-feature event.
     * Start-stop orders relabel the summary cells as min/max duration and cost and set the button
     * to "Start". Every other type sets it to "Buy". The parent's handling runs after these
     * changes.
     */
    override fun treatProductType(orderConfirmation: ConfirmationModel) {
        when (orderConfirmation.productType) {
            ProductType.MINIPARK, ProductType.VARIOFLEX -> {
                val reminderPeriodLinearLayout = getBillingBinding()?.reminderPeriodRoot
                reminderPeriodLinearLayout?.visibility = View.GONE
                trackEvent(
                    getString(R.string.stats_category_conditioned_feature),
                    getString(R.string.stats_action_perform),
                    getString(R.string.stats_label_minipark),
                    null
                )
            }

            ProductType.START_STOP -> {
                setSummaryTableCellsTitleText(
                    R.string.parking_start_ticket_min_duration_label_title,
                    R.string.parking_start_ticket_max_duration_label_title,
                    R.string.parking_start_ticket_min_cost_label_title,
                    R.string.parking_start_ticket_max_cost_label_title
                )
                getButtonPurchase()?.text = getTranslatedString(R.string.general_start)
            }

            else -> {
                getButtonPurchase()?.text = getTranslatedString(R.string.general_buy)
            }
        }
        super.treatProductType(orderConfirmation)
    }

    /**
     * The menu is cleared after the parent inflates it, so this screen shows no options items.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
    }

    /**
     * Stored under "last_park_facility_name". apply() writes the value asynchronously.
     */
    private fun saveLastParkFacilityName(city: String) {
        // Save the city name to SharedPreferences
        context?.parkeonSharedPreference?.edit()?.putString("last_park_facility_name", city)?.apply()
    }

    /**
     * Subclasses that override this must call super. A "pending" status starts watching the order.
     * Any other status is treated as final: it is stored and shown, and the city is saved when
     * present.
     */
    @CallSuper
    override fun absOnConfirmRequestSuccess(confirmation: ConfirmationModel) {
        super.absOnConfirmRequestSuccess(confirmation)

        if (confirmation.orderStatus == "pending") {
            waitForPendingStatusChange(confirmation.orderId)
        } else {
            saveConfirmationAndShowDialog(confirmation)
            confirmation.city?.let { saveLastParkFacilityName(it) }
        }
    }

    /**
     * Does nothing when detached. The host must be an AbstractActivity. Swish, PayEx Swish and FPS
     * wait 60_000 and Octopus waits 120_000, each through a NewOrderConfirmationWaiter that posts
     * the confirmed and cancelled ids handled in onNotification. Other methods use
     * OrderConfirmationWaiter with 60_000.
     */
    open fun waitForPendingStatusChange(orderId: String) {
        activity?.let {
            val maxWait: Long
            val orderConfirmationWaiter: BaseOrderConfirmationWaiter = when (PaymentMethodType.findForPaymentMethod(paymentMethodModel)) {
                PaymentMethodType.SWISH, PaymentMethodType.PAYEX_SWISH -> {
                    maxWait = 60_000
                    NewOrderConfirmationWaiter(NotificationCenter.ON_WAITER_ORDER_CONFIRMED, NotificationCenter.ON_WAITER_ORDER_CANCELLED)
                }

                PaymentMethodType.OCTOPUS -> {
                    maxWait = 120_000
                    NewOrderConfirmationWaiter(NotificationCenter.ON_WAITER_ORDER_CONFIRMED, NotificationCenter.ON_WAITER_ORDER_CANCELLED)
                }

                PaymentMethodType.FPS -> {
                    maxWait = 60_000
                    NewOrderConfirmationWaiter(NotificationCenter.ON_WAITER_ORDER_CONFIRMED, NotificationCenter.ON_WAITER_ORDER_CANCELLED)
                }

                else -> {
                    maxWait = 60_000
                    OrderConfirmationWaiter()
                }
            }
            orderConfirmationWaiter.startObservingOrderStatus(orderId, it as AbstractActivity, maxWait)
        }
    }

}
