/*
 * Measures how long a ticket purchase or fine payment takes and sends the duration as an analytics
 * timing hit through the application object. A product type, from the constructor or
 * setProductType, picks the timing variable and label; callers then set startTime and endTime and
 * call track. If either time, the variable or the label is missing, track only logs an error and
 * sends nothing.
 */
package group.flowbird.mpp.utils.analytics

import android.content.Context
import android.util.Log
import com.google.android.gms.analytics.HitBuilders
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.ProductType

class PaymentTimeTracker(
    val context: Context,
    productType: ProductType? = null
) {
    var productType: ProductType? = null
        private set
    /**
     * Category is the same for every product type; only variable and label change with it.
     */
    private val category: String = context.getString(R.string.stats_timing_view_time_consumption)
    private var variable: String? = null
    private var label: String? = null

    var startTime: Long? = null
        set(value) {
            field = value
        }

    var endTime: Long? = null
        set(value) {
            field = value
        }

    init {
        this.productType = productType

        if (productType != null) {
            updateVariable(context)
            updateLabel(context)
        }
    }

    /**
     * Sends only when buildTimingParams produced a non-empty map, so an incomplete tracker never
     * reaches the application.
     */
    fun track() {
        val params = buildTimingParams()

        // The cast requires the application context to be ApplicationParkeon, otherwise it throws
        // ClassCastException.
        if (params.isNotEmpty()) {
            ((context.applicationContext) as ApplicationParkeon).sendParams(params)
        }
    }

    private fun buildTimingParams(): Map<String, String> {
        val startTimeNonNull = startTime
        val endTimeNonNull = endTime

        // Value is end minus start, so both must use the same unit; e.g. start 1000 and end 4500
        // gives 3500.
        return if ((startTimeNonNull != null) && (endTimeNonNull != null) && (variable != null) && (label != null)
        ) {
            HitBuilders.TimingBuilder()
                .setCategory(category)
                .setVariable(variable)
                .setValue(endTimeNonNull - startTimeNonNull)
                .setLabel(label)
                .build()
        } else {
            Log.e("PaymentTimeTracker", "Need to set start and end time before tracking")
            emptyMap()
        }
    }

    fun setProductType(context: Context, productType: ProductType?) {
        this.productType = productType
        // Passing null clears productType but leaves the previous variable and label in place, so
        // a later track still sends them.
        if (productType != null) {
            updateVariable(context)
            updateLabel(context)
        }
    }

    private fun updateVariable(context: Context) {
        variable = when (productType) {
            ProductType.FINE -> context.getString(R.string.stats_label_timing_fps_payment)
            ProductType.HOURLY -> context.getString(R.string.stats_label_hourly_ticket)
            ProductType.LONG_TERM -> context.getString(R.string.stats_label_long_term_ticket)
            ProductType.MINIPARK -> context.getString(R.string.stats_label_minipark)
            // VARIOFLEX is reported under the same string as MINIPARK.
            ProductType.VARIOFLEX -> context.getString(R.string.stats_label_minipark)
            ProductType.START_STOP -> context.getString(R.string.stats_label_ticket_stop)
            else -> "unknown"
        }
    }

    private fun updateLabel(context: Context) {
        // Only FINE gets the direct-confirm label; every other type, including those tracked as
        // unknown, gets the ticket-bought label.
        label = if (productType == ProductType.FINE) {
            context.getString(R.string.stats_label_timing_direct_confirm)
        } else {
            context.getString(R.string.stats_label_timing_ticket_bought)
        }
    }
}
