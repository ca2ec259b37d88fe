/*
 * Shows the fine held in the account repository's current FineOrder and lets the user pay it.
 * onViewCreated fills a details list, the amounts and a validity warning from that FineResponse,
 * and ties the purchase button's enabled state to a rules checkbox. A pay press goes through a
 * chain of checks: with no payment method the user adds one, with an expired card an alert is
 * shown, and otherwise payment starts. The confirmation call then sends orderConfirmation and the
 * chosen method to Rest.fineOrderConfirm. Tapping the accept text downloads the fine PDF after
 * fetching a web authorization token, and the reminder, auto-renewal and confirmation-item hooks
 * are empty here.
 */
package group.flowbird.mpp.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.activities.PaymentMethodsActivity
import group.flowbird.mpp.activities.ResultActivity
import group.flowbird.mpp.activities.confirm_initializers.FinesConfirmationInit
import group.flowbird.mpp.adapters.NestedDetailsAdapter
import group.flowbird.mpp.databinding.OnStreetFineSummaryFragmentBinding
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.customer.PatchedCustomerResponse
import group.flowbird.mpp.model.pojo.FineOrder
import group.flowbird.mpp.model.pojo.fine.FineResponse
import group.flowbird.mpp.payment.orderStatus.FpsConfirmationWaiter
import group.flowbird.mpp.pdfDownload.FinePdfDownloader
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.DateUtils
import group.flowbird.mpp.utils.ScreenLoadingTracker
import group.flowbird.mpp.utils.TextViewUnderliner
import group.flowbird.mpp.utils.getFullDetailVehicleName
import group.flowbird.mpp.utils.getMediumDate
import group.flowbird.mpp.utils.getShortTime
import group.flowbird.mpp.utils.amountFormat.CurrencyAmountFormatter
import group.flowbird.mpp.views.util.FineLegalIdFormatter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyLinkTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.FinePaymentFragmentSetter
import kotlinx.coroutines.launch
import java.util.Date

/**
 * Each read of currentOrder in this class uses a hard `as FineOrder` cast, so opening this screen
 * with any other order type throws ClassCastException.
 */
class FinePaymentFragment : BasePaymentSummaryFragment() {

    /**
     * The cast holds because initViewBinding inflates this exact binding type, and it can only be
     * read once the base class has stored that binding.
     */
    private val summaryBinding: OnStreetFineSummaryFragmentBinding
        get() = binding as OnStreetFineSummaryFragmentBinding
    /**
     * Set in onCreate only when a context exists; onResume reads it without a check, so a missing
     * context there would end in UninitializedPropertyAccessException.
     */
    private lateinit var screenTracker: ScreenLoadingTracker
    override val trackScreenNameResId: Int = R.string.firebase_analytics_screen_user_profile_fps_payment_screen

    override fun getButtonPurchase(): Button = summaryBinding.purchaseLayout.btnPurchase

    override fun getButtonLabel(): String = getTranslatedString(R.string.fps_proposal_pay_fps_button)

    /**
     * Not cached: every access re-reads currentOrder, so the value follows whichever order is
     * current at that moment.
     */
    private val fineResponse: FineResponse
        get() = (repository.accountRepository.currentOrder as FineOrder).fineResponse



    /**
     * The order of checks matters, because isCardExpired is only reached once a payment method is
     * known to exist.
     */
    override fun onBuyButtonClick() {
        if (paymentMethodModel == null)
            addPaymentMethod()
        else if (isCardExpired())
            showExpiredCardAlert()
        else
            performPayment()
    }

    /**
     * Passes the fine's own paymentMethods list to PaymentMethodsActivity; the choice comes back
     * through getPaymentAccountResult, and nothing happens while detached.
     */
    override fun goToPaymentMethodsList() {
        activity?.let { context ->
            val order = repository.accountRepository.currentOrder as FineOrder
            getPaymentAccountResult.launch(PaymentMethodsActivity.getIntent(context, order.fineResponse.paymentMethods))
        }
    }

