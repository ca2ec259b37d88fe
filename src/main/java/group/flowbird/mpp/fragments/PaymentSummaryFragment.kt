package group.flowbird.mpp.fragments

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.SimpleWebViewActivity
import group.flowbird.mpp.databinding.BillingBinding
import group.flowbird.mpp.dialogs.SpecificDaysDialog
import group.flowbird.mpp.enumeration.InterParkingOperator
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.customer.PatchedCustomerResponse
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.OrderVehicleObj
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.AlertRequest
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.ParkingSessionReminderType
import group.flowbird.mpp.rest.PushAlert
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.rest.SmsAlert
import group.flowbird.mpp.utils.IsoUtils
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.views.LegalInformationPopup
import group.flowbird.mpp.views.infoMessages.LegalInfoMessage
import group.flowbird.mpp.views.infoMessages.WithdrawalInfoMessageDialog
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnCheckBox
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.getIconColorFromUiParams
import java.util.Date
import kotlinx.coroutines.launch

class PaymentSummaryFragment : BasePaymentSummaryFragment() {
    private var pickedMinutes: Int? = null
    private var pickedHours: Int? = null
    private var pickedDays: Int? = null

    override fun getNotStartStopFeeTitleStringResId(): Int =
        R.string.parkings_create_ticket_confirmation_including_service_fee_message_text

    // ISO-8601 duration of the selected reminder, passed to the order confirmation
    private var reminderDelayIso: String = ""
    private val reminderTime = DateHolder()

    override fun getButtonPurchase(): Button =
        billingBinding.purchaseLayout.btnPurchase

    private val billingBinding: BillingBinding
        get() = binding as BillingBinding

    private var legalInfoMessage: LegalInfoMessage? = null
    private var withdrawalInfoMessage: WithdrawalInfoMessageDialog? = null

    /**
     * Extension payments are tracked under their own screen name; all other modes use the parking
     * payment screen.
     */
    override val trackScreenNameResId: Int get() = if (ticketMode == TicketMode.EXTEND) R.string.firebase_analytics_screen_user_profile_extension_payment_screen else R.string.firebase_analytics_screen_user_profile_parking_payment_screen

    private fun buildFreeTimeDiscountText(): String? {
        // Null only when detached from a context; the layout treats null like empty and hides
        // itself.
        val context = this.context ?: return null
        val freeDateHolder: DateHolder? = (orderConfirmation as? OrderConfirmationJson)?.freeDateHolder

        freeDateHolder?.let { dateHolder ->
            val durationText = dateHolder.getShortMode(context)
            val durationSeconds = dateHolder.durationInSeconds
            // The discount line is shown only for free time over one minute; otherwise an empty
            // string is returned, which hides the message layout.
            val showMinutesText = durationSeconds > 60

            if (durationText.isNotEmpty() && showMinutesText) {
                return String.format(
                    context.getString(R.string.discount_message_format),
                    getTranslatedString(R.string.parkings_create_ticket_confirmation_freetime_hint),
                    durationText
                )
            }
        }
        return ""
    }

    override fun initBeginEndDateTimeFields() {
        super.initBeginEndDateTimeFields()
        val orderConf = orderConfirmation as OrderConfirmationJson

        orderConf.startDate?.let { startDate ->
            if (orderConf.productType == ProductType.START_STOP) {
                val lastTicketResp = orderConf.lastParkingTicketResponse
                // The start time is hidden only when the last ticket explicitly says false; a null
                // flag or no last ticket shows it.
                if (lastTicketResp == null || lastTicketResp.isDisplayStartTime != false) {
                    showStartDateTime(startDate)
                }
            }
        }
    }

    /**
     * Shows the start date and time of the parking session and makes the corresponding UI elements visible.
     *
     * ## Side effects
     * - Sets the visibility of `startTimeLinearLayout` to _VISIBLE_.
     * - Calls [initDateTextViews] with [startDate], `startDateTextView` and `startTimeTextView`.
     */
    private fun showStartDateTime(startDate: Date) {
        billingBinding.startTimeLinearLayout.visibility = View.VISIBLE
        initDateTextViews(
            startDate,
            billingBinding.startDateTextView,
            billingBinding.startTimeTextView
        )
    }

    private fun showSpecificDaysDialog() {
        createSpecificDaysDialog()?.let { dialog -> displayDialog(dialog) }
    }

