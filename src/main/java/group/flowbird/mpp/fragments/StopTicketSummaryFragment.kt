package group.flowbird.mpp.fragments

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.Button
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.BillingBinding
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.model.customer.PatchedCustomerResponse
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class StopTicketSummaryFragment : BaseStopTicketSummaryFragment() {
    /**
     * Casts the base fragment's binding on every call, so it throws if the inflated layout is not
     * the billing one.
     */
    private fun getBillingBinding(): BillingBinding = binding as BillingBinding

    /**
     * The hard cast needs orderConfirmation to be an OrderConfirmationJson. The banner shows only
     * when isPRDBFailure is true; a null ticket or a false flag hides it.
     */
    private fun updatePrdbWarningLayout() {
        val orderConfirmationJson = orderConfirmation as OrderConfirmationJson
        getBillingBinding().prdbWarningLayout.root.apply {
            // SRC_IN repaints the existing background in warning100 and keeps the drawable's shape
            // and transparency.
            background =
                background.applyTintColorOnDrawable(
                    color = uiParams.warning100,
                    mode = PorterDuff.Mode.SRC_IN,
                )
            visibility =
                if (orderConfirmationJson.parkingTicket?.isPRDBFailure == true) View.VISIBLE else View.GONE
        }
    }

    private fun updateSwishWarningLayout() {
        getBillingBinding().swishStopWarningLayout.apply {
            // This banner reuses the PRDB warning layout, so its title is hidden and only the
            // Swish message is shown.
            PRDBWaringTitleTextView.visibility = View.GONE
            PRDBWaringMessageTextView.apply {
                applyTextColor(this, uiParams.warning100)
                text = getTranslatedString(R.string.payment_swish_stop_ticket_warning_message)
            }
            root.apply {
                background =
                    background.applyTintColorOnDrawable(
                        color = uiParams.warning100,
                        mode = PorterDuff.Mode.SRC_IN,
                    )
                // Uses a safe-call chain, so a missing confirmation, transaction or method passes
                // null to findByPSP.
                val paymentMethodType =
                    PaymentMethodType.findByPSP(
                        (orderConfirmation as? OrderConfirmationJson)
                            ?.lastConfirmedTransaction
                            ?.method,
                    )
                // Example: a SWISH or PAYEX_SWISH method shows the banner; any other result of
                // findByPSP, including one for a null method, hides it.
                visibility =
                    if (paymentMethodType == PaymentMethodType.SWISH || paymentMethodType == PaymentMethodType.PAYEX_SWISH) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
        }
    }

    override fun absUpdateAmountLabels() {
        val orderConfirmationJson = orderConfirmation as OrderConfirmationJson
        // Example: when isPRDBFailure is true, the fare text becomes the "price unknown" label and
        // the base amounts are never computed; otherwise the base class fills the labels.
        if (orderConfirmationJson.parkingTicket?.isPRDBFailure == true) {
            getBillingBinding().billingSummary.billingFaresTextView.text =
                getTranslatedString(R.string.parking_summary_stop_prdb_down_price_unknown_label)
        } else {
            super.absUpdateAmountLabels()
        }
    }

    override fun absUpdateSMSVisibility() {
        super.absUpdateSMSVisibility()
        // Hidden after the super call so that whatever visibility the base class set is
        // overridden.
        getBillingBinding().smsConfirmationCheckBox.visibility = View.GONE
        getBillingBinding().smsReminderCheckBox.visibility = View.GONE
    }

    override fun absPrepareConfirmationItem() {
        // Only hides the checkbox; it does not call the base step.
        getBillingBinding().smsConfirmationCheckBox.visibility = View.GONE
    }

    /**
     * Left empty, so this screen prepares no order confirmation of its own.
     */
    override fun prepareOrderConfirmation() {}

    override fun updateReminderLayout(notificationsData: PatchedCustomerResponse?) {
        // The reminder period row is always hidden, whatever notificationsData holds.
        getBillingBinding().reminderPeriodLinearLayout.visibility = View.GONE
    }

    override fun absPrepareAutoRenewalItem() {}

    override fun getButtonLabel(): String = getTranslatedString(R.string.parkings_currents_stop_ticket_confirmation_submit_btn_label)

    override fun getButtonPurchase(): Button = getBillingBinding().purchaseLayout.btnPurchase

    private fun bindBillingSummary() {
        // Returns without styling if no OrderConfirmationJson is available.
        val order =
            orderConfirmation as? OrderConfirmationJson
                ?: return
        // Only START_STOP orders get the vehicle-category icons and the primary-colour card; other
        // product types keep the base styling.
        if (order.productType == ProductType.START_STOP) {
            setSummaryTableCellsTitleIcons(resHelper.getIconIdsForTable(order.vehicleCategory))
            getBillingBinding().billingSummary.apply {
                // One colour is used for every icon and text, so they stay readable on the
                // primaryColor card.
                val uiColor = uiParams.primaryButton100
                cardContainer.setCardBackgroundColor(uiParams.primaryColor)
                applyTintColorOnImageView(fromIcon, uiColor)
                applyTextColor(billingFromTitleTextView, uiColor)
                applyTextColor(billingFromDateTextView, uiColor)
                applyTextColor(billingFromTimeTextView, uiColor)
                applyTintColorOnImageView(toIcon, uiColor)
                applyTintColorOnImageView(toIcon, uiColor)
                applyTextColor(billingToTitleTextView, uiColor)
                applyTextColor(billingToDateTextView, uiColor)
                applyTextColor(billingToTimeTextView, uiColor)

                applyTintColorOnImageView(durationIcon, uiColor)
                applyTextColor(paidDurationTitleTextView, uiColor)
                applyTextColor(billingDurationTextView, uiColor)
                applyTintColorOnImageView(priceIcon, uiColor)
                applyTextColor(billingFaresTitleTextView, uiColor)
                applyTextColor(billingFaresTextView, uiColor)
                applyTextColor(includingParkingPriceMessageTextView, uiColor)
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // super runs first so that the binding and the base views exist before the banners and the
        // summary are styled.
        super.onViewCreated(view, savedInstanceState)
        updatePrdbWarningLayout()
        updateSwishWarningLayout()
        bindBillingSummary()
    }
}
