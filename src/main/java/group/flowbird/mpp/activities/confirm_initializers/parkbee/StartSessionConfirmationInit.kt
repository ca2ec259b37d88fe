/*
 * Builds the confirmation content shown when an off-street session starts. getDataClass reads an
 * OrderConfirmationJson and fills a ConfirmationDataClass with a translated title and a subtitle
 * built from the point-of-sale label and number. It also sets the start time, the vehicle plate,
 * the note and a translated success info text. The success button only posts a bottom-navigation
 * request, which opens the sessions tab on the active parking list. Unlike the stop flows, it
 * posts no ticket-stopped notification.
 */
package group.flowbird.mpp.activities.confirm_initializers.parkbee

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.ConfirmationActivity.ConfirmationDataClass
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.activities.ResultActivity
import group.flowbird.mpp.activities.confirm_initializers.ConfirmInitializer
import group.flowbird.mpp.fragments.ActiveParkingListFragment
import group.flowbird.mpp.fragments.BaseMySessionsFragment
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.getCustomDateTypeOne

object StartSessionConfirmationInit: ConfirmInitializer() {
    override fun getDataClass(
        context: ResultActivity,
        confirmation: ConfirmationModel,
        paymentMethod: PaymentMethodModel?
    ): ConfirmationDataClass {

        // This throws ClassCastException if the confirmation is not an OrderConfirmationJson.
        val confirmation = confirmation as OrderConfirmationJson

        // The subtitle uses getString rather than getTranslatedString, and fills the format with
        // posLabel and the posNumber wrapped in parentheses. For example, "Garage" and 12 become
        // the arguments "Garage" and "(12)". Only the start date is formatted here; no end date or
        // amount is passed.
        return ConfirmationDataClass(
            title = context.getTranslatedString(R.string.parking_popup_start_transaction_title),
            extraTitle = context.getString(R.string.off_street_title).format(
                    confirmation.lastParkingTicketOrder?.posLabel,
                    "(${confirmation.lastParkingTicketOrder?.posNumber})"),
            paidTill = confirmation.startDate?.getCustomDateTypeOne(context = context),
            displayAlertPopupData = null,
            extraInfo = null,
            explanationTag = null,
            confirmDataObj = null,
            confirmDataClassName = this::class.java.name,
            confirmationOrderId = confirmation.orderId,
            ticketOrderId = confirmation.orderId,
            vehiclePlate = confirmation.vehiclePlate,
            moreInfoText = confirmation.note,
            successBtnAction = {
                NotificationCenter.notify(
                    NotificationCenter.ON_SELECT_BOTTOM_NAV,
                    NoTitleActivity.BottomNavData(
                        R.id.sessions,
                        BaseMySessionsFragment.createArguments(
                            ActiveParkingListFragment::class.java.canonicalName)
                    )
                )
            },
            showSuccessInfo = true,
            successInfoText = context.getTranslatedString(R.string.parking_off_street_open_barrier_success_text))
    }
}
