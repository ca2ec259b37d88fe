/*
 * Stop-ticket summary screen that fills billing dates, duration and total from the current order
 * confirmation, hides the SMS reminder, and sends the stop payment through the billing account or
 * the regular payment call. It assumes the view binding is a BillingBinding and the confirmation
 * is an OrderConfirmationJson. performPayment shows a progress dialog that only the confirm
 * success or error callbacks hide. On success the confirmation is stored in the account repository
 * and, for START_STOP or HOURLY products, the stop confirmation screen is opened.
 */
package group.flowbird.mpp.fragments

import android.os.Bundle
import android.view.View
import android.widget.Button
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.ResultActivity
import group.flowbird.mpp.activities.confirm_initializers.StopConfirmationInit
import group.flowbird.mpp.databinding.BillingBinding
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.utils.DateUtils
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.getMediumDate
import group.flowbird.mpp.utils.getShortTime
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import java.util.Currency

abstract class BaseStopTicketSummaryFragment : AbstractSummaryFragment() {

    /**
     * Fixed to STOP so the shared summary logic treats this order as stopping a running ticket.
     */
    override var ticketMode: TicketMode = TicketMode.STOP
    override val trackScreenNameResId: Int = R.string.firebase_analytics_screen_user_profile_stop_payment_screen
    override fun getNotStartStopFeeTitleStringResId(): Int = R.string.parkings_create_ticket_confirmation_including_service_fee_message_text

    /**
     * Unchecked cast: the inflated layout must be a BillingBinding, or every access below throws
     * ClassCastException.
     */
    private val billingBinding: BillingBinding
        get() = binding as BillingBinding

    /**
     * Runs at the end of absTreatDurations, after the from/to fields are filled. The non-null cast
     * throws if orderConfirmation is null.
     */
    private fun showBillingDuration() {
        val confirmationBookingDateHolder = orderConfirmation as OrderConfirmationJson
        val billingDuration =
            DateUtils.getShortNotEmptyDate(context, confirmationBookingDateHolder.newPaidDurationDateHolder)
        billingBinding.billingSummary.billingDurationTextView.text = billingDuration
    }

    override fun absPrepareReminderItem() {
        billingBinding.smsReminderCheckBox.visibility = View.GONE
    }

    override fun initTotalAmount() {
        // A missing confirmation or total falls back to 0F. This also runs on each onResume, so
        // the amount follows the latest confirmation.
        val totalPrice =  orderConfirmation?.totalAmount?.toFloat() ?: 0F
        totalAmount = totalPrice
    }

    override fun absTreatDurations() {
        // Returns early when the fragment is detached, leaving the labels untouched.
        val context = context ?: return
        billingBinding.billingSummary.apply {
            val startDate = (orderConfirmation as OrderConfirmationJson).startDate
            val endDate = (orderConfirmation as OrderConfirmationJson).endDate

            // A null start or end date sets that label's text to null, which clears it.
            billingFromDateTextView.text = startDate?.getMediumDate(context = context)
            billingFromTimeTextView.text = startDate?.getShortTime(context = context)
            billingToDateTextView.text = endDate?.getMediumDate(context = context)
            billingToTimeTextView.text = endDate?.getShortTime(context = context)
        }
        showBillingDuration()
    }

    /**
     * The activity serves as the Context for formatting. The !! on the next line throws if no
     * confirmation is set yet.
     */
    override fun absUpdateAmountLabels() {
        val context = activity ?: return
        val currency: Currency? = orderConfirmation!!.currency
        val formattedTotalPrice = ParkeonUtils.getFormattedOrFreeAmount(
                context,
                (orderConfirmation as OrderConfirmationJson?)?.totalAmount?.toFloatOrNull() ?: 0F,
                currency
            )
        billingBinding.billingSummary.billingFaresTextView.text = formattedTotalPrice
    }

    override fun absUpdateSMSVisibility() {
        billingBinding.smsReminderCheckBox.visibility = View.GONE
    }

    /**
     * Only the progress dialog from performPayment is dismissed. No error message is shown here.
     */
    override fun absOnConfirmRequestError(result: Any) {
        hideProgressDialog()
    }

    override fun absOnConfirmRequestSuccess(confirmation: ConfirmationModel) {
        super.absOnConfirmRequestSuccess(confirmation)
        // Stored before navigating so the next screen can read it from the repository.
        repository.accountRepository.orderConfirmation = confirmation
        hideProgressDialog()
        // The nullable cast still throws if the host activity exists but is not a ResultActivity.
        val context = activity as ResultActivity?
        if (context != null) {
            when (confirmation.productType) {
                ProductType.START_STOP, ProductType.HOURLY -> {
                    // The fragment's own orderConfirmation, not the received confirmation, is
                    // marked STOP and passed on.
                    orderConfirmation?.ticketMode = TicketMode.STOP
                    StopConfirmationInit.showActivity(
                        context, orderConfirmation!!, paymentMethodModel, getBookmarkId()
                    )
                }
                else -> {
                    // Any other product type simply returns to the previous screen.
                    activity?.onBackPressed()
                }
            }
        }
    }

    override fun getNotStartStopServiceFeeAmount(orderConfirmation: OrderConfirmationJson): String? =orderConfirmation.parkingTicket?.serviceFeeAmount

    override fun onResume() {
        super.onResume()
        initTotalAmount()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Apply dynamic theme
        (activity as? AbstractActivity)?.let { activity ->
            getButtonPurchase()?.applyColorOnButton(uiParams.error100)
            getButtonPurchase()?.applyTextColor(uiParams.white100)
            getButtonPurchase()?.text = activity.getTranslatedText(R.string.parkings_currents_stop_ticket_confirmation_submit_btn_label)
        }
    }

    override fun onBuyButtonClick() {
        performPayment()
    }

    override fun performPayment() {
        // The dialog is shown before either branch. absOnConfirmRequestSuccess and
        // absOnConfirmRequestError hide it.
        displayBankProgressDialog()
        // Billing-account users confirm directly with the order, and others go through the regular
        // payment call. Both pass false.
        if (isBillingAccount()) {
            confirmWithBillingAccount(orderConfirmation!!, false)
        } else {
            performPaymentCall(false)
        }
    }
}