    override fun updateReminderLayout(notificationsData: PatchedCustomerResponse?) {
        // no-op
    }

    /**
     * A null orderConfirmation or a null totalAmount leaves the total at 0F.
     */
    override fun initTotalAmount() {
        totalAmount = orderConfirmation?.totalAmount?.toFloat() ?: 0F
    }

    /**
     * A new waiter is made for every call, and the cast throws if the host is not an
     * AbstractActivity.
     */
    override fun waitForPendingStatusChange(orderId: String) {
        activity?.let {
            val fpsConfirmationWaiter = FpsConfirmationWaiter()
            fpsConfirmationWaiter.startObservingOrderStatus(orderId, it as AbstractActivity)
        }
    }

    override fun absPrepareAutoRenewalItem() {
        // no-op
    }

    override fun absPrepareReminderItem() {
        // no-op
    }


    override fun prepareOrderConfirmation() {
        // no-op
    }

    /**
     * Does nothing unless the host is a ResultActivity; orderConfirmation must be set by now, or
     * the `!!` throws.
     */
    override fun showConfirmationDialog() {
        (activity as? ResultActivity)?.let { resultActivity ->
            hideProgressDialog()
            FinesConfirmationInit.showActivity(resultActivity,  orderConfirmation!!, paymentMethodModel)
        }
    }

    /**
     * Repeats the null-method guard so that super only runs with a method present, which the `!!`
     * in getOrderConfirmationCall depends on.
     */
    override fun performPaymentCall(isForce: Boolean) {
        if (paymentMethodModel == null) {
            addPaymentMethod()
        } else {
            super.performPaymentCall(isForce)
        }
    }

    /**
     * Both orderConfirmation and paymentMethodModel must be non-null here; performPaymentCall
     * only checks the method.
     */
    override suspend fun getOrderConfirmationCall(isForce: Boolean) =
        Rest.fineOrderConfirm(orderConfirmation!!, paymentMethodModel!!, secureV2Params)

