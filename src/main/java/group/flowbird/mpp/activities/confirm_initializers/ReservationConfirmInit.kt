/*
 * Builds the display data for a reservation confirmation from an order confirmation. Ticket
 * number, zone, start and end dates, paid duration, vehicle, masked card and amount are read from
 * the last parking ticket response, its order and the confirmation itself. They are formatted for
 * the activity and bundled with a navigation action that later routes by the raw start date.
 */
package group.flowbird.mpp.activities.confirm_initializers

import group.flowbird.mpp.activities.ConfirmationActivity
import group.flowbird.mpp.activities.ResultActivity
import group.flowbird.mpp.model.customer.Car
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.utils.DateUtils
import group.flowbird.mpp.utils.IsoUtils
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.getCustomDateTypeOne

object ReservationConfirmInit : ConfirmInitializer() {

    override fun getDataClass(
        context: ResultActivity,
        confirmation: ConfirmationModel,
        paymentMethod: PaymentMethodModel?
    ): ConfirmationActivity.ConfirmationDataClass {
        // The cast throws ClassCastException for any other confirmation type and smart-casts
        // confirmation for every read below.
        confirmation as OrderConfirmationJson

        val last = confirmation.lastParkingTicketResponse
        val ticketNumber = last?.externalId
        val order = confirmation.lastParkingTicketOrder
        val zoneNumber = order?.posLabel
        val date = confirmation.startDate
        // The end time string is parsed in the ticket's own timezone. With no last response, the
        // ticket number, end date, timezone, paid date and duration date all stay null.
        val date_end = if (last == null) null else DateUtils.getDateFromString(last.endTime, last.timezone)
        val sDate = if (date == null) null else date.getCustomDateTypeOne(context = context)
        val sDate_end = if (date_end == null) null else date_end.getCustomDateTypeOne(context = context)
        val timeZone = last?.timezone

        val paidDate = if (last == null) null else IsoUtils.formatDate(last.paidAndFreeDuration)
        val durationDate = if (last == null) null else confirmation.durationDateHolder
        val vehicle = confirmation.vehicle
        val vehicleRegistrationNumber = vehicle?.displayLabel
        val vehicleCategory = vehicle?.category
        val id = confirmation.orderId
        val transaction = confirmation.lastTransaction
        val bankCard = transaction?.formattedMaskedPan
        val thinparkColor = context.uiParams.secondaryThemeColor
        // The same amount feeds a formatted label (as Float) and the raw amountValue (as Double).
        val amount = ParkeonUtils.getFormattedOrFreeAmount(context, confirmation.amount.toFloat(), confirmation.currency)
        val note = confirmation.note
        // The action receives the unformatted start date and timezone because it compares them
        // with the clock only when invoked.
        return ConfirmationActivity.ConfirmationDataClass(
            category = ReservationConfirmInit::class.java.name,
            id = id,
            amount = amount,
            bankCard = bankCard,
            ticket_number = ticketNumber,
            startDate = sDate,
            endDate = sDate_end,
            note = note,
            displayTimer = true,
            thinpark_color = thinparkColor,
            zoneNumber = zoneNumber,
            vehicleRegistrationNumber = vehicleRegistrationNumber,
            paidDate = paidDate,
            durationDate = durationDate,
            vehicleCategory = Car.VehicleCategory.getByIdentifier(vehicleCategory),
            amountValue = confirmation.amount.toDouble(),
            paymentKind = getPaymentKind(confirmation),
            action = ConfirmNavigationAction(confirmation, context, date, timeZone)
        )
    }
}