    override fun initViews() {
        super.initViews()
        updateDiscountMessage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val xActivity = activity as MainActivity? ?: return
        val orderConf = orderConfirmation as? OrderConfirmationJson ?: return
        billingBinding.run {
            val xIconInParamsColor = uiParams.getIconColorFromUiParams()

            infoImage.applyTintColorOnImageView(xIconInParamsColor)
            smsConfirmationCheckBox.applyColorOnCheckBox(
                uiParams.checkBoxCheckedColor,
                uiParams.checkBoxDefaultColor,
                uiParams.mainTextColor
            )
            autoRenewalCheckbox.applyColorOnCheckBox(
                uiParams.checkBoxCheckedColor,
                uiParams.checkBoxDefaultColor,
                uiParams.mainTextColor
            )
            xActivity.setTitleIcon(InterParkingOperator.getByName(orderConf.theme)
                .getIcon(xActivity))
        }

        if (ticketMode == TicketMode.EXTEND) {
            // extend
            if (orderConf.isFitPreAuthWarning) {
                billingBinding.mtvIsFitPreAuthWarning.run {
                    visibility = View.VISIBLE
                    val warningColor = uiParams.warning100
                    background = UiParamsSetter.getBorderBackgroundDrawable(context, warningColor, uiParams.mainBGColor)

                    setTextColor(warningColor)
                    // The warning amount is the order total plus the amount the base class
                    // reports, both as whole integers before formatting.
                    val totalAmount = orderConf.totalAmount.toInt() + totalAmount

                    text = getString(R.string.parking_fit_pre_auth_card_not_kept_extend_warning_message,
                        ParkeonUtils.getFreeOrAmountLabel(context, totalAmount.toString(), orderConf.currency, true))
                }
            }

            trackEvent(getString(R.string.firebase_analytics_categpry_user), getString(R.string.firebase_analytics_action_enable_alert_proposal))
        }

        // Showing the legal message after the specific-days dialog is created; that dialog's click
        // also shows it, and creation is skipped when no context is available.
        showSpecificDaysDialog()

        // The withdrawal message is set up after the legal one, and the menu info item toggles
        // whichever applies: withdrawal when the order has one, legal otherwise.
        showLegalInfoMessage()
        setupWithdrawalMessage()
        setupLegalInformation()
    }

    /**
     * Creates a dialog informing the user about a specific-days period applied to the parking session.
     *
     * The dialog is only created when a context is available and the order confirmation provides both:
     *
     * - the applied specific period
     * - the [Date] at which that period ends
     *
     * Its click listener:
     *
     * 1. Shows the legal information message if an FPS payment is available
     * 2. Dismisses the dialog
     *
     * @see SpecificDaysDialog
     * @see isFpsPaymentAvailable
     * @see showLegalInfoMessage
     */
    private fun createSpecificDaysDialog(): SpecificDaysDialog? {
        val specificPeriod = context?.let {
            val orderConfirmation = (orderConfirmation as OrderConfirmationJson)
            orderConfirmation.specificPeriodApplied?.let { periodApplied ->
                orderConfirmation.specificPeriodEndTime?.let { periodEndTime ->
                    SpecificDaysDialog(it, periodApplied, periodEndTime, { di, _ ->
                        if(isFpsPaymentAvailable())
                            showLegalInfoMessage()
                        di.dismiss()
                    }, uiParams)
                }
            }
        }

        return specificPeriod
    }

