/*
 * Builds and sends the analytics report for a confirmed parking order. The constructor reads the
 * ticket mode and, for JSON confirmations, the no-payment and free flags once. track first records
 * a stop or extension timing on the application, and then, when app analytics is enabled, sends
 * one screen hit. The hit's name, numbered custom metrics and numbered custom dimensions depend on
 * ticket mode and product type. The metric and dimension builders each fill one shared map by slot
 * number, and an auto-renewal event may follow the hit.
 */
package group.flowbird.mpp.analytics

import android.content.Context
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.model.Area
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.utils.IsoUtils
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.TrackUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import javax.inject.Inject

class OrderConfirmationTracker(
    val orderConfirmation: ConfirmationModel,
    private val uiParams: UiParams
) {

    /**
     * Filled by the inject call in init through the application's root component.
     */
    @Inject
    lateinit var gaTrackManager: GATrackManager

    var ticketMode: TicketMode? = null
    var isNoPaymentTransaction = false
    var isFreeTransaction = false

    init {
        ApplicationParkeon.rootComponent?.inject(this)
        ticketMode = orderConfirmation.ticketMode
        // Only JSON confirmations set the flags, so for other models both stay false.
        if (orderConfirmation is OrderConfirmationJson) {
            isNoPaymentTransaction =
                orderConfirmation.lastTransaction?.paymentSystem == "noPayment"
            // This is an exact string match, so an amount written as "0.00" does not count as
            // free.
            isFreeTransaction = orderConfirmation.lastTransaction?.amount == "0"
        }
    }

    private fun getScreenName(context: Context): String {
        return context.getString(
            when (ticketMode) {
                TicketMode.STOP -> R.string.stats_screen_ticket_stop_confirmation
                TicketMode.EXTEND -> R.string.stats_screen_ticket_extension_payment_confirmation
                else -> R.string.stats_screen_ticket_creation_confirmation
            }
        )
    }

    /**
     * METER products put the placeholder label in slots 2, 9, 10 and 18. Other products write the
     * currency in slot 2, with empty text when it is null, and the order status in slot 18. JSON
     * models also get the city in slot 9 and the area in slot 10, for example label "Centre" with
     * zone 3 gives "Centre (3)".
     */
    private fun buildDimensions(): HashMap<Int, String> {
        val dimensionsToSend = HashMap<Int, String>()
        if (orderConfirmation.productType == ProductType.METER) {
            dimensionsToSend[2] = UNKNOWN_METER_TICKET
            dimensionsToSend[9] = UNKNOWN_METER_TICKET
            dimensionsToSend[10] = UNKNOWN_METER_TICKET
            dimensionsToSend[18] = UNKNOWN_METER_TICKET
        } else {
            if (orderConfirmation is OrderConfirmationJson) {
                val area = orderConfirmation.area
                addCityDimension(dimensionsToSend, area)
                dimensionsToSend[10] = area.label + " (" + area.zoneNumber + ")"
            }
            dimensionsToSend[2] = orderConfirmation.currencyCode ?: ""
            dimensionsToSend[18] = orderConfirmation.orderStatus
        }

        return dimensionsToSend
    }

    /**
     * Returns null when app analytics is off, so every call chained with ?. on the result is
     * skipped.
     */
    private fun getAnalyticsManager(): GATrackManager? {
        val manager = gaTrackManager
        return if (uiParams.isAppAnalyticsEnabled) {
            manager
        } else {
            null
        }
    }

    /**
     * Each helper writes its own slots: amounts use 1 to 4, counters use 5 to 10, and durations
     * use 11 and 15 to 18.
     */
    private fun buildMetrics(): HashMap<Int, Float> {
        val metricsToSend = HashMap<Int, Float>()

        addAmountMetrics(orderConfirmation, metricsToSend)
        addTicketModeMetrics(metricsToSend)
        addDurationMetrics(orderConfirmation, metricsToSend)
        return metricsToSend
    }

    private fun addAmountMetrics(
        orderConfirmation: ConfirmationModel,
        metricsToSend: HashMap<Int, Float>
    ) {
        // EXTEND stores the amount in slot 2, and every other mode uses slot 1. STOP instead
        // records the refund from the last ticket response in slot 3.
        val index: Int = when (ticketMode) {
            TicketMode.EXTEND -> 2
            TicketMode.STOP -> {
                val refund = TrackUtils.getAmountInTrackFormat(
                    (orderConfirmation as OrderConfirmationJson).lastParkingTicketResponse?.parkingRefund
                )
                metricsToSend[3] = refund
                1
            }
            else -> 1
        }
        // STOP never records an amount. For CREATE and EXTEND, slot 4 repeats the amount only for
        // no-payment transactions.
        if (ticketMode == TicketMode.CREATE || ticketMode == TicketMode.EXTEND) {
            val amount = TrackUtils.getAmountInTrackFormat(orderConfirmation.amount)
            metricsToSend[index] = amount
            putMetricIfNoPayment(metricsToSend, 4, amount)
        }
    }

    private fun addDurationMetrics(
        orderConfirmation: ConfirmationModel,
        metricsToSend: HashMap<Int, Float>
    ) {
        // A null mode gives -1, and then no duration metric is written.
        val index: Int = when (ticketMode) {
            TicketMode.CREATE -> 11
            TicketMode.EXTEND -> 15
            TicketMode.STOP -> 16
            else -> -1
        }
        // For STOP, the paid reduction goes in slot 16. The slot is left unset when formatDate
        // returns null.
        if (ticketMode == TicketMode.STOP) {
            val durationReduction: DateHolder? = IsoUtils.formatDate(
                (orderConfirmation as OrderConfirmationJson).lastParkingTicketResponse?.paidReduction
            )
            putDurationMetric(metricsToSend, 16, durationReduction)
        } else if (index != -1) {

            addPaidAndFreeDurationMetric(
                orderConfirmation,
                metricsToSend,
                index
            )
            // The free duration goes in slot 18 in addition to the paid-plus-free total.
            if (orderConfirmation is OrderConfirmationJson) {
                putDurationMetric(
                    metricsToSend, 18,
                    orderConfirmation.freeDateHolder
                )
            }
        }

    }

    private fun addPaidAndFreeDurationMetric(
        orderConfirmation: ConfirmationModel,
        metricsToSend: HashMap<Int, Float>,
        paidAndFreeTrackIndex: Int
    ) {
        if (orderConfirmation is OrderConfirmationJson) {
            // The paid-plus-free duration is stored in seconds as a float. The same value is
            // repeated in slot 17 for no-payment transactions.
            val duration =
                orderConfirmation.paidAndFreeDurationDateHolder.durationInSeconds.toFloat()
            metricsToSend[paidAndFreeTrackIndex] = duration
            putMetricIfNoPayment(metricsToSend, 17, duration)
        }
    }

    private fun putMetricIfNoPayment(
        metricsToSend: HashMap<Int, Float>,
        index: Int,
        value: Float
    ) {
        if (isNoPaymentTransaction) {
            metricsToSend[index] = value
        }
    }

    private fun putDurationMetric(
        metricsToSend: HashMap<Int, Float>,
        index: Int,
        dateHolder: DateHolder?
    ) {
        // A null holder leaves the slot absent rather than zero.
        dateHolder?.let {
            val duration = dateHolder.durationInSeconds.toFloat()
            metricsToSend[index] = duration
        }
    }

    private fun addCityDimension(
        dimensionsToSend: HashMap<Int, String>,
        area: Area
    ) {
        // When pndUrl is null, siteId is null and the text becomes "City (null)".
        val siteId = area.pndUrl?.let { ParkeonUtils.getParkFacilityIdFromUrl(it) }
        dimensionsToSend[9] = orderConfirmation.city + " (" + siteId + ")"
    }

    private fun addTicketModeMetrics(
        metricsToSend: HashMap<Int, Float>
    ) {
        // Slot 5 counts every confirmation. Slots 6, 7 and 8 count creations, extensions and
        // stops.
        putUnitMetric(metricsToSend, 5)
        when (ticketMode) {
            TicketMode.STOP -> putUnitMetric(metricsToSend, 8)
            TicketMode.EXTEND -> putUnitMetric(metricsToSend, 7)
            TicketMode.CREATE -> putUnitMetric(metricsToSend, 6)
            else -> {
            }
        }
        if (ticketMode == TicketMode.CREATE || ticketMode == TicketMode.EXTEND) {

            // Slot 9 counts no-payment transactions and slot 10 counts free ones, but only for
            // CREATE and EXTEND.
            putMetricIfNoPayment(metricsToSend, 9, TRANSACTION_NUM)
            if (isFreeTransaction) {
                putUnitMetric(metricsToSend, 10)
                //free ticket
            }
        }
    }

    private fun trackAutoRenewalEnabled(
        context: Context
    ) {
        getAnalyticsManager()?.trackEvent(
            context.getString(R.string.stats_category_conditioned_feature),
            context.getString(R.string.stats_action_select),
            context.getString(R.string.stats_label_enable_autorenewal),
            null
        )
    }

    private fun sendTicketTiming(context: Context) {
        // The timestamp is taken when track runs, not when the order was confirmed.
        val currentTimestamp = System.currentTimeMillis()
        when (ticketMode) {
            TicketMode.STOP -> {
                // This assumes the application context is ApplicationParkeon.
                val app =
                    context.applicationContext as ApplicationParkeon
                app.sendTicketStopTiming(currentTimestamp)
            }
            TicketMode.EXTEND -> {
                val app =
                    context.applicationContext as ApplicationParkeon
                app.sendTicketExtentionTiming(currentTimestamp)
            }
            else -> {
            }
        }
    }

    fun track(context: Context) {
        // The timing is sent even when app analytics is disabled.
        sendTicketTiming(context)
        getAnalyticsManager()?.apply {
            trackCustomMetricsAndDimensions(
                getScreenName(context),
                buildMetrics(),
                buildDimensions()
            )
            val orderConfirmationJson = orderConfirmation as? OrderConfirmationJson
            // The auto-renewal event needs a JSON model that is both renewable and set to
            // auto-renew. It is sent after the screen hit.
            if (orderConfirmationJson?.isRenewable == true && orderConfirmationJson.isAutoRenewal) {
                trackAutoRenewalEnabled(context)
            }
        }

    }

    companion object {
        /**
         * The unit value written by counter metrics.
         */
        const val TRANSACTION_NUM = 1.toFloat()
        const val UNKNOWN_METER_TICKET = "Unknown (meter ticket)"

        private fun putUnitMetric(metricsToSend: HashMap<Int, Float>, index: Int) {
            metricsToSend[index] = TRANSACTION_NUM
        }
    }
}
