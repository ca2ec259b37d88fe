/*
 * Builds the data for the confirmation screen shown after a vehicle plate change on an existing
 * order. It reads the OrderConfirmationJson fields for zone, dates, profile and card number. The
 * button text, the success title and the isListEmpty value are fixed. The bottom action posts a
 * plate-updated notification first and then selects the sessions tab.
 */
package group.flowbird.mpp.activities.confirm_initializers

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.ConfirmationActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.activities.ResultActivity
import group.flowbird.mpp.model.NoteCategory
import group.flowbird.mpp.model.customer.Car
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.getCustomDateTypeOne

object PlateUpdateConfirmationInit : ConfirmInitializer() {
    override fun getDataClass(
        context: ResultActivity,
        confirmation: ConfirmationModel,
        paymentMethod: PaymentMethodModel?
    ): ConfirmationActivity.ConfirmationDataClass {
        // This is the same smart cast as in the create screen, and any other model subtype throws
        // ClassCastException here.
        confirmation as OrderConfirmationJson
        // The card number comes from the last transaction of lastOrder. If there is no order or no
        // transaction, cardNumber is null.
        val transaction = confirmation.lastOrder?.transactions?.lastOrNull()

        val note = NoteCategory.getByTypeId(confirmation.parkingTicket?.noteList?.comment)

        val zone = confirmation.lastParkingTicketOrder?.productLabel
        val stationSerial = confirmation.orderId
        // If lastOrder or its id is null, this falls back to the confirmation's orderId.
        val orderItemId = confirmation.lastOrder?.id ?: confirmation.orderId
        // Despite its name, changeDate holds the new plate, which is passed as vehiclePlate.
        val changeDate = confirmation.vehiclePlate
        // These dates use format type one, while the on-street create screen uses type five.
        val start = confirmation.startDate?.getCustomDateTypeOne(context = context)
        val end = confirmation.endDate?.getCustomDateTypeOne(context = context)

        val amount =  ParkeonUtils.getFormattedOrFreeAmount(context, confirmation.amount.toFloat(), confirmation.currency)
        val profile = confirmation.lastParkingTicketOrder?.usertypeLabel
        val cardNumber = transaction?.formattedMaskedPan
        // The payment button label comes from the general_terminer translation.
        val license = context.getTranslatedString(R.string.general_terminer)
        val isListEmpty = true
        val title = context.getTranslatedString(R.string.parking_epermit_confirmation_update_plate_success_title)
        // Ends loading and switches to the sessions tab
        val actionOnBottom = {
            NotificationCenter.notify(NotificationCenter.ON_VEHICLE_PLATE_UPDATED, null)
            NotificationCenter.notify(NotificationCenter.ON_SELECT_BOTTOM_NAV, NoTitleActivity.BottomNavData(R.id.sessions))
        }
        // The zone's product label becomes the title, and the translated success text goes to
        // subTitle. stationName carries this class's name.
        return ConfirmationActivity.ConfirmationDataClass(
                title = zone,
                orderId = stationSerial,
                orderItemId = orderItemId,
                stationName = PlateUpdateConfirmationInit::class.java.name,
                subTitle = title,
                vehiclePlate = changeDate,
                from = start,
                to = end,
                profile = profile,
                amount = amount,
                cardNumber = cardNumber,
                note = confirmation.note,
                isPrePay = true,
                paymentBtnText = license,
                isListEmpty = isListEmpty,
                noteCategory = note,
                vehicleCategory = Car.VehicleCategory.getByIdentifier(confirmation.vehicleCategory),
                paymentKind = getPaymentKind(confirmation),
                actionOnBottom = actionOnBottom
            )
    }
}