    /**
     * Updates the discount message layout with the free time text.
     *
     * Tints the background and the text with the success colour of [uiParams]
     * and hides the layout when there is no text.
     */
    private fun updateDiscountMessage() {
        val discountText = buildFreeTimeDiscountText()
        val messageLayout = billingBinding.discountMessageLayout.root
        messageLayout.background.applyTintColorOnDrawable(uiParams.success100)
        messageLayout.applyTextColor(uiParams.success100)
        messageLayout.text = discountText
        messageLayout.visibility = if (messageLayout.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun prepareOrderConfirmation() {
        // Without an order confirmation the session is treated as failed authentication and
        // nothing is prepared.
        val orderConf = orderConfirmation ?: run {
            (activity as AuthenticatedActivity?)?.onAuthFailed(false)
            return
        }
        val json = (orderConf as OrderConfirmationJson)

        val smsAlert = json.run {
            // The SMS alert settings are sent only when the last ticket already had an SMS alert.
            lastParkingTicketResponse?.alerts?.firstOrNull { it.class_ == ParkingSessionReminderType.SMS.type }
        }

        // sms reminder settings
        smsAlert?.let {
            val smsReminderLayoutCheck = billingBinding.smsReminderCheckBox
            alerts = AlertRequest(
                smsAlert = SmsAlert(reminder = smsReminderLayoutCheck.isChecked))

            val smsConfirmationLayoutCheck = billingBinding.smsConfirmationCheckBox
            // The confirmation flag is only set when the earlier SMS alert carried a confirmation
            // id.
            it.confirmation?.id?.let { _ ->
                alerts?.smsAlert?.confirmation = smsConfirmationLayoutCheck.isChecked
            }
        }

        // push reminder settings
        val pushAlert = json.lastParkingTicketResponse?.alerts?.firstOrNull { it.class_ == ParkingSessionReminderType.PUSH.type }

        pushAlert?.let {
            // The push flag comes from the customer's account setting, not from a checkbox; no
            // customer means false.
            val isPushAlertUsed  = repository.accountRepository.currentCustomer?.mpp?.isReminderPush ?: false
            // Adds push to the SMS request when one was built, otherwise starts a new request with
            // push only.
            alerts?.let { alert ->
                alert.pushAlert = PushAlert(isPushAlertUsed)
            } ?: run {
                alerts = AlertRequest(pushAlert = PushAlert(isPushAlertUsed))
            }
        }

        // reminder duration
        json.reminderDelay = reminderDelayIso
    }

    override fun absUpdateAmountLabels() {
        super.absUpdateAmountLabels()
        updateIncludingParkingPrice()
    }

    /**
     * Updates the "including parking price" message in the billing summary view.
     *
     * Retrieves the parking amount from the order confirmation and checks if it's a valid positive value.
     * If valid, displays the message with the appropriate fee title string and formatted currency amount.
     * Otherwise, hides the message TextView.
     *
     * ## Behavior:
     *
     * - **Parking amount > 0**: Shows the message with:
     *   - Fee title string (resolved based on product type)
     *   - Parking amount with its currency symbol
     * - **Parking amount <= 0 or not a number**: Hides the message TextView
     *
     * ## Side Effects:
     *
     * - Modifies `includingParkingPriceMessageTextView` visibility and text content
     * - Calls [resolveFeeTitleResId] to determine the appropriate fee title resource ID
     * - Calls [getParkingAmountText] to retrieve the parking amount
     * - Uses [ParkeonUtils.adaptCurrencyPositionToSymbol] to place the currency symbol
     *
     * @see resolveFeeTitleResId
     * @see getParkingAmountText
     */
    private fun updateIncludingParkingPrice() {
        val billingSummary = billingBinding.billingSummary
        val orderConf = orderConfirmation as OrderConfirmationJson

        val parkingAmount = getParkingAmountText(orderConf)
        // A non-numeric amount gives null, which hides the message, as does "0" or any amount
        // below zero.
        val parkingAmountValue = parkingAmount.toFloatOrNull()

        // Show message only when the parking amount is a positive value
        val shouldShowMessage = parkingAmountValue != null && parkingAmountValue > 0

        if (shouldShowMessage) {
            val feeTitleResId = resolveFeeTitleResId(orderConf)
            val feeTitleText = getString(feeTitleResId)

            billingSummary.includingParkingPriceMessageTextView.apply {
                text = String.format(
                    "%s %s",
                    feeTitleText,
                    ParkeonUtils.adaptCurrencyPositionToSymbol(parkingAmount, orderConf.currency)
                )
                visibility = View.VISIBLE
            }
        } else {
            // Hide the including parking price message
            billingSummary.includingParkingPriceMessageTextView.visibility = View.GONE
        }
    }

    private fun showReminderDaysHoursText(days: Int, hours: Int) {
        billingBinding.reminderDelayValueTextView.apply {
            // Zero parts are skipped in the label, so 0 days and 0 hours leaves it empty while the
            // ISO string is still "P0DT0H".
            text = buildString {
                if (days != 0) {
                    append("$days${getTranslatedString(R.string.general_day)}")
                    if (hours != 0) append(" ")
                }
                if (hours != 0) append("$hours${getTranslatedString(R.string.general_hour)}")
            }
        }
        reminderDelayIso = buildString {
            // Always writes both parts, e.g. 2 days 3 hours gives "P2DT3H" and 1 day 0 hours gives
            // "P1DT0H", even when the label omits the zero part.
            append("P${days}DT")
            append("${hours}H")
        }
    }

    override fun absPrepareAutoRenewalItem() {
        val autoRenewalCheckbox = billingBinding.autoRenewalCheckbox
        val orderConf = orderConfirmation as OrderConfirmationJson
        // Auto renewal is offered only for renewable LONG_TERM products; otherwise the checkbox is
        // hidden and keeps no listener set here.
        val isRenewalAvailable = orderConf.productType == ProductType.LONG_TERM && orderConf.isRenewable
        autoRenewalCheckbox.visibility = if (isRenewalAvailable) View.VISIBLE else View.GONE
        if (isRenewalAvailable) {
            autoRenewalCheckbox.isChecked = orderConf.isAutoRenewal
            // Each toggle writes straight to the order confirmation and is tracked as an enable or
            // disable event.
            autoRenewalCheckbox.setOnCheckedChangeListener { _, isChecked ->
                orderConf.setAutoRenewal(isChecked)
                val actionRes = if (isChecked) R.string.firebase_analytics_action_enable_auto_renewal
                else R.string.firebase_analytics_action_disable_auto_renewal
                trackEvent(getString(R.string.firebase_analytics_categpry_user), getString(actionRes))
            }
        }
    }

    override fun absPrepareReminderItem() {
        val orderConf = orderConfirmation as? OrderConfirmationJson
        val reminderFeeStr = getSMSReminderFeeStr(orderConf)
        val smsReminderFareLabel = ParkeonUtils.getFreeOrAmountLabel(activity, reminderFeeStr, orderConf?.currency)
        val smsFees = getString(R.string.billing_reminders_fares)
        val smsLabel = getTranslatedString(R.string.my_account_notifications_sms_expiration_field_label)
        billingBinding.smsReminderCheckBox.text = String.format(smsFees, smsLabel, smsReminderFareLabel)
    }

    override fun absPrepareConfirmationItem() {
        //sms confirmation
        val orderConf = orderConfirmation as? OrderConfirmationJson
        val confirmationFeeStr = getSMSConfirmationFeeStr(orderConf)
        val smsConfirmationFareLabel = ParkeonUtils.getFreeOrAmountLabel(activity, confirmationFeeStr, orderConf?.currency)
        val smsFees = getString(R.string.billing_reminders_fares)
        val smsLabel = getTranslatedString(R.string.parkings_create_ticket_confirmation_sms_transaction_field_label)
        billingBinding.smsConfirmationCheckBox.text = String.format(smsFees, smsLabel, smsConfirmationFareLabel)
    }

    /**
     * Checks if FPS payment is available for the current order.
     *
     * An FPS payment is considered available if both conditions are met:
     * 1. FPS is enabled in the UI parameters (`uiParams.isFPSEnabled()`)
     * 2. The current order supports FPS ([OrderConfirmationJson.isFpsActive])
     *
     * @return `true` if both conditions are met, `false` otherwise
     */
    private fun isFpsPaymentAvailable(): Boolean {
        val orderConf = orderConfirmation as OrderConfirmationJson
        return uiParams.isFPSEnabled && orderConf.isFpsActive
    }

    /**
     * Shows the legal info message when an FPS payment is available. Whether the message
     * is actually shown depends on legalInfoMessage?.showMessageIfItNeedShowAutomatically()
     *
     * ## Side effects
     *
     * - Lazily creates [legalInfoMessage] with the current context, view, and [uiParams]
     *   on the first call.
     * - Calls `showMessageIfItNeedShowAutomatically()` on it.
     *
     * @see LegalInfoMessage
     */
    private fun showLegalInfoMessage() {
        if (isFpsPaymentAvailable()){
            // Created once and reused, so repeated calls share the same message state.
            if(legalInfoMessage == null)
                legalInfoMessage = LegalInfoMessage(requireContext(), requireView(), uiParams)

            legalInfoMessage?.showMessageIfItNeedShowAutomatically()
        }
    }


    /**
     * Sets up the legal information link on the billing screen.
     *
     * Determines the visibility of the legal information [android.widget.TextView] based on
     * `uiParams.isTicketSummaryLegalEnabled()` and configures its onClick listener:
     *
     * - **Legal URL available for customer country** — when
     *   `repository.accountRepository.currentCustomer?.countryData?.legalReferencies`
     *   returns a non-null value, the TextView opens that URL in a
     *   [SimpleWebViewActivity].
     * - **Fallback URL** — when the customer country legal URL is `null`, the TextView opens
     *   the URL from `getTranslatedString(R.string.general_optional_legal_references_url)`.
     * - **Local legal info message** — when `isTicketSummaryLegalEnabled` is `false` and FPS
     *   payment is available, a [LegalInfoMessage] is created and the TextView opens the local
     *   [showLegalInformationPopup] dialog.
     *
     * The label is styled with a clickable hyperlink ([ParkeonUtils.makeTextViewHyperlink])
     * and, when visible, coloured with `uiParams.getTextActionColor()`.
     *
     * ## Visibility logic
     *
     * The TextView is shown when one of the following is true:
     * - `isTicketSummaryLegalEnabled` is `true` as the link is set to the legal url either for the customer country or a general one set in global string `general_optional_legal_references_url`
     * - OR `isTicketSummaryLegalEnabled` is `false` AND [isFpsPaymentAvailable] is `true`, which shows the LegalInformationPopup dialog
     * Otherwise it is hidden.
     *
     * ## Side effects
     *
     * - Sets [android.view.View.setVisibility] on the legal information TextView.
     * - Applies the text colour via `applyTextColor`.
     * - Creates [legalInfoMessage] in the FPS case.
     *
     * @see showLegalInformationPopup
     * @see isFpsPaymentAvailable
     * @see LegalInformationPopup
     */
    private fun setupLegalInformation() {
        var shouldShowLegalInfoTextView = false
        val currentCustomer = repository.accountRepository.currentCustomer
        val legalInformationTxtView = billingBinding.legalInformationTextView
        if(uiParams.isTicketSummaryLegalEnabled) {
            shouldShowLegalInfoTextView = true
            ParkeonUtils.makeTextViewHyperlink(legalInformationTxtView)
            legalInformationTxtView.setOnClickListener {
                val legalUrl = currentCustomer?.countryData?.legalReferencies
                    ?: getTranslatedString(R.string.general_optional_legal_references_url)
                startActivity(SimpleWebViewActivity.getIntent(requireContext(), legalUrl))
            }
        }
        else if(isFpsPaymentAvailable()) {
            shouldShowLegalInfoTextView = true
            // In the FPS case a fresh LegalInfoMessage replaces any earlier one, so the menu info
            // item toggles this instance.
            legalInfoMessage = LegalInfoMessage(requireContext(), requireView(), uiParams)
            ParkeonUtils.makeTextViewHyperlink(legalInformationTxtView)
            legalInformationTxtView.setOnClickListener { showLegalInformationPopup() }
        }

        legalInformationTxtView.visibility = if(shouldShowLegalInfoTextView) View.VISIBLE else View.GONE
        // The action colour is applied only to a visible link.
        if(legalInformationTxtView.visibility == View.VISIBLE)
            legalInformationTxtView.applyTextColor(uiParams.textActionColor)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        return if (id == R.id.info_item) {
            val orderConfirmation = (orderConfirmation as OrderConfirmationJson)
            val withdrawalMessage = orderConfirmation.withdrawalMessage
            if(withdrawalMessage.isNullOrEmpty())
                legalInfoMessage?.showHideExplanationMessage()
            else
                withdrawalInfoMessage?.showHideExplanationMessage()
            true
        } else false
    }

    /**
     * Shows the [LegalInformationPopup] as a dialog displaying FPS legal information.
     *
     * - Creates a [LegalInformationPopup] with the current context and theme colour from
     *   `uiParams.getThemeColor()`.
     * - Displays the dialog via [displayDialog].
     *
     * @see LegalInformationPopup
     * @see setupLegalInformation
     */
    private fun showLegalInformationPopup() {
        displayDialog(LegalInformationPopup(context, uiParams.themeColor))
    }

    private fun setupWithdrawalMessage() {
        val orderConfirmation = (orderConfirmation as OrderConfirmationJson)
        if (!orderConfirmation.withdrawalMessage.isNullOrEmpty()) {
            // Created once; later calls reuse the dialog and only ask it to show again if it needs
            // to.
            if (withdrawalInfoMessage == null)
                withdrawalInfoMessage = WithdrawalInfoMessageDialog(this.context, view, uiParams, orderConfirmation)
            withdrawalInfoMessage?.showMessageIfItNeedShowAutomatically()
        }
    }

    /**
     * Opens the matching reminder delay picker when the reminder period is clicked.
     */
    private fun setupReminderClickListener() {
        billingBinding.reminderPeriodLinearLayout.setOnClickListener {
            if (orderConfirmation?.productType == ProductType.LONG_TERM) {
                showHoursDaysPicker()
            } else {
                showMinutesPicker()
            }
        }
    }

    private fun showReminderMinutesText(minutes: Int) {
        val minLabel = getTranslatedString(R.string.parkings_create_ticket_confirmation_minutes_short)
        billingBinding.reminderDelayValueTextView.text = "$minutes $minLabel"
        // For example 15 minutes gives "PT15M".
        reminderDelayIso = buildString {
            append("PT")
            append(minutes)
            append('M')
        }
    }

    override fun onNotification(eventId: Int, data: Any?) {
        super.onNotification(eventId, data)
        when (eventId) {
            NotificationCenter.ON_VEHICLE_PICK -> {
                val orderConf = orderConfirmation as? OrderConfirmationJson ?: return
                val identifiedVehicle = data as IdentifiedVehicle?
                val login = repository.accountRepository.currentCustomer?.login ?: ""
                // A new order is requested only when the picked vehicle differs from the one on
                // the order; a null vehicle differs from any non-null plate.
                if (orderConf.vehiclePlate != identifiedVehicle?.plate) {
                    // Without a bookmark there is nothing to re-create the order from, so the
                    // vehicle change is ignored.
                    val bookmark = bookmark ?: return
                    val manageProgressBarJob = lifecycleScope.launch {
                        val result = BaseRepository.safeApiCall {
                            with(Rest) { orderCreateBookmark(login, bookmark.id, OrderVehicleObj(identifiedVehicle)) }
                        }
                        if (result is HttpResult.Success) {
                            val orderData = result.data
                            // A null body keeps the previous order confirmation, but the views are
                            // still rebuilt.
                            orderData?.let { repository.accountRepository.orderConfirmation = it }
                            initViews()
                        } else if (result is HttpResult.Error) {
                            super.onUnSuccessResponse(result.parkeonApiError)
                        }
                    }
                    // The progress bar stays tied to the launched job, so it is hidden once the
                    // request finishes or is cancelled with the lifecycle scope.
                    with(ProgressBarJobUtils) { manageProgressBarJob.manageProgressbarVisibility() }
                }
            }
            NotificationCenter.ON_CONFIRM_HOURLY_RECURRENT_REMINDER_DELAY -> {
                // This cast is unchecked, so a Pair whose members are not Int fails only when they
                // are destructured into Int; event 15 below checks the types instead and ignores a
                // mismatch.
                val (hoursNumber, minutesNumber) = data as Pair<Int, Int>
                applyHoursMinutesReminder(hoursNumber, minutesNumber)
            }
            NotificationCenter.ON_CONFIRM_LONG_TERM_REMINDER_DELAY -> {
                // Both members must be Int; any other payload is dropped without changing the
                // reminder.
                val (daysNumber, hoursNumber) = data as Pair<*, *>
                if (daysNumber is Int && hoursNumber is Int) {
                    applyDaysHoursReminder(daysNumber, hoursNumber)
                }
            }
            NotificationCenter.ON_CONFIRM_HOURLY_REMINDER_DELAY -> {
                applyMinutesReminder(data as Int)
            }
        }
    }

    /**
     * Displays the [MinutesPickerDialog].
     */
    private fun showMinutesPicker() {
        val fm = activity?.supportFragmentManager ?: return
        // A previous pick in this screen is preferred, then the customer's hourly setting, then 15
        // minutes.
        val mins = pickedMinutes ?: (customer?.reminderDelayHourlyPush?.minute ?: 15)

        val fragment = MinutesPickerDialog().also {
            it.arguments = bundleOf("minutes picked" to mins)
        }

        fragment.show(fm, "TIME_MINUTES")
    }

    private fun showHoursDaysPicker() {
        val fm = activity?.supportFragmentManager ?: return
        // A previous pick is preferred, then the customer's long-term setting, then 1 day 0 hours.
        val hours = pickedHours ?: (customer?.reminderDelayLongTermPush?.hour ?: 0)
        val days = pickedDays ?: (customer?.reminderDelayLongTermPush?.day ?: 1)
        val fragment = HoursDaysPickerDialog().also {
            it.arguments = bundleOf("hours picked" to hours, "days picked" to days)
        }

        fragment.show(fm, "TIME_DATES")
    }

    private fun applyMinutesReminder(minutes: Int) {
        pickedMinutes = minutes
        showReminderMinutesText(minutes)
    }

    private fun applyDaysHoursReminder(days: Int, hours: Int) {
        pickedDays = days
        pickedHours = hours
        showReminderDaysHoursText(days, hours)
    }

    /**
     * Makes the [HoursMinutesPickerDialog] appear.
     */
    private fun showHoursMinutesPicker() {
        val fm = activity?.supportFragmentManager ?: return
        // The picker opens on the stored, clamped reminder values rather than the displayed ones.
        val hours = reminderTime.hour
        val minutes = reminderTime.minute
        val bundle = bundleOf(
            "hours_picked" to hours,
            "minutes_picked" to minutes
        )

        HoursMinutesPickerDialog().apply {
            arguments = bundle
        }.show(fm, null)
    }

    override fun onBuyButtonClick() {
        // A minute pick wins over a days/hours pick; the days/hours delay is only sent when both
        // pickedHours and pickedDays are set. With no pick, reminderDelay keeps whatever the base
        // class already holds.
        pickedMinutes?.let { minutes ->
            reminderDelay = "PT${minutes}M"
        } ?: run {
            if (pickedHours != null && pickedDays != null) {
                reminderDelay = "P${pickedDays}DT${pickedHours}H"
            }
        }
        super.onBuyButtonClick()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.purchase, menu)
        val menuItem = menu.findItem(R.id.info_item)
        val orderConfirmation = (orderConfirmation as OrderConfirmationJson)

        menuItem?.run {
            // The info item is shown when either FPS legal info or a withdrawal message exists,
            // matching the two cases handled in onOptionsItemSelected.
            var shouldBeVisible = isFpsPaymentAvailable()
            if(!shouldBeVisible)
                shouldBeVisible = !orderConfirmation.withdrawalMessage.isNullOrEmpty()

            setVisible(shouldBeVisible)
        }
    }

    /**
     * Displays the reminder text: in hours/minutes format
     */
    private fun showReminderHoursMinutesText(hours: Int, minutes: Int) {
        billingBinding.reminderDelayValueTextView.apply {
            text = buildString {
                if (hours != 0) {
                    append("$hours${getTranslatedString(R.string.general_hour)}")
                    if (minutes != 0) append(" ")
                }
                if (minutes != 0) append("$minutes${getTranslatedString(R.string.general_minute)}")
            }
        }
        // Both parts are always written, e.g. 1 hour 15 minutes gives "PT1H15M" and 0 hours 30
        // minutes gives "PT0H30M".
        reminderDelayIso = buildString {
            append("PT")
            append(hours)
            append('H')
            append(minutes)
            append('M')
        }
    }

    /**
     * Applies to the related items the right hours & minutes values.
     */
    private fun applyHoursMinutesReminder(hour: Int, minute: Int) {
        reminderTime.hour = hour
        reminderTime.minute = minute

        // The stored reminder is clamped to at least 30 minutes and at most 8 hours (e.g. 0h10
        // becomes 0h30, 9h15 becomes 8h00), but the text and ISO string below are built from the
        // unclamped arguments, so the picker reopens on the clamped value while the label shows
        // what was requested.
        if (hour == 0 && minute < 30) reminderTime.minute = 30
        else if (hour > 8) {
            reminderTime.hour = 8
            reminderTime.minute = 0
        }

        showReminderHoursMinutesText(hour, minute)
    }

    /**
     * Shows the reminder delay, read from the bookmark when it has one,
     * otherwise from the [customer] settings.
     */
    private fun setupDelayReminder() {
        val activity = activity as AbstractActivity? ?: return

        billingBinding.run {
            itemHourlyText.text = getTranslatedString(R.string.my_account_notifications_delay_header)
            itemHourlyText.setCompoundDrawablesWithIntrinsicBounds(
                AppCompatResources.getDrawable(activity, R.drawable.ic_notification_my_acc)
                    ?.applyTintColorOnDrawable(uiParams.primaryIcon100),
                null,
                null,
                null
            )
        }
        var finalHour = 0
        var finalDay = 1
        val totalTicketDurationInSeconds = (orderConfirmation as? OrderConfirmationJson)?.durationDateHolder?.durationInSeconds ?: 0L

        // A bookmark's own reminder delay takes precedence over the customer defaults; an empty
        // string counts as no delay.
        val booleanValue = bookmark?.reminderDelay?.isNotEmpty() == true
        if (booleanValue) {
            val bookmarkReminderDelay = bookmark?.reminderDelay ?: ""
            // The bookmark's ISO value is kept as-is for the order; the branches below only change
            // it when they call an apply/show helper.
            reminderDelayIso = bookmarkReminderDelay
            val bookmarkReminderHolder = IsoUtils.formatDate(bookmarkReminderDelay)

            val bookmarkHolderDurationInSeconds = bookmarkReminderHolder.durationInSeconds
            if (orderConfirmation?.productType == ProductType.LONG_TERM) {
                // A reminder longer than the whole ticket could never fire, so it is replaced by 0
                // days 1 hour.
                if (totalTicketDurationInSeconds < bookmarkHolderDurationInSeconds) {
                    applyDaysHoursReminder(0, 1)
                } else {
                    val reminderDisplayedDelay = when {
                        bookmarkReminderHolder.day > 0 -> bookmarkReminderHolder.getShortMode(activity)
                        bookmarkReminderHolder.hour > 1 -> {
                            bookmarkReminderHolder.hour.toString() + getString(R.string.parkings_history_details_hours_label)
                        }
                        else -> {
                            bookmarkReminderHolder.hour.toString() + getTranslatedString(R.string.parkings_history_details_hour_label)
                        }
                    }
                    billingBinding.reminderDelayValueTextView.text = reminderDisplayedDelay
                }
            } else {
                // A reminder longer than the ticket is replaced by 5 minutes.
                if (totalTicketDurationInSeconds < bookmarkHolderDurationInSeconds) {
                    applyMinutesReminder(5)
                } else {
                    val reminderDisplayedDelay = when {
                        bookmarkReminderHolder.hour > 0 -> bookmarkReminderHolder.getHourMinuteShort(activity)
                        else -> bookmarkReminderHolder.getShortMode(activity)
                    }
                    billingBinding.reminderDelayValueTextView.text = reminderDisplayedDelay
                }
            }
        } else {
            if (orderConfirmation?.productType == ProductType.LONG_TERM) {
                val defaultDelay = (
                        customer?.reminderDelayLongTermPush?.durationInSeconds ?: 0L
                        )
                // A missing customer long-term delay counts as 0 seconds, so the customer's
                // days/hours, or 1 day 0 hours, are used.
                if (totalTicketDurationInSeconds < defaultDelay) {
                    applyDaysHoursReminder(0, 1)
                } else {
                    finalHour = customer?.reminderDelayLongTermPush?.hour ?: 0
                    finalDay = customer?.reminderDelayLongTermPush?.day ?: 1
                    showReminderDaysHoursText(finalDay, finalHour)
                }
            } else {
                val reminderDelayHourlyPush = customer?.reminderDelayHourlyPush
                // The hourly default is a total in minutes, e.g. 1 hour 20 minutes gives 80; 5
                // minutes when the customer has no setting.
                val defaultDelayMinutes = when {
                    reminderDelayHourlyPush == null -> 5
                    reminderDelayHourlyPush.hour > 0 -> (reminderDelayHourlyPush.hour * 60 + reminderDelayHourlyPush.minute)
                    else -> reminderDelayHourlyPush.minute
                }

                // The ticket duration is in seconds, so the minute default is converted, e.g. 80
                // minutes is compared as 4800 seconds.
                if (totalTicketDurationInSeconds < defaultDelayMinutes * 60) {
                    applyMinutesReminder(5)
                } else {
                    showReminderMinutesText(defaultDelayMinutes)
                }
            }
        }
    }

    private fun getParkingAmountText(orderConf: OrderConfirmationJson): String {
        val ctx = context ?: return ""
        // The parking amount applies only to START_STOP outside post-payment countries; everything
        // else shows the service fee. A null amount becomes "0" and hides the message.
        return (if (orderConf.productType == ProductType.START_STOP &&
            !MigrationUtils.isPostPaymentCountry(ctx)) {
            orderConf.parkingAmount
        }
        else {
            getNotStartStopServiceFeeAmount(orderConf)
        }) ?: "0"
    }

    /**
     * Resolves the correct string resource ID for the "including parking price" message
     * based on the product type.
     *
     * @return The string resource ID for the fee title message:
     *   - [R.string.parkings_stop_ticket_confirmation_including_service_fee_message_text] for START_STOP products
     *   - [notStartStopFeeTitleStringResId] for all other product types
     *
     * @see ProductType.START_STOP
     */
    private fun resolveFeeTitleResId(orderConf: OrderConfirmationJson): Int {
        // START_STOP uses its own stop-ticket title; every other type uses
        // notStartStopFeeTitleStringResId.
        return if (orderConf.productType != ProductType.START_STOP) {
            getNotStartStopFeeTitleStringResId()
        } else {
            R.string.parkings_stop_ticket_confirmation_including_service_fee_message_text
        }
    }

    override fun updateReminderLayout(notificationsData: PatchedCustomerResponse?) {
        repository.accountRepository.currentCustomer?.mpp?.let {
            // MINIPARK and VARIOFLEX never show a reminder; START_STOP only does in end-time
            // expert mode.
            val shouldShowReminder = when (orderConfirmation?.productType) {
                ProductType.MINIPARK, ProductType.VARIOFLEX -> false
                ProductType.START_STOP -> orderConfirmation?.isEndTimeExpertModeActive == true
                else -> true
            }
            billingBinding.reminderPeriodRoot.isVisible = shouldShowReminder

            if (shouldShowReminder) {
                when {
                    // For START_STOP with recurrent reminders displayed, the recurrent setting
                    // decides alone; isReminderPush is not consulted in that case.
                    orderConfirmation?.productType == ProductType.START_STOP &&
                            MigrationUtils.isDisplayRecurrentReminder() ->
                        when (it.isReminderRecurrentPush) {
                            true -> {
                                setupRecurrentReminder()
                            }
                            else -> setSettingsClickListener(it)
                        }
                    // Only here is the reminder row made clickable for the delay picker; the other
                    // branches hand the click to the settings screen.
                    it.isReminderPush -> {
                        setupDelayReminder()
                        setupReminderClickListener()
                    }
                    else -> setSettingsClickListener(it)
                }
            }
        }
    }

    /**
     * Sets up the recurrent frequency of the reminder.
     */
    private fun setupRecurrentReminder() {
        val activity = activity as AbstractActivity? ?: return

        var finalHour = 0
        var finalMinute = 30

        val totalTicketInSeconds = (orderConfirmation as? OrderConfirmationJson)?.durationDateHolder?.durationInSeconds ?: 0L

        billingBinding.run {
            itemHourlyText.text = getTranslatedString(R.string.my_account_preferences_parking_session_notification_recurrent_reminder_toggle_text)
            itemHourlyText.setCompoundDrawablesWithIntrinsicBounds(
                AppCompatResources.getDrawable(activity, R.drawable.ic_notification_my_acc)
                    ?.applyTintColorOnDrawable(uiParams.primaryIcon100),
                null,
                null,
                null
            )
        }

        if (bookmark?.reminderDelay?.isNotEmpty() == true) {
            reminderDelayIso = bookmark?.reminderDelay ?: ""
            val bookmarkReminderHolder = IsoUtils.formatDate(reminderDelayIso)

            // A recurrent reminder longer than the ticket falls back to 0 hours 30 minutes.
            if (totalTicketInSeconds < bookmarkReminderHolder.durationInSeconds) {
                applyHoursMinutesReminder(finalHour, finalMinute)
            }
            else applyHoursMinutesReminder(bookmarkReminderHolder.hour, bookmarkReminderHolder.minute)
        }
        else {
            // A missing customer recurrent delay counts as 0 seconds, so the customer values are
            // used when present, with 0h30 otherwise.
            val defaultDelaySeconds = (customer?.reminderRecurrentHourlyPush?.durationInSeconds ?: 0L)
            if (totalTicketInSeconds < defaultDelaySeconds) {
                applyHoursMinutesReminder(finalHour, finalMinute)
            }
            else {
                finalHour = customer?.reminderRecurrentHourlyPush?.hour ?: finalHour
                finalMinute = customer?.reminderRecurrentHourlyPush?.minute ?: finalMinute
                applyHoursMinutesReminder(finalHour, finalMinute)
            }
        }

        billingBinding.reminderPeriodLinearLayout.setOnClickListener {
            showHoursMinutesPicker()
        }
    }

}
