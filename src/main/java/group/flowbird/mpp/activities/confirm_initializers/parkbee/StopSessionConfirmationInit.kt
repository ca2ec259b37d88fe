/*
 * Builds the confirmation content shown when an off-street session is stopped. getDataClass reads
 * an OrderConfirmationJson and formats the start and end dates, the parking ticket's total amount
 * and the vehicle plate into a ConfirmationDataClass. It also looks up a contact phone number for
 * the user's favourite country through the account repository. The success button posts a
 * ticket-stopped notification before the bottom-navigation request that opens the sessions tab on
 * the history list.
 */
package group.flowbird.mpp.activities.confirm_initializers.parkbee

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.ConfirmationActivity.ConfirmationDataClass
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.activities.ResultActivity
import group.flowbird.mpp.activities.confirm_initializers.ConfirmInitializer
import group.flowbird.mpp.fragments.BaseMySessionsFragment
import group.flowbird.mpp.fragments.tickets.history.HistoryListFragment
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.getCustomDateTypeOne

object StopSessionConfirmationInit: ConfirmInitializer() {
    override fun getDataClass(
        context: ResultActivity,
        confirmation: ConfirmationModel,
        paymentMethod: PaymentMethodModel?
    ): ConfirmationDataClass {

        // This throws ClassCastException if the confirmation is not an OrderConfirmationJson.
        val confirmation = confirmation as OrderConfirmationJson
        // The displayed amount and amountDouble come from different fields. The displayed amount
        // uses parkingTicket.totalAmount, while amountDouble uses the confirmation's own amount.
        // countryPhoneNumber is null when no favourite country or contact is found.
        return ConfirmationDataClass(
                    title = context.getTranslatedString(R.string.parking_popup_confirmation_stop_title),
                    extraTitle = context.getTranslatedString(R.string.parking_popup_confirmation_stop_message),
                    displayAlertPopupData = null,
                    extraInfo = null,
                    explanationTag = null,
                    confirmDataObj = null,
                    confirmDataClassName = this::class.java.name,
                    confirmationOrderId = confirmation.orderId,
                    ticketOrderId = confirmation.orderId,
                    paidTill = confirmation.startDate?.getCustomDateTypeOne(context = context),
                    validUntil = confirmation.endDate?.getCustomDateTypeOne(context = context),
                    amount = confirmation.parkingTicket?.totalAmount?.toFloatOrNull()?.let {
                        // totalAmount is parsed from text before formatting. For example, "3.50"
                        // becomes 3.5f and is formatted with the confirmation currency. A missing
                        // ticket, a missing total or unparseable text such as "n/a" leaves amount
                        // null.
                        ParkeonUtils.getFormattedOrFreeAmount(
                            context,
                            it,
                            confirmation.currency)
                    },
                    vehiclePlate = confirmation.vehiclePlate,
                    amountDouble = confirmation.amount.toDouble(),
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
                    countryPhoneNumber = NoTitleActivity.getUserFavouriteCountry(context.flowbirdRepository.accountRepository)?.contact?.phoneNumber,
                    successInfoText = context.getTranslatedString(R.string.parking_off_street_open_barrier_success_text))
    }


}
