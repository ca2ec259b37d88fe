/*
 * Drives a parking purchase summary screen. It inflates the billing layout, builds a details list
 * and a fee table from the inherited orderConfirmation, and confirms the order through one of
 * several payment paths. confirmWithAVS calls performPaymentCall once the payer passes validation,
 * and confirmWith3ds does the same for any provider that is not a SimplePayProvider.
 * performPaymentCall's result completes the order, opens the 3-D Secure web view through
 * threeDsLauncher, retries with force, or shows an error popup. The web view's answer returns in
 * onThreeDsResult; one answer enqueues updateSPTransaction, whose Retrofit callbacks are
 * recognised by comparing against spTransactionCall. refreshSummary needs a non-null
 * orderConfirmation and calls the abstract hooks that subclasses use to fill the layout.
 */
package group.flowbird.mpp.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.activities.ThreeDSecureWebViewActivity
import group.flowbird.mpp.adapters.NestedDetailsAdapter
import group.flowbird.mpp.databinding.BillingBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.model.card.PaymentProvider
import group.flowbird.mpp.model.card.SimplePayProvider
import group.flowbird.mpp.model.customer.PatchedCustomerResponse
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.bookmarks.Bookmark
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.AlertRequest
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.OrderConfirmationErrorMessagesProvider
import group.flowbird.mpp.rest.ParkingSessionReminderType
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.rest.UserErrorProvider
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.bookmark.StringFormatter
import group.flowbird.mpp.utils.errorManagement.ErrorWording
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.utils.toUTC
import group.flowbird.mpp.validation.validator.DefaultPayerValidator
import group.flowbird.mpp.validation.validator.TillPaymentPayerValidator
import group.flowbird.mpp.viewInitializers.OptionalEndTimeViewInitializer
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.AbstractSummaryFragmentSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.getIconColorFromUiParams
import kotlinx.coroutines.launch
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.internal.Ref
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

abstract class AbstractSummaryFragment : BasePayForParkingFragment() {

    companion object {
        /**
         * Argument key read by getBookmarkId. When the Boolean under this key is true and there is
         * no bookmark, a bookmark id of 0 is reported.
         */
        const val ARG_EXTEND_BOOKMARKED = "_arg_bookmarked"

        /**
         * Shared entry point so activities and this fragment resolve the payment provider the same
         * way. The callback receives the fetched provider, or null when no provider name is given.
         */
        fun checkSystemProvider(
            activity: AbstractActivity,
            callback: PSPCallback,
            paymentSystemProviderName: String?,
            onErrorAction: (ParkeonApiError) -> Unit
        ) {
            // With a null or empty name, no request is made: callback.call() runs synchronously
            // with its default null provider.
            if (!paymentSystemProviderName.isNullOrEmpty()) {
                // The fetch runs in the activity's lifecycleScope, so it is cancelled with the
                // activity rather than with any fragment.
                val job = activity.lifecycleScope.launch {
                    FetchPaymentProviderAction(
                        callback = callback,
                        onError = onErrorAction,
                        serviceProviderId = paymentSystemProviderName,
                        activity = activity
                    )()
                }
                // The progress bar is tied to this job, so it stays visible only while the
                // provider fetch runs.
                with(ProgressBarJobUtils) {
                    job.manageProgressbarVisibility()
                }
            } else callback.call()
        }
    }

    /**
     * Single-method continuation used by checkSystemProvider. The provider parameter defaults to
     * null so the no-provider branch can call it without arguments.
     */
    interface PSPCallback {
        fun call(paymentProvider: PaymentProvider? = null)
    }

    /**
     * Alert request field. confirmWithBillingAccount builds its own local alerts value, which
     * shadows this field.
     */
    protected var alerts: AlertRequest? = null
    /**
     * Sum of the SMS reminder and SMS confirmation fees currently selected. updateTotalAmount
     * rebuilds it from zero on each call.
     */
    protected var addAmount = 0F
    /**
     * Applies the ui params styling to the binding and tints the summary table icons.
     */
    protected val fragmentUiParamsBehaviour = AbstractSummaryFragmentSetter()

    /**
     * Read once from the arguments on first access. It is null when the summary is not opened from
     * a bookmark.
     */
    protected val bookmark: Bookmark? by lazy { arguments?.getParcelable<Bookmark>("_arg_bookmark") }