    /**
     * Uses attachToParent = false, so the container only supplies layout params and the fragment
     * framework adds the view itself.
     */
    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): OnStreetFineSummaryFragmentBinding {
        return OnStreetFineSummaryFragmentBinding.inflate(inflater, container, false)
    }

    override fun absPrepareConfirmationItem() {
        // no-op
    }

    /**
     * Starts timing the screen load here; onResume stops the timer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.let {
            screenTracker = ScreenLoadingTracker(it, R.string.stats_screen_fine_summary)
            screenTracker.handleScreenLoadingStart()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first one after onCreate.
        screenTracker.handleScreenLoadingFinished()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the fragment is detached, it returns before any toolbar, list or text is set up.
        val ctx = context ?: return

        // The toolbar is optional in the layout, and it is only applied when the host is a
        // NoTitleActivity.
        view.findViewById<Toolbar>(R.id.toolbar)?.let { toolbar ->
            (activity as? NoTitleActivity)?.setDefaultToolbar(toolbar)
        }

        summaryBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(ctx)
            adapter = NestedDetailsAdapter(buildDetailItems(), uiParams)
        }

        // Read once so that the summary and the renew warning use the same order snapshot.
        val fineResp = fineResponse
        bindFineSummary(fineResp)
        showRenewWarning(fineResp.validityDateTime)
        // Runs after the texts are set, so branding colours are applied over the finished views.
        FinePaymentFragmentSetter().setParams(binding, uiParams)
        setupAcceptLink()
        setupRulesCheckbox()
    }


    /**
     * Parses using the fine's own timezone rather than the device's timezone.
     */
    private fun parseDate(isoString: String): Date? =
        DateUtils.getDateFromString(isoString, fineResponse.timezone)

    /**
     * Joins the medium date and the short time with a space, each in the context's locale format,
     * and returns an empty string when detached.
     */
    private fun formatDateTime(date: Date?): String {
        val ctx = context ?: return ""
        return "${date?.getMediumDate(context = ctx)} ${date?.getShortTime(context = ctx)}"
    }

    private fun formatIsoDateTime(isoString: String): String =
        formatDateTime(parseDate(isoString))


    /**
     * Builds three rows in a fixed order: formatted legal id, vehicle name with plate and category
     * icon, then the statement address. All three share the warning100 link colour.
     */
    private fun buildDetailItems(): ArrayList<NestedDetailsAdapter.DetailDataModel> {
        val fineResp = fineResponse
        return arrayListOf(
            NestedDetailsAdapter.DetailDataModel(
                primaryText = FineLegalIdFormatter().format(fineResp.fineLegalId),
                iconResId = R.drawable.vat_number,
                linkColor = uiParams.warning100
            ),
            NestedDetailsAdapter.DetailDataModel(
                primaryText = getFullDetailVehicleName(fineResp.vehicle.label, fineResp.vehicle.plate),
                iconResId = resHelper.getVehicleIconId(fineResp.vehicle.category),
                linkColor = uiParams.warning100
            ),
            NestedDetailsAdapter.DetailDataModel(
                primaryText = fineResp.statementStreetAddress,
                iconResId = R.drawable.ic_blue_location,
                linkColor = uiParams.warning100
            ),
        )
    }

    private fun setupAcceptLink() {
        summaryBinding.acceptTextView.run {
            // The trailing space keeps the appended link part apart from the existing text when
            // the underliner underlines the second part.
            val acceptText = text.toString() + " "
            val linkText = getTranslatedString(R.string.fps_proposal_acceptation_url)
            TextViewUnderliner(this)
                .underlineSecondHyperlinkPart(acceptText, linkText)
            applyLinkTextColor(uiParams.warning100)
            // The whole text view is clickable, not only the underlined part, and the download
            // starts only after the storage-permission check passes.
            setOnClickListener {
                    runDownloadManagerWithStoragePermissionCheck {
                        downloadFpsPdf()
                    }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindFineSummary(fineResp: FineResponse) {
        val formatter = CurrencyAmountFormatter(fineResp.currency, false)

        summaryBinding.apply {
            fpsAmountLayout.apply {
                fineDateTextView.text = getString(R.string.fps_proposal_statement_date)
                fineDateValue.text = formatIsoDateTime(fineResp.statementDateTime)
                fineAmountTextView.text = formatter.getFormattedAmount(fineResp.fineAmount)
            }

            // The discount arrives as a string. Text that does not parse counts as 0, so "abc" or
            // "0.00" hides the discount rows, while "5" shows them.
            val minorization = fineResp.fineDiscountAmount.toFloatOrNull() ?: 0F
            if (minorization != 0F) {
                showMinorizationDiscount(fineResp.reducedDateTime, minorization, formatter)
            } else {
                minorizationForQuickPaymentLayout.apply {
                    tvMinorizeTitle.isGone = true
                    minorizeDateTextView.isGone = true
                    minorizeValueTextView.isGone = true
                    // The already-paid rows live in this same layout, so the block stays visible
                    // without a discount only when something has already been paid.
                    root.isVisible = (fineResp.fineAlreadyPaidAmount.toFloatOrNull() ?: 0F) != 0F
                }
            }

            // Parsed again on its own; a non-zero value such as "10" shows "-" plus the formatted
            // amount, and anything else hides that row and its divider.
            val alreadyPaid = fineResp.fineAlreadyPaidAmount.toFloatOrNull() ?: 0F
            if (alreadyPaid != 0F)
                showAlreadyPaidAmount(alreadyPaid, formatter)
            else
                hideAlreadyPaidSection()

            // The amount due shown here comes from the fine response, not from orderConfirmation.
            paidAmountTextView.text = formatter.getFormattedAmount(fineResp.totalAmount)
        }


    }

    /**
     * A null reducedDateTime leaves the date view's layout text unchanged. The discount always
     * shows with a leading minus, so 5F is shown as "-" plus the formatted 5.
     */
    private fun showMinorizationDiscount(
        reducedDateTime: String?,
        minorization: Float,
        formatter: CurrencyAmountFormatter,
    ) {
        summaryBinding.minorizationForQuickPaymentLayout.apply {
            tvMinorizeTitle.setTextColor(uiParams.warning100)
            reducedDateTime?.let { dateIso ->
                minorizeDateTextView.text = String.format(
                    "%s\n%s",
                    getString(R.string.fps_proposal_fine_reduction_date),
                    formatIsoDateTime(dateIso)
                )
            }
            minorizeValueTextView.text = String.format(
                "-%s",
                formatter.getFormattedAmount(minorization)
            )
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showAlreadyPaidAmount(alreadyPaidAmount: Float, formatter: CurrencyAmountFormatter) {
        summaryBinding.minorizationForQuickPaymentLayout.apply {
            tvAlreadyPaidAmountTitle.setTextColor(uiParams.warning100)
            alreadyPaidAmountTextView.text = "-" + formatter.getFormattedAmount(alreadyPaidAmount)
        }
    }

    private fun hideAlreadyPaidSection() {
        summaryBinding.minorizationForQuickPaymentLayout.apply {
            root.findViewById<View>(R.id.divider).isGone = true
            tvAlreadyPaidAmountTitle.isGone = true
            alreadyPaidAmountTextView.isGone = true
        }
    }

    /**
     * An expiry that falls today shows only the time after the warning text, and any other day
     * shows the date and the time.
     */
    private fun showRenewWarning(validityDateTime: String) {
        val expiryDate = parseDate(validityDateTime)
        val base = getString(R.string.fps_proposal_fine_renew_warning)
        val ctx = context ?: return
        summaryBinding.newFineDateTextView.text = if (DateUtils.isToday(expiryDate)) {
            "$base ${expiryDate?.getShortTime(context = ctx)}"
        } else {
            "$base ${formatDateTime(expiryDate)}"
        }
    }

    /**
     * The button is first synced with the checkbox's current state, and the listener then keeps
     * the two in step on every change.
     */
    private fun setupRulesCheckbox() {
        val checkbox = summaryBinding.rulesAgreeCheckBox
        getButtonPurchase().isEnabled = checkbox.isChecked
        checkbox.setOnCheckedChangeListener { _, isChecked ->
            getButtonPurchase().isEnabled = isChecked
        }
    }

    /**
     * Logs the analytics event before starting the download for the current order's id.
     */
    private fun downloadFpsPdf() {
        trackEvent(
            getString(R.string.firebase_analytics_categpry_user),
            getString(R.string.firebase_analytics_action_download_fps_pdf)
        )
        startPdfDownload((repository.accountRepository.currentOrder as FineOrder).id)
    }

    private fun startPdfDownload(orderId: String) {
        // Returns without showing a dialog when the host is missing or is not an AbstractActivity.
        val activity = getActivity() as AbstractActivity? ?: return
        displayProgressDialog()
        lifecycleScope.launch {
            downloadPdfCall(activity, orderId, repository.accountRepository.currentCustomer)
        }.invokeOnCompletion {
            hideProgressDialog()
        }
    }

     /**
      * Uses no fragment state: the activity, the order id and the customer are all passed in.
      */
     companion object {
        suspend fun downloadPdfCall (
            context: AbstractActivity,
            orderId: String,
            customer: CustomerModel?,
        ) {
            // safeApiCall wraps the authorization request in an HttpResult, so its outcome is
            // handled here by type.
            val result = BaseRepository.safeApiCall { Rest.getWebAuthorization(context) }

            when (result) {
                is HttpResult.Success -> {
                    // A success with no token ends silently, with no download and no error shown.
                    val accessToken = result.data?.token ?: return
                    FinePdfDownloader(context, context.uiParams, customer, accessToken, orderId).downloadPDF()
                }
                is HttpResult.Error -> {
                    // Errors go to the activity's onUnSuccessResponse for display.
                    context.onUnSuccessResponse(result.parkeonApiError)
                }
            }
        }
    }
}
