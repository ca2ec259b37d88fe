/*
 * Holds a paid fine order's details as a parcelable add-on and renders them as a plain-text email
 * body. getEmailBody writes fixed sections separated by asterisk rules: vehicle and zone, then
 * payment time and fine price, then the total, each line ending in a newline.
 */
package group.flowbird.mpp.model.pojo.fine

import android.content.Context
import android.os.Parcelable
import group.flowbird.mpp.R
import group.flowbird.mpp.data.OrderAddOn
import group.flowbird.mpp.model.pojo.vehicle.OrderVehicle
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import java.util.Currency
import kotlinx.parcelize.Parcelize

@Parcelize
data class FineOrderDetails(
    val orderId: String,
    val fineLegalId: String,
    val vehicle: OrderVehicle,
    val parkingPlace: ParkingPlace,
    val maskedPANNumber: String,
    val cardType: String,
    val paymentUid: String?,
    val fineAmount: String,
    val totalAmount: String,
    val timeZone: String,
    val paymentDateTime: String,
    val currency: String,
    val note: String?,
) : OrderAddOn(),
    Parcelable {

    override fun getEmailBody(
        context: Context,
        isOngoingTicket: Boolean?,
        uiParams: UiParams?,
    ): String {
        // Shadows the String property with a Currency; getInstance throws IllegalArgumentException
        // when the stored code is not a known ISO 4217 code.
        val currency = Currency.getInstance(currency)
        return StringBuilder().apply {
            append("**********************************")
            append('\n')
            append(appendEmailMsgFormatter(context, R.string.general_vehicle_label, vehicle.label, vehicle.plate))
            append('\n')
            append(appendEmailMsgFormatter(context, R.string.general_zone_label, parkingPlace.address, parkingPlace.label))
            append('\n')
            append("**********************************")
            append('\n')
            // The payment time is printed exactly as stored; timeZone is not applied here.
            append(appendEmailMsgFormatter(context, R.string.parking_start_ticket_start_time_label_title, paymentDateTime))
            append('\n')
            append(context.getString(R.string.parking_confirmation_price_colon_label) + " " + ParkeonUtils.getFreeOrAmountLabel(context, fineAmount, currency))
            append('\n')
            append("**********************************")
            append('\n')
            // The total is formatted with the same Currency as the fine amount, so both lines use
            // one currency.
            append(context.getString(R.string.parkings_create_ticket_duration_choice_recurrent_ticket_total_amount_label) + " " + ParkeonUtils.getFreeOrAmountLabel(context, totalAmount, currency))
            append('\n')
        }.toString()
    }
}
