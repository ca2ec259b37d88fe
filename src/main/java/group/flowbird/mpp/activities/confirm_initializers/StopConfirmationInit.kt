/*
 * Builds the confirmation screen content shown after a parking ticket is stopped. getDataClass
 * treats the generic confirmation as an OrderConfirmationJson and maps its fields into a
 * ConfirmationActivity.ConfirmationDataClass. Along the way it formats dates, the amount, the
 * paid-and-free duration and the card label, using the ResultActivity as context for translations
 * and UI settings. The success button posts a ticket-stopped notification first and then a
 * bottom-navigation request that opens the sessions tab on the history list. The object keeps no
 * state between calls.
 */
package group.flowbird.mpp.activities.confirm_initializers

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.ConfirmationActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.activities.ResultActivity
import group.flowbird.mpp.enumeration.InterParkingOperator
import group.flowbird.mpp.fragments.BaseMySessionsFragment
import group.flowbird.mpp.fragments.tickets.history.HistoryListFragment
import group.flowbird.mpp.model.CardType
import group.flowbird.mpp.model.NoteCategory
import group.flowbird.mpp.model.customer.Car
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.IsoUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.getCustomDateTypeFive

object StopConfirmationInit: ConfirmInitializer() {
    override fun getDataClass(
        context: ResultActivity,
        confirmation: ConfirmationModel,
        paymentMethod: PaymentMethodModel?
    ): ConfirmationActivity.ConfirmationDataClass {

        // The cast throws ClassCastException for any other ConfirmationModel type, so this
        // initializer must only be paired with order confirmations. The local val shadows the
        // parameter so the fields below use the narrowed type.
        val confirmation = confirmation as OrderConfirmationJson

        // Several fields are conditional. The overlay logo is set only when the theme resolves to
        // THINPARK. durationDateHolder and paidAndFreeDuration are passed only when
        // lastParkingTicketResponse exists. zoneType is passed only when the UI enables changing
        // the purchase zone. paymentKind prefers getPaymentKind and falls back to the PSP of the
        // supplied payment method.
        return ConfirmationActivity.ConfirmationDataClass(
            title = context.getTranslatedString(R.string.parking_popup_confirmation_stop_title),
            extraTitle = context.getTranslatedString(R.string.parking_session_parking_stopped_popup_subtittle_text),
            displayAlertPopupData = null,
            extraInfo = null,
            explanationTag = null,
            confirmDataObj = null,
            confirmDataClassName = this::class.java.name,
            confirmationOrderId = confirmation.orderId,
            ticketOrderId = confirmation.orderId,
            overlayResourceId = InterParkingOperator.getByName(confirmation.theme)?.takeIf { it == InterParkingOperator.THINPARK }?.let { R.drawable.ic_thinpark_logo },
            paidTill = confirmation.startDate?.getCustomDateTypeFive(context = context),
            validUntil = confirmation.endDate?.getCustomDateTypeFive(context = context),
            paidAndFreeDuration = confirmation.lastParkingTicketResponse?.let { IsoUtils.formatDate(it.paidAndFreeDuration) },
            durationDateHolder = confirmation.lastParkingTicketResponse?.let { confirmation.durationDateHolder },
            moreInfoText = confirmation.note,
            amount = ParkeonUtils.getFormattedOrFreeAmount(
                    context,
                    confirmation.totalAmount.toFloat(),
                    confirmation.currency),
            isFpsCardActive = confirmation.isFpsActive,
            vehiclePlate = confirmation.vehicle?.displayLabel,
            vehicleCategory = Car.VehicleCategory.getByIdentifier(confirmation.vehicle?.category),
            zoneId = confirmation.lastParkingTicketOrder?.space,
            successBtnAction = {
                //action if user clicks on "successBtn" button
                NotificationCenter.notify(NotificationCenter.ON_TICKET_STOPPED, null)

                NotificationCenter.notify(
                    NotificationCenter.ON_SELECT_BOTTOM_NAV,
                    NoTitleActivity.BottomNavData(
                        R.id.sessions,
                        BaseMySessionsFragment.createArguments(
                            HistoryListFragment::class.java.canonicalName)
                    )
                )
            },
            zoneType = confirmation.lastParkingTicketOrder?.posAlternateName.takeIf { context.uiParams.isPurchaseChangeZoneEnabled },
            showSuccessInfo = true,
            cardLabel = confirmation.lastConfirmedTransaction?.formattedMaskedPan?.let { panNumber ->
                // PCARD labels are reduced to a mask of the last four digits
                if (CardType.PCARD.type.equals(confirmation.lastTransaction?.cardType, ignoreCase = true)) {
                    // For example, a PAN of "************1234" has length 16, so substring(12, 16)
                    // yields "1234", which is what gets masked. A PAN of four characters or fewer
                    // is shown unchanged.
                    if (panNumber.length > 4) {
                        DynamicViewUtils.getMaskedPan(
                            panNumber.substring(panNumber.length - 4, panNumber.length))
                    } else {
                        panNumber
                    }
                } else {
                    // Labels are shown unchanged when the card type is not PCARD or
                    // lastTransaction has no card type. The type check reads lastTransaction,
                    // while the PAN itself comes from lastConfirmedTransaction.
                    panNumber
                }
            },
            usertypeLabel = confirmation.firstOrder?.parkingTicketOrder?.usertypeLabel,
            validationCode = confirmation.lastParkingTicketOrder?.validationCode,
            showProgressOnSuccess = true,
            amountDouble = confirmation.amount.toDouble(),
            noteCategory = NoteCategory.getByTypeId(confirmation.parkingTicket?.noteList?.comment),
            paymentKind = getPaymentKind(confirmation)?: paymentMethod?.data?.psp
        )
    }
}