    /**
     * Registered as a property initializer, so the registration happens while the fragment is
     * being constructed, as ActivityResult registration requires. Every 3-D Secure web view result
     * is routed to onThreeDsResult.
     */
    private val threeDsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onThreeDsResult(result)
        }

    /**
     * Last transaction update call enqueued by updateSPTransaction. The Retrofit callbacks compare
     * incoming calls against it to tell that request apart from others handled by the base class.
     */
    private var spTransactionCall: retrofit2.Call<ResponseBody>? = null

    /**
     * Stays -1 until onViewCreated stamps it. trackSummaryScreen subtracts it to measure time to
     * the summary.
     */
    private var viewCreatedTime: Long = -1L
    /**
     * Ensures user timings are reported at most once per fragment instance, even though
     * refreshSummary can run several times.
     */
    private var userTimingsSent = false

    /**
     * Provider chosen for the current confirmation. confirmWithAVS overwrites it each time it
     * runs, including with null when the address-updated notification triggers it.
     */
    private var paymentProvider: PaymentProvider? = null

    /**
     * Null whenever the inherited binding is not a BillingBinding, so every view access below is
     * null-safe and becomes a no-op in that case.
     */
    private val billingBinding: BillingBinding?
        get() = binding as? BillingBinding

    /**
     * Returns the bookmark's id if there is one. Otherwise it returns 0 when the extend-bookmarked
     * flag is set, and null in all other cases. A non-null result is how populateDetailsList tells
     * initLocationFieldData that the session is bookmarked.
     */
    protected fun getBookmarkId(): Int? {
        return bookmark?.id ?: if (arguments?.getBoolean(ARG_EXTEND_BOOKMARKED) == true) {
            0
        } else {
            null
        }
    }

    /**
     * The screen title is shown only when the ui params enable parking step titles; a null value
     * leaves the header without that string.
     */
    override val headerStringResId: Int? get() {
        return if (uiParams.isParkingStepTitleEnabled) R.string.parking_session_transaction_details_title_text else null
    }

    /**
     * Builds and shows an error dialog themed with the theme colour, after hiding any progress
     * dialog. The redirect flags attach an OK action. The ongoing-tickets flag wins when both are
     * true, because the when takes the first matching branch.
     */
    private fun showErrorPopup(
        errorMessageResId: Int,
        needRedirectToOngoingTickets: Boolean,
        needRedirectToNewCardCreation: Boolean
    ) {
        // If the fragment is detached there is no host to build the dialog on, so nothing is shown
        // and the progress dialog is left as it is.
        val activityNotNull = activity ?: return
        hideProgressDialog()
        val popup = ParkeonUtils.createErrorDialog(
            activityNotNull,
            errorMessageResId,
            uiParams.themeColor,
            uiParams.themeColor
        )
        when {
            needRedirectToOngoingTickets -> {
                popup.setNegativeButton(R.string.general_ok) { dialog, which ->
                    dialog.dismiss()
                    // Returns the host to its initial state, so the user lands on their existing
                    // tickets instead of retrying the purchase.
                    applyNoTitleInitialState()
                }
            }
            needRedirectToNewCardCreation -> {
                popup.setNegativeButton(R.string.general_ok) { dialog, which ->
                    dialog.dismiss()
                    // Sends the user to add a new payment method after an expired-card error.
                    addPaymentMethod()
                }
            }
        }
        displayDialog(popup)
    }

    /**
     * Matches on the resolved message resource id, so the expired-card redirect depends on the
     * error having been mapped to this exact string.
     */
    private fun isExpiredCardError(userErrorMessageResID: Int): Boolean =
        userErrorMessageResID == R.string.parkings_create_ticket_confirmation_expired_card_message_text

    /**
     * Two different server errors map to these two strings, and both mean a ticket already exists.
     */
    private fun isAlreadyPurchasedError(userErrorMessageResID: Int): Boolean =
        userErrorMessageResID == R.string.parking_offstreet_error_ticket_already_bought ||
                userErrorMessageResID == R.string.parking_start_ticket_error_already_exists

    /**
     * Handles the result of the 3-D Secure web view. Result codes other than the three listed are
     * ignored, which leaves the button and progress state unchanged.
     */
    private fun onThreeDsResult(result: ActivityResult) {
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                // The purchase button is disabled before completing. If orderConfirmation is null
                // the return skips completion but the button stays disabled.
                getButtonPurchase()?.isEnabled = false
                afterThreeDSecureSuccessProcedure(orderConfirmation ?: return)
            }
            ThreeDSecureWebViewActivity.RESULT_DDD_SECURE -> {
                hideProgressDialog()
                displayMessage(R.string.parkings_create_ticket_payment_3ds_error)
                // Re-enabling lets the user retry the purchase after a failed 3-D Secure step.
                getButtonPurchase()?.isEnabled = true
            }
            ThreeDSecureWebViewActivity.RESULT_SIMPLE_PAY_CONFIRM -> {
                // This result does not finish the order directly. The order completes only once
                // the transaction update succeeds in onSuccessResponse, or returns the 423 case
                // accepted by onUnSuccessResponse.
                updateSPTransaction()
            }
        }
    }

    /**
     * Instance wrapper around the companion version, using the selected payment method's PSP id.
     * It does nothing if the host is not an AbstractActivity.
     */
    protected fun checkSystemProvider(callback: PSPCallback) {
        val activity = activity as AbstractActivity? ?: return
        Companion.checkSystemProvider(activity, callback, getSelectedPaymentMethodPspId()) { parkeonApiError ->
            if (parkeonApiError.isFromException) {
                showErrorPopup(R.string.general_network_error_message_text, true, false)
            } else {
                onUnSuccessResponse(parkeonApiError)
            }
        }
    }

    /**
     * Runs the payment request through safeApiCall. Two kinds of success are possible: a
     * ConfirmationModel means the order is done, and any other payload is treated as the HTML
     * string for the 3-D Secure page.
     */
    protected open fun performPaymentCall(isForce: Boolean) {
        val job = lifecycleScope.launch {
            val taskPayment = BaseRepository.safeApiCall { paymentCallCoroutine(this@AbstractSummaryFragment, isForce) }
            when (val result = taskPayment) {
                is HttpResult.Success -> {
                    if (result.data is ConfirmationModel) {
                        // Stores the confirmation in the account repository before the subclass
                        // success hook runs.
                        onOrderConfirmationCallSuccess(result.data as ConfirmationModel)
                    } else {
                        // The cast throws if the payload is neither a ConfirmationModel nor a
                        // String. orderConfirmation must still be set, because its orderId is
                        // passed as the web view's URL argument.
                        launchThreeDsWebView(
                            result.data as String,
                            orderConfirmation!!.orderId
                        )
                    }
                }
                is HttpResult.Error -> {
                    // The error is first mapped to a user message resource. That resource drives
                    // the duplicate-ticket check below, while the AVS and exception checks read
                    // the raw error.
                    val userErrorMessageResID = UserErrorProvider.getUserErrorMessageResID(result.parkeonApiError, Constants.ORDER_ERRORS)
                    if (result.parkeonApiError.errorWording == ErrorWording.AVS_ADDRESS_MISMATCH) {
                        // The dialog shows the server-provided messageId rather than the mapped
                        // resource.
                        showAvsErrorDialog(repository.accountRepository.currentCustomer?.customerCategory, result.parkeonApiError.messageId)
                    } else if (userErrorMessageResID == R.string.parkings_create_ticket_confirmation_duplicate_tickets_found) {
                        // A duplicate-ticket answer is retried immediately with force set to true,
                        // without asking the user.
                        performPaymentCall(true)
                    } else if (result.parkeonApiError.isFromException) {
                        onUnSuccessResponse(result.parkeonApiError)
                    }
                    else {
                        onOrderConfirmationCallError(result)
                    }
                }
            }
        }
        with(ProgressBarJobUtils) {
            // The progress bar shows a bank-specific message while the payment runs, if the
            // subclass supplies one.
            job.manageProgressbarVisibility(message = getBankProgressMessageId()?.let { getTranslatedString(it) })
        }
    }

    /**
     * Chooses the confirmation path by provider type. Only a SimplePayProvider uses the dedicated
     * call built from the parameters; any other provider, including null, goes through
     * performPaymentCall, which reads the fragment's own orderConfirmation and state instead.
     */
    protected fun confirmWith3ds(
            orderConfirmation: ConfirmationModel,
            alertRequest: AlertRequest? = null,
            isForce: Boolean,
            paymentProvider: PaymentProvider? = null,
    ) {
        when (paymentProvider) {
            is SimplePayProvider -> {
                val job = lifecycleScope.launch {
                    val res =
                        BaseRepository.safeApiCall(
                            ConfirmOrderSimplePayCall(
                                this@AbstractSummaryFragment,
                                orderConfirmation,
                                alertRequest,
                                isForce
                            )::invoke
                        )
                    when (res) {
                        is HttpResult.Success -> {
                            (res.data as OrderConfirmationJson?)?.let {
                                // A non-null order in the response means no further card
                                // authentication is needed, and the order completes at once.
                                absOnConfirmRequestSuccess(it)
                            } ?: run {
                                // A null payload opens the web view with a fixed literal in place
                                // of HTML. The order id comes from the fragment's stored
                                // orderConfirmation, not from the parameter.
                                launchThreeDsWebView(
                                    "stringResponse",
                                    this@AbstractSummaryFragment.orderConfirmation!!.orderId
                                )
                            }
                        }
                        is HttpResult.Error -> onOrderConfirmationCallError(res)
                    }
                }
                with(ProgressBarJobUtils) {
                    job.manageProgressbarVisibility(message = getBankProgressMessageId()?.let { getTranslatedString(it) })
                }
            }
            else -> {
                performPaymentCall(isForce)
            }
        }
    }

    /**
     * Validates the payer's address before paying. A SimplePayProvider uses
     * TillPaymentPayerValidator, and any other provider uses DefaultPayerValidator. Example: the
     * address-updated notification calls this with no psp, so paymentProvider becomes null and the
     * default validator is used.
     */
    protected fun confirmWithAVS(
        orderConfirmation: ConfirmationModel?,
        force: Boolean,
        psp: PaymentProvider? = null
    ) {
        if (orderConfirmation != null) {
            this.paymentProvider = psp
            val avsValidator =
                if (psp is SimplePayProvider) TillPaymentPayerValidator()
                else DefaultPayerValidator()
            // The validator is given the current customer, which may be null. What counts as valid
            // is decided by the validator.
            if (avsValidator.isValid(repository.accountRepository.currentCustomer)) {
                performPaymentCall(force)
            } else {
                showAvsErrorDialog(
                    repository.accountRepository.currentCustomer?.customerCategory,
                    R.string.payment_avs_address_missing_popup_text
                )
            }
        } else {
            // Without an order confirmation there is nothing to pay, so the screen manager's
            // critical error dialog is shown instead.
            screenManager?.showCriticalErrorDialog()
        }
    }

    private fun showAvsErrorDialog(customerCatecory: CustomerCategory?, @StringRes errMsgId: Int) {
        // launchWhenResumed holds the dialog until the fragment is resumed, so a result that
        // arrives while the fragment is paused is not shown on a stopped screen.
        lifecycleScope.launchWhenResumed { showAvsErrorDialog(this@AbstractSummaryFragment, customerCatecory, errMsgId) }
    }

    /**
     * Confirms the order against a billing account. The SMS checkbox states feed the alert
     * proposals, and the recurrent reminder flag is sent along with them.
     */
    protected fun confirmWithBillingAccount(orderConfirmation: ConfirmationModel, isForce: Boolean) {
        // A missing layout or checkbox counts as unchecked.
        val smsConfirmation = billingBinding?.smsConfirmationCheckBox?.isChecked ?: false
        val smsReminder = billingBinding?.smsReminderCheckBox?.isChecked ?: false
        val alerts = getAlertProposals(orderConfirmation, smsConfirmation, smsReminder)
        // START_STOP product with recurrent reminder display enabled
        val isDisplayRecurrentReminder = (orderConfirmation is OrderConfirmationJson && orderConfirmation.productType == ProductType.START_STOP && MigrationUtils.isDisplayRecurrentReminder())

        // Success with a non-null order completes it. A null payload opens the 3-D Secure view
        // with a fixed literal and this method's own orderId. Every error goes to
        // onOrderConfirmationCallError.
        val job = lifecycleScope.launch {
            val res =
                BaseRepository.safeApiCall(
                    ConfirmOrderBillingAccountCall(
                        orderConfirmation,
                        alerts,
                        isForce,
                        isDisplayRecurrentReminder
                    )::invoke
                )
            when (res) {
                is HttpResult.Success -> {
                    (res.data as OrderConfirmationJson?)?.let {
                        absOnConfirmRequestSuccess(it)
                    } ?: run {
                        launchThreeDsWebView("stringResponse", orderConfirmation.orderId)
                    }
                }
                is HttpResult.Error -> onOrderConfirmationCallError(res)
            }
        }
        with(ProgressBarJobUtils) {
            job.manageProgressbarVisibility()
        }
    }

    /**
     * Overridable request for the 3-D Secure confirmation. It uses the inherited
     * paymentMethodModel, reminderDelay and secureV2Params, and throws if orderConfirmation is
     * null.
     */
    open suspend fun getOrderConfirmationCall(isForce: Boolean): Response<Any> {
        val smsConfirmation = billingBinding?.smsConfirmationCheckBox?.isChecked ?: false
        val smsReminder = billingBinding?.smsReminderCheckBox?.isChecked ?: false
        val alertProposals = getAlertProposals(
            orderConfirmation!!,
            smsConfirmation,
            smsReminder
        )
        return Rest.orderConfirmation3DSecureCall(
            paymentMethodModel,
            orderConfirmation!!,
            alertProposals,
            reminderDelay,
            isForce,
            secureV2Params
        )
    }

    /**
     * Redraws the whole summary from orderConfirmation, which must be non-null. The order matters:
     * tracking first copies STOP or EXTEND into the order's ticketMode, the table icons come
     * before the subclass hooks, and the total is computed before the confirmation, auto-renewal
     * and SMS items are prepared.
     */
    internal fun refreshSummary() {
        trackSummaryScreen()
        val orderJson = orderConfirmation!!
        treatProductType(orderJson)
        absTreatDurations()
        absPrepareReminderItem()
        updateTotalAmount()
        absPrepareConfirmationItem()
        absPrepareAutoRenewalItem()
        absUpdateSMSVisibility()
        // Passing null tells the subclass there is no freshly patched customer data.
        // ON_REMINDER_UPDATE later passes the real response.
        updateReminderLayout(null)
    }

    /**
     * Only the reminder checkbox is wired to this handler in initViews. Toggling it recomputes the
     * total, since the reminder fee is part of addAmount.
     */
    private fun onReminderCheckChanged(buttonView: CompoundButton, isChecked: Boolean) {
        updateTotalAmount()
    }

    /**
     * No-op when the host is not a NoTitleActivity.
     */
    private fun applyNoTitleInitialState() {
        (activity as? NoTitleActivity)?.applyInitialState()
    }

    /**
     * Hides the progress dialog and opens the 3-D Secure web view through the registered launcher.
     * The result comes back in onThreeDsResult. Nothing happens if the host is not an
     * AbstractActivity.
     */
    private fun launchThreeDsWebView(data: String, orderId: String) {
        val activity = activity as AbstractActivity? ?: return

        hideProgressDialog()
        threeDsLauncher.launch(
            ThreeDSecureWebViewActivity.getIntent(
                activity = activity,
                htmlData = data,
                threeDSecureURL = orderId
            )
        )
    }

    private fun trackSummaryScreen() {
        // A null or unlisted ticket mode is reported under the creation summary name.
        val screenName = when (ticketMode) {
            TicketMode.CREATE -> {
                getString(R.string.stats_screen_ticket_creation_summary)
            }
            TicketMode.EXTEND -> {
                getString(R.string.stats_screen_ticket_extension_summary)
            }
            TicketMode.STOP -> {
                getString(R.string.stats_screen_ticket_stop_summary)
            }
            else -> {
                getString(R.string.stats_screen_ticket_creation_summary)
            }
        }
        trackScreen(screenName)
        // The order confirmation is tagged with STOP or EXTEND here, so the later summary steps in
        // refreshSummary see the current mode. CREATE and other modes leave it unchanged.
        if (ticketMode == TicketMode.STOP || ticketMode == TicketMode.EXTEND) {
            orderConfirmation?.ticketMode = ticketMode
        }
        if (!userTimingsSent) {
            // The elapsed time is current time minus viewCreatedTime. Example: a view created at
            // 1000 ms and tracked at 1350 ms reports 350 ms. Nothing is sent if the application
            // context is not ApplicationParkeon.
            val application = activity?.applicationContext as ApplicationParkeon?
            application?.sendUserTimings(
                    screenName,
                    System.currentTimeMillis() - viewCreatedTime
            )
            userTimingsSent = true
        }
    }

    /**
     * Stamps the creation time before anything else, so the user timing covers view setup.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreatedTime = System.currentTimeMillis()
        (activity as MainActivity?)?.setDefaultToolbar(billingBinding?.toolbar?.root)
        initViews()
        // On recreation with saved state, the summary is not rebuilt here. Only initViews and the
        // ui params run.
        if (savedInstanceState == null) {
            refreshSummary()
        }
        fragmentUiParamsBehaviour.setParams(binding, uiParams)
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        // Inflated without attaching to the container; the fragment framework attaches the root
        // itself.
        return BillingBinding.inflate(inflater, container, false)
    }

    /**
     * Fills the details list, shows the long-term warning banner when it applies, and wires the
     * reminder checkbox. Subclasses overriding this should call super to keep these steps.
     */
    protected open fun initViews() {
        populateDetailsList()
        val summary = uiParams.warningColor
        context?.let { safeContext ->
            val customerServiceLayoutDrawable =
                    UiParamsSetter.getBorderBackgroundDrawable(safeContext, summary, uiParams.mainBGColor)
            billingBinding?.customerServiceLayout?.root?.let {
                // The banner is visible only for LONG_TERM products when the ui params enable the
                // long-term stop message. Otherwise it is hidden and left unstyled.
                it.visibility =
                        if (orderConfirmation?.productType == ProductType.LONG_TERM &&
                                uiParams.isLongTermStopMassageEnabled)
                            View.VISIBLE
                        else
                            View.GONE
                if (it.visibility == View.VISIBLE) {
                    it.background = customerServiceLayoutDrawable
                    it.text = getTranslatedString(R.string.parking_summary_ltt_stop_warning_message)
                    it.setTextColor(summary)
                }
            }
        }
        // The listener is attached after the views are initialised, so it recomputes the total on
        // each later toggle.
        billingBinding?.smsReminderCheckBox?.setOnCheckedChangeListener { buttonView, isChecked -> onReminderCheckChanged(buttonView, isChecked) }
    }

    /**
     * Builds the rows of the details RecyclerView in a fixed order: ticket id, day-card warning,
     * vehicle, location, tariff, long-term label, voucher, optional end time. Rows are skipped
     * when their data is missing or disabled.
     */
    private fun populateDetailsList() {
        val safeActivity = activity ?: return
        // Only OrderConfirmationJson carries the fields used below. Any other ConfirmationModel
        // leaves the list empty.
        val safeOrderConfirmation = (orderConfirmation as? OrderConfirmationJson) ?: return
        val customer = repository.accountRepository.currentCustomer

        // The list is built only for a customer with a login. Otherwise the RecyclerView gets no
        // adapter.
        if (customer?.login != null) {
            lifecycleScope.launch {
                val recyclerView = billingBinding?.rvDetails
                recyclerView?.layoutManager = LinearLayoutManager(safeActivity)

                val details = ArrayList<NestedDetailsAdapter.DetailDataModel>()

                // Add ticket id in first place
                arguments?.getString("ticketId", null)?.let {
                    // A ticket id argument also reveals the warning message tied to it.
                    billingBinding?.varioflexTicketIdWarningMessage?.visibility = View.VISIBLE
                    details.add(
                        NestedDetailsAdapter.DetailDataModel(
                            primaryText = it,
                            primaryTextColor = null,
                            secondaryText = null,
                            secondaryTextColor = null,
                            iconResId = R.drawable.icn_zipcode_pink,
                            rightImageId = null,
                            onClickAction = null,
                            iconColor = uiParams.primaryIcon100,
                        )
                    )
                }

                if (safeOrderConfirmation.isDayCardActive == true) {
                    details.add(
                        NestedDetailsAdapter.DetailDataModel(
                            primaryText = getTranslatedString(
                                group.flowbird.mpp.R.string.parking_session_daycard_disclaimer_text
                            ),
                            primaryTextColor = uiParams.warningColor,
                            secondaryText = null,
                            secondaryTextColor = null,
                            iconResId = group.flowbird.mpp.R.drawable.ic_warning,
                            rightImageId = null,
                            onClickAction = null,
                            iconColor = uiParams.warningColor,
                        )
                    )
                }

                if (uiParams.isVehicleVisibilityEnabled) {
                    val vehicle = safeOrderConfirmation.vehicle
                    if (vehicle != null) {
                        // Vehicle editing is offered only for bookmarked sessions whose order
                        // allows editing the bookmark vehicle. When it is offered, the row shows
                        // an arrow and opens the vehicle list.
                        val isVehicleEditEnabled =
                                bookmark != null && safeOrderConfirmation.isBookmarkVehicleEditable
                        val editAction = OpenAddVehicleListAction(this@AbstractSummaryFragment)
                        val text: String = StringFormatter.getCarName(
                            vehicle.label,
                            vehicle.plate,
                            requireContext()
                        )
                        details.add(
                            NestedDetailsAdapter.DetailDataModel(
                                primaryText = text,
                                primaryTextColor = null,
                                secondaryText = null,
                                secondaryTextColor = null,
                                iconResId = resourceHelper.getVehicleIconId(vehicle.category),
                                rightImageId = if (isVehicleEditEnabled) R.drawable.ic_arrow_right else null,
                                onClickAction = if (isVehicleEditEnabled) editAction else null,
                                iconColor = uiParams.primaryIcon100
                            )
                        )
                    }
                }

                // The location row is marked as bookmarked whenever getBookmarkId is non-null,
                // which includes the extend-bookmarked flag case with id 0.
                initLocationFieldData(getBookmarkId() != null)?.also {
                    details.add(it)
                }


                // Tariff row: it uses the last order's user type label and falls back to the first
                // order's. The expiry date is added as secondary text when present.
                if (uiParams.isTarriffVisibility) {
                    // Add tariff
                    val userTypeLabel =
                            safeOrderConfirmation.lastOrder?.parkingTicketOrder?.usertypeLabel
                                    ?: safeOrderConfirmation.firstOrder?.parkingTicketOrder?.usertypeLabel
                    if (userTypeLabel != null) {
                        val usertypeExpirationDate =
                                safeOrderConfirmation.lastParkingTicketOrder?.usertypeExpirationDate
                        if (usertypeExpirationDate != null) {
                            val usertypeExpirationDateMillis: Long =
                                    try {
                                        // The expiry string is parsed with the device's default
                                        // locale and time zone. A parse failure or null result
                                        // yields 0.
                                        val isoFormat =
                                                SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss'Z'", Locale.getDefault())
                                        isoFormat.parse(usertypeExpirationDate)
                                                ?.time
                                                ?: 0
                                    } catch (e: ParseException) {
                                        e.printStackTrace()
                                        0
                                    }
                            val textExpiry = DateUtils.formatDateTime(
                                context,
                                usertypeExpirationDateMillis, DateUtils.FORMAT_SHOW_DATE
                                        or DateUtils.FORMAT_SHOW_YEAR
                                        or DateUtils.FORMAT_ABBREV_ALL
                            )
                            // Expiry threshold: two months from now. Example: an expiry three
                            // months ahead shows gray text, and one month ahead shows red. A parse
                            // failure gives 0 millis, which is below the threshold, so the text is
                            // red.
                            val calendar = Calendar.getInstance()
                            calendar.add(Calendar.MONTH, 2)

                            details.add(
                                NestedDetailsAdapter.DetailDataModel(
                                    primaryText = userTypeLabel,
                                    primaryTextColor = null,
                                    secondaryText = getTranslatedString(R.string.payment_details_banking_card_expiry_date_label) + textExpiry,
                                    secondaryTextColor = if (usertypeExpirationDateMillis > calendar.timeInMillis)
                                        ContextCompat.getColor(safeActivity, R.color.gray)
                                    else
                                        ContextCompat.getColor(safeActivity, R.color.red),
                                    iconResId = R.drawable.ic_user_my_acc,
                                    rightImageId = null,
                                    onClickAction = null,
                                    iconColor = uiParams.primaryIcon100
                                )
                            )
                        } else {
                            details.add(
                                NestedDetailsAdapter.DetailDataModel(
                                    primaryText = userTypeLabel,
                                    primaryTextColor = null,
                                    secondaryText = null,
                                    secondaryTextColor = null,
                                    iconResId = R.drawable.ic_user_my_acc,
                                    rightImageId = null,
                                    onClickAction = null,
                                    iconColor = uiParams.primaryIcon100
                                )
                            )
                        }
                    }
                }

                // Add long term product label
                if (safeOrderConfirmation.productType === ProductType.LONG_TERM) {
                    // A LONG_TERM order must carry a last parking ticket order with a product
                    // label, or these assertions throw.
                    val identifiedLabel = safeOrderConfirmation.lastParkingTicketOrder!!.productLabel!!
                    details.add(
                        NestedDetailsAdapter.DetailDataModel(
                            primaryText = identifiedLabel,
                            primaryTextColor = null,
                            secondaryText = null,
                            secondaryTextColor = null,
                            iconResId = R.drawable.calendar,
                            rightImageId = null,
                            onClickAction = null,
                            iconColor = uiParams.primaryIcon100
                        )
                    )
                }

                // Add voucher code
                val voucherCode = safeOrderConfirmation.lastOrder?.parkingTicketOrder?.validationCode
                // The check reads the last order's validation code, but the displayed value comes
                // from lastParkingTicketOrder, whose code must then be non-null.
                if (!voucherCode.isNullOrEmpty()) {
                    val validationCode = safeOrderConfirmation.lastParkingTicketOrder!!.validationCode!!
                    details.add(
                        NestedDetailsAdapter.DetailDataModel(
                            primaryText = validationCode,
                            primaryTextColor = null,
                            secondaryText = null,
                            secondaryTextColor = null,
                            iconResId = R.drawable.ic_gift,
                            rightImageId = null,
                            onClickAction = null,
                            iconColor = uiParams.primaryIcon100
                        )
                    )
                }

                // The optional end time picker is offered only in end-time expert mode and never
                // for bookmarked sessions.
                if (safeOrderConfirmation.isEndTimeExpertModeActive == true && bookmark == null) {
                    details.add(createOptionalEndTimeField(safeActivity, safeOrderConfirmation))
                }

                // Set the adapter to RecyclerView
                billingBinding?.rvDetails?.adapter = NestedDetailsAdapter(details, uiParams)
            }
        }
    }

    /**
     * Builds the optional end time row. The row's click opens a date-time picker bounded from the
     * order's start date to endTimeExpertModeMax, in the order's time zone.
     */
    private fun createOptionalEndTimeField(
        activity: FragmentActivity,
        orderConfirmation: OrderConfirmationJson
    ): NestedDetailsAdapter.DetailDataModel {
        // Uses the order's time zone when it has one, and the device default otherwise.
        val timeZone = if (orderConfirmation.timeZone != null) {
            TimeZone.getTimeZone(orderConfirmation.timeZone)
        } else TimeZone.getDefault()
        // Without a start date the picker's minimum is the current time converted with toUTC.
        val startDate = (orderConfirmation.startDate ?: Date().toUTC())
        val maxEndTime = orderConfirmation.endTimeExpertModeMax
        val selectedPaymentID = -1
        // Mutable holder, starting at -1, that the selectIndex callback updates. The same holder
        // is passed to the listener as optionalEndTimePosition.
        val updatedEndDate = Ref.IntRef().apply { element = selectedPaymentID }

        // Holds the chosen end date and is shared between the listener and the selectedDate
        // lambda, which falls back to startDate while it is null. R.layout.action_optional is
        // passed positionally in the sixth slot, the one the other rows here fill with
        // rightImageId.
        val selectedEndDate = Ref.ObjectRef<Date?>()
        // the layout resource sits in the slot before the right icon
        return NestedDetailsAdapter.DetailDataModel(
            getTranslatedString(R.string.parking_duration_precise_end_time_placeholder_label),
            null,
            null,
            null,
            R.drawable.ic_optional_end_time,
            R.layout.action_optional,
            onClickAction = DateTimeSelectionAction(
                selectIndex = { updatedEndDate.element = it },
                initializer = OptionalEndTimeViewInitializer(
                    parentView = view,
                    fragmentManger = activity.supportFragmentManager,
                    minDateTime = startDate,
                    maxDateTime = maxEndTime,
                    timeZone = timeZone,
                    uiParams = uiParams,
                    listener = OptionalEndTimePickerListener(
                        minTime = selectedEndDate,
                        zone = timeZone,
                        summaryFragmentInstance = this@AbstractSummaryFragment,
                        orderConfirmationResult = orderConfirmation,
                        optionalEndTimePosition = updatedEndDate,
                        context = activity
                    )
                ),
                selectedDate = { selectedEndDate.element ?: startDate }
            ),
            iconColor = uiParams.primaryIcon100,
            optionalTextColor = uiParams.textActionColor
        )
    }

    override fun onResume() {
        super.onResume()
        if (!isUserAuthenticated) {
        }
    }

    /**
     * Reacts to app-wide notifications. A reminder update redraws the reminder layout with the
     * patched customer data, and an address update re-runs AVS confirmation with the current
     * anti-duplicate flag.
     */
    override fun onNotification(id: Int, `object`: Any?) {
        super.onNotification(id, `object`)
        when (id) {
            // The payload must be a PatchedCustomerResponse for this id, or the cast throws.
            NotificationCenter.ON_REMINDER_UPDATE -> updateReminderLayout(`object` as PatchedCustomerResponse)
            NotificationCenter.ON_ADDRESS_UPDATED -> confirmWithAVS(orderConfirmation, isForceAntiDuplicate)
        }
    }

    /**
     * Hooks each subclass implements. refreshSummary and updateTotalAmount call them, so they run
     * only after the billing views exist.
     */
    protected abstract fun absPrepareReminderItem()
    protected abstract fun absPrepareConfirmationItem()
    protected abstract fun absPrepareAutoRenewalItem()
    protected abstract fun absTreatDurations()
    protected abstract fun absUpdateAmountLabels()
    protected abstract fun absUpdateSMSVisibility()
    @StringRes protected abstract fun getNotStartStopFeeTitleStringResId(): Int
    protected abstract fun getNotStartStopServiceFeeAmount(orderConfirmation: OrderConfirmationJson): String?
    protected abstract fun updateReminderLayout(notificationsData: PatchedCustomerResponse?)

    /**
     * Handles Retrofit callbacks for calls this fragment enqueues. Only the SimplePay transaction
     * update is handled here: a successful answer completes the stored order. The base class sees
     * every call first.
     */
    override fun onSuccessResponse(call: retrofit2.Call<Any>, successResponse: Response<Any>) {
        super.onSuccessResponse(call, successResponse)
        if (call == spTransactionCall) {
            hideProgressDialog()
            if (successResponse.isSuccessful) {
                afterThreeDSecureSuccessProcedure(orderConfirmation!!)
            }
        }
    }

    override fun onUnSuccessResponse(call: retrofit2.Call<Any>, unSuccessResponse: Response<Any>) {
        // A 423 (Locked) answer to the transaction update, when the payment method class is UPOP,
        // is treated as success. All other failures go to the base handler.
        if (isUpopLockedResponse(call, unSuccessResponse)) {
            afterThreeDSecureSuccessProcedure(orderConfirmation!!)
        } else {
            super.onUnSuccessResponse(call, unSuccessResponse)
        }
    }

    /**
     * Single completion point shared by every confirmation path, so subclasses handle success only
     * in absOnConfirmRequestSuccess.
     */
    protected fun afterThreeDSecureSuccessProcedure(orderConfirmation: ConfirmationModel) {
        absOnConfirmRequestSuccess(orderConfirmation)
    }

    private fun isUpopLockedResponse(
        call: retrofit2.Call<Any>, unSuccessResponse: Response<Any>
    ): Boolean {
        // All three conditions must hold. The class comparison ignores case, and a null
        // paymentMethodModel never matches.
        return unSuccessResponse.code() == 423
                && call == spTransactionCall
                && paymentMethodModel?.cls.equals(PaymentMethodType.UPOP.toString(), true)
    }

    @Throws(IOException::class)
    protected fun displayUnSuccessConfirmationMessage(unSuccessResponse: Response<Any>) {
        context?.let {
            val errorMessageResId =
                OrderConfirmationErrorMessagesProvider.getUserErrorResId(
                    it,
                    unSuccessResponse
                )
            showErrorPopup(
                errorMessageResId = errorMessageResId,
                needRedirectToOngoingTickets = isAlreadyPurchasedError(
                    errorMessageResId
                ),
                needRedirectToNewCardCreation = isExpiredCardError(
                    errorMessageResId
                )
            )
        }
        hideProgressDialog()
    }

    /**
     * Same as the Response overload, but the message is resolved from the error's raw message and
     * HTTP code held in HttpResult.Error.
     */
    protected fun displayUnSuccessConfirmationMessage(errorResult: HttpResult.Error) {
        context?.let {
            val errorMessageResId =
                OrderConfirmationErrorMessagesProvider.getUserErrorResId(
                    it,
                    errorResult.parkeonApiError.rawMessage,
                    errorResult.parkeonApiError.responseErrorCode
                )
            showErrorPopup(
                errorMessageResId = errorMessageResId,
                needRedirectToOngoingTickets = isAlreadyPurchasedError(
                    errorMessageResId
                ),
                needRedirectToNewCardCreation = isExpiredCardError(
                    errorMessageResId
                )
            )
        }
        hideProgressDialog()
    }

    fun checkIfXML(source: String): Boolean {
        // Plain prefix test: any leading whitespace or byte-order mark makes it return false.
        return source.startsWith("<?xml version=")
    }

    protected fun getPaymentAccountByUid(
        paymentAccountsList: List<PaymentMethodModel>,
        uid: String
    ): PaymentMethodModel? {
        // Returns the first account with a matching uid, or null. Duplicate uids resolve to the
        // earliest entry in the list.
        return paymentAccountsList.firstOrNull { it.uid == uid }
    }

    /**
     * Recomputes the total from the base amount plus the selected SMS fees. Example: reminder fee
     * "100" and confirmation fee "50" with both boxes checked give addAmount 150, added to
     * whatever initTotalAmount set.
     */
    protected fun updateTotalAmount() {
        addAmount = .0f
        val orderJson = orderConfirmation as? OrderConfirmationJson
        if (billingBinding?.smsReminderCheckBox?.isChecked == true) {
            addAmount += getPriceAmount(getSMSReminderFeeStr(orderJson))
        }
        if (billingBinding?.smsConfirmationCheckBox?.isChecked == true) {
            addAmount += getPriceAmount(getSMSConfirmationFeeStr(orderJson))
        }
        initTotalAmount()
        // addAmount is added after initTotalAmount, so the fees apply on top of the base total on
        // every recomputation.
        totalAmount = totalAmount + addAmount
        absUpdateAmountLabels()
    }

    protected fun getPriceAmount(priceStr: String?): Float {
        // Only strings made entirely of digits are parsed. Example: "150" gives 150.0, while
        // "1.50", "-5", an empty string or null all give 0.
        return if (TextUtils.isEmpty(priceStr) || !TextUtils.isDigitsOnly(priceStr)) 0F
               else priceStr?.toFloat() ?: 0F
    }

    /**
     * Looks up the SMS confirmation fee. The first SMS alert proposal's confirmation amount is
     * used, falling back to the ticket response's confirmationAmount. It returns null when the
     * order or its last ticket response is missing.
     */
    protected fun getSMSConfirmationFeeStr(orderConfirmationJson: OrderConfirmationJson?): String? {
        var result: String? = null
        if (orderConfirmationJson?.lastParkingTicketResponse != null) {
            val parkingTicketModel = orderConfirmationJson.lastParkingTicketResponse
            if (parkingTicketModel?.alertProposals != null) {
                // first try to get price from alert proposal
                val alertProposal =
                    parkingTicketModel.alertProposals?.firstOrNull {
                        it.`class` == ParkingSessionReminderType.SMS.toString()
                    }
                result = alertProposal?.confirmation?.amount
            }
            // check price from order confirmation response otherwise
            if (result == null) {
                result = parkingTicketModel?.confirmationAmount
            }
        }
        return result
    }

    /**
     * Same lookup as getSMSConfirmationFeeStr, but reads the reminder amount and falls back to
     * reminderAmount.
     */
    protected fun getSMSReminderFeeStr(orderConfirmationJson: OrderConfirmationJson?): String? {
        var result: String? = null
        if (orderConfirmationJson?.lastParkingTicketResponse != null) {
            val parkingTicketModel = orderConfirmationJson.lastParkingTicketResponse
            if (parkingTicketModel?.alertProposals != null) {
                // first try to get price from alert proposal
                val alertProposal =
                    parkingTicketModel.alertProposals?.firstOrNull {
                        it.`class` == ParkingSessionReminderType.SMS.toString()
                    }
                result = alertProposal?.reminder?.amount
            }
            // check price from order confirmation response otherwise
            if (result == null) {
                result = parkingTicketModel?.reminderAmount
            }
        }
        return result
    }

    /**
     * Sets the four summary table icons. Nothing happens if the billing summary layout is absent.
     */
    open fun setSummaryTableCellsTitleIcons(
        billingFromIcon: Drawable?,
        billingToIcon: Drawable?,
        durationIconImage: Drawable?,
        billingFares: Drawable?
    ) {
        val billingSummaryBinding = billingBinding?.billingSummary ?: return
        with(billingSummaryBinding) {
            fromIcon.setImageDrawable(billingFromIcon)
            toIcon.setImageDrawable(billingToIcon)
            durationIcon.setImageDrawable(durationIconImage)
            priceIcon.setImageDrawable(billingFares)
        }
    }

    /**
     * Sets the four summary table titles from string resources. Nothing happens if the billing
     * summary layout is absent.
     */
    internal fun setSummaryTableCellsTitleText(
        billingFromStringResId: Int,
        billingToStringResId: Int,
        paidDurationStringResId: Int,
        billingFaresStringResId: Int
    ) {
        val billingSummaryBinding = billingBinding?.billingSummary ?: return
        with(billingSummaryBinding) {
            paidDurationTitleTextView.setText(paidDurationStringResId)
            billingFaresTitleTextView.setText(billingFaresStringResId)
            billingFromTitleTextView.setText(billingFromStringResId)
            billingToTitleTextView.setText(billingToStringResId)
        }
    }

    /**
     * Enqueues the SimplePay transaction update with this fragment as callback. The reference is
     * stored before enqueueing so the response handlers can recognise the call. A null call shows
     * no progress and clears the stored reference.
     */
    protected fun updateSPTransaction() {
        val call = Rest.updateTransactionSimplePay(orderConfirmation!!.orderId, getSelectedPaymentMethodPspId())
        spTransactionCall = call
        if (call != null) {
            displayBankProgressDialog()
            // The cast lets the call reach the base class's Call<Any> callback methods.
            @Suppress("UNCHECKED_CAST")
            (call as retrofit2.Call<Any>).enqueue(this)
        }
    }

    protected fun onOrderConfirmationCallError(result: HttpResult.Error) {
        // HTTP 409 (Conflict) shows the parallel-purchase message with no redirect. Every other
        // error goes through the generic message mapping.
        if (result.parkeonApiError.responseErrorCode == 409) {
            showErrorPopup(
                errorMessageResId = R.string.parking_parallel_purchase_error_message,
                needRedirectToOngoingTickets = false,
                needRedirectToNewCardCreation = false
            )
        } else {
            displayUnSuccessConfirmationMessage(result)
        }
    }

    protected fun onOrderConfirmationCallSuccess(orderConfirmation: ConfirmationModel) {
        repository.accountRepository.orderConfirmation = orderConfirmation
        afterThreeDSecureSuccessProcedure(orderConfirmation)
    }

    /**
     * Expects at least four non-null drawable ids in from, to, duration, price order. A shorter
     * array throws an index error, and a null entry throws on the assertion. Each icon is tinted
     * with the ui params icon colour.
     */
    protected fun setSummaryTableCellsTitleIcons(iconIds: Array<out Int?>) {
        setSummaryTableCellsTitleIcons(
            fragmentUiParamsBehaviour.applyColorOnDrawableRes(
                context,
                iconIds[0]!!,
                getIconColorFromUiParams(uiParams)
            ),
            fragmentUiParamsBehaviour.applyColorOnDrawableRes(
                context,
                iconIds[1]!!,
                getIconColorFromUiParams(uiParams)
            ),
            fragmentUiParamsBehaviour.applyColorOnDrawableRes(
                context,
                iconIds[2]!!,
                getIconColorFromUiParams(uiParams)
            ),
            fragmentUiParamsBehaviour.applyColorOnDrawableRes(
                context,
                iconIds[3]!!,
                getIconColorFromUiParams(uiParams)
            )
        )
    }

    /**
     * Picks the summary table icons for the order's product type and vehicle category. Overridable
     * for subclasses that need other icons.
     */
    protected open fun treatProductType(orderConfirmation: ConfirmationModel) {
        setSummaryTableCellsTitleIcons(
            resHelper.getIconIdsForTable(
                orderConfirmation.productType,
                orderConfirmation.vehicleCategory
            )
        )
    }

    /**
     * Builds the location row, or returns null when orderConfirmation is not an
     * OrderConfirmationJson.
     */
    protected open fun initLocationFieldData(isBookmarked: Boolean): NestedDetailsAdapter.DetailDataModel? {
        val orderConfirmationJson = (orderConfirmation as? OrderConfirmationJson) ?: return null
        val parkingTicketOrder =
            orderConfirmationJson.firstOrder?.parkingTicketOrder

        // The alternate POS name wins when non-empty, otherwise the POS number is used. Example:
        // label "Central", empty alternate and number "12" give "Central (12)". With the setting
        // disabled the text is "Central ()".
        val posNumber =
            if (uiParams.isShowPosNumberEnabled) {
                (parkingTicketOrder?.posAlternateName?.takeIf(String::isNotEmpty)
                    ?: parkingTicketOrder?.posNumber)
            } else {
                null
            }

        // Changing the zone is allowed only when the ui params enable it, the ticket is being
        // created, and the session is not bookmarked.
        val editEnabled = uiParams.isPurchaseChangeZoneEnabled &&
                ticketMode == TicketMode.CREATE && !isBookmarked
        val action = OpenChangeZoneCodeAction(orderConfirmationJson, this)
        // A blank space value is dropped, so the secondary text falls back to the city.
        val space = orderConfirmationJson.lastParkingTicketOrder?.space?.takeIf(String::isNotBlank)
        val primaryIconTint =
            repository.accountRepository.pinColor ?: uiParams.primaryIcon100
        return NestedDetailsAdapter.DetailDataModel(
            primaryText = "${parkingTicketOrder?.posLabel} (${posNumber ?: ""})",
            primaryTextColor = null,
            secondaryText = space?.let {
                "${getTranslatedString(R.string.parking_create_ticket_space)}: $it"
            }
                ?: orderConfirmationJson.city,
            secondaryTextColor = null,
            iconResId = orderConfirmationJson.firstOrder?.parkingTicketResponse?.posClass
                ?.takeIf { it == PosClassType.OFF_STREET }
                ?.let { R.drawable.offstreet_garage_icon }
                ?: R.drawable.ic_location_pink,
            rightImageId = if (editEnabled) R.drawable.ic_arrow_right else null,
            onClickAction = if (editEnabled) action else null,
            iconColor = primaryIconTint
        )
    }

}
