/*
 * onAuthSuccess picks which fragment to show and opens it with the intent extras as its arguments.
 * ConfirmationDataClass maps the many parameter names the initializers use onto one fixed set of
 * properties. Each property takes the first non-null of its candidates in a set order, so which
 * name an initializer uses only matters when several are given.
 */
package group.flowbird.mpp.activities

import android.os.Bundle
import android.view.View

import group.flowbird.mpp.activities.confirm_initializers.ConfirmActionObject
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.fragments.confirmation.ConfirmationFragment
import group.flowbird.mpp.fragments.confirmation.OrderCartConfirmationFragment
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.NoteCategory
import group.flowbird.mpp.model.customer.Car
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.pojo.map.pos.PosClassType

/**
 * Shows the confirmation of a finished order. The screen's data is left on [ConfirmActionObject]
 * by the confirm initializers; the extras ([getExtras]) become the fragment's arguments. The
 * fragment sets RESULT_OK and the finish action before it closes this activity.
 */
class ConfirmationActivity : AuthenticatedActivity() {

    override fun onAuthSuccess() {
        super.onAuthSuccess()
        // Returning when a content fragment already exists keeps the restored screen after
        // recreation instead of opening a second one.
        if (contentFragment != null) return
        // The extra defaults to false, so intents without it go to the confirmation data or the
        // default fragment.
        val fragmentClass = if (intent.getBooleanExtra("is_order_cart_confirmation", false)) {
            OrderCartConfirmationFragment::class.java.canonicalName
        } else {
            // If confirmationData is null or names no class, the default confirmation fragment is
            // used.
            ConfirmActionObject.confirmationData?.confirmationFragmentClass
                ?: ConfirmationFragment::class.java.canonicalName
        }
        goToFragment(fragmentClass, intent.extras, true)
    }

    /**
     * What the confirmation screen shows. Each initializer passes its values under its own names;
     * the screen reads them under the names of the properties below. Values the screen does not
     * show (display flags, the PoS class, the cart's article count and currency) are accepted and
     * dropped.
     */
    class ConfirmationDataClass(
        val confirmationFragmentClass: String? = null,
        ticketMode: TicketMode? = null,
        // titles
        title: String? = null,
        infoTitle: String? = null,
        headerText: String? = null,
        subTitle: String? = null,
        extraTitle: String? = null,
        infoDesc: String? = null,
        subtitleText: String? = null,
        // order ids: the one shown and the one notes and bookmarks are attached to
        confirmationOrderId: String? = null,
        orderId: String? = null,
        ticket_number: String? = null,
        ticketNumber: String? = null,
        ticketOrderId: String? = null,
        orderItemId: String? = null,
        id: String? = null,
        // the class name of the initializer that built the data
        confirmDataClassName: String? = null,
        stationName: String? = null,
        category: String? = null,
        // icon replacing the check mark
        overlayResourceId: Int? = null,
        stationIcon: Int? = null,
        infoImageRes: Int? = null,
        // rows
        zoneNumber: String? = null,
        zoneType: String? = null,
        lastParkingTicketOperator: String? = null,
        zoneId: String? = null,
        stationSerial: String? = null,
        vehiclePlate: String? = null,
        vehicleRegistrationNumber: String? = null,
        paidTill: String? = null,
        from: String? = null,
        startDate: String? = null,
        validUntil: String? = null,
        to: String? = null,
        endDate: String? = null,
        usertypeLabel: String? = null,
        profile: String? = null,
        validationCode: String? = null,
        token: String? = null,
        autoRenewal: Boolean? = null,
        isFpsCardActive: Boolean = false,
        isFpsActive: Boolean = false,
        // durations
        paidAndFreeDuration: DateHolder? = null,
        paidCurrentDuration: DateHolder? = null,
        paidDate: DateHolder? = null,
        durationDateHolder: DateHolder? = null,
        paidMaxDuration: DateHolder? = null,
        durationDate: DateHolder? = null,
        // payment: the formatted amount, the amount as a number, the card
        amount: String? = null,
        transactionAmount: String? = null,
        amountDouble: Double? = null,
        amountValue: Double? = null,
        price: Double? = null,
        cardLabel: String? = null,
        cardNumber: String? = null,
        bankCard: String? = null,
        val paymentKind: String? = null,
        // note
        moreInfoText: String? = null,
        note: String? = null,
        val noteCategory: NoteCategory? = null,
        // smooth payment: the invoice message and the uid of the method to update afterwards
        smoothPaymentNotUsed: String? = null,
        invoiceOption: String? = null,
        smoothPaymentUsed: String? = null,
        smoothPaymentUid: String? = null,
        // what the finish button says and does
        paymentBtnText: String? = null,
        successBtnAction: (() -> Unit)? = null,
        actionOnBottom: (() -> Unit)? = null,
        action: (() -> Unit)? = null,
        successInfoText: String? = null,
        countryPhoneNumber: String? = null,
        thinpark_color: Int? = null,
        val vehicleCategory: Car.VehicleCategory? = null,
        // values only some screens show
        val fpsNumber: String? = null,
        val lttType: String? = null,
        val duration: String? = null,
        val downloadLink: String? = null,
        val downloadLinkLabel: String? = null,
        val downloadLinkAction: ((AbstractActivity, View) -> Unit)? = null,
        val differentValuesColor: Int? = null,
        val differentFinishButtonColor: Int? = null,
        val hideBookmarkButton: Boolean = false,
        val isAddingNoteEnabled: Boolean = true,
        var productType: ProductType? = null,
        // accepted and not shown
        isProductOrder: Boolean = false,
        totalItems: Int? = null,
        currency: String? = null,
        location: Any? = null,
        posClassType: PosClassType? = null,
        infoExpended: Boolean = false,
        displayTimer: Boolean = false,
        isPrePay: Boolean = false,
        isListEmpty: Boolean = false,
        showSuccessInfo: Boolean = false,
        showProgressOnSuccess: Boolean = false,
        displayAlertPopupData: Any? = null,
        extraInfo: Any? = null,
        explanationTag: Any? = null,
        confirmDataObj: Any? = null,
    ) {
        // Candidates are tried left to right. Example: with title null and both infoTitle and
        // headerText set, the title is infoTitle.
        var confirmationTitleString: String? = title ?: infoTitle ?: headerText
        // Same rule; the secondary title stays null only when all four candidates are null.
        var confirmationSecondaryTitleString: String? = subTitle ?: extraTitle ?: infoDesc ?: subtitleText
        // These start null and are only set after construction.
        var trackScreenStringId: Int? = null
        var country: String? = null
        var city: String? = null
        var posLabel: String? = null
        var bookmarked: Boolean? = null
        // Always returns whatever bookmarked holds at the moment.
        val isBookmarked: Boolean?
            get() = bookmarked

        // The display id and the ticket id read overlapping candidates in a different order.
        // Example: with ticketNumber "T1", id "9" and the rest null, ticketDisplayId is "T1" while
        // ticketId is "9". With only id set, both are "9".
        val ticketDisplayId: String? = confirmationOrderId ?: orderId ?: ticket_number ?: ticketNumber ?: id
        val ticketId: String? = ticketOrderId ?: orderItemId ?: id ?: ticketNumber
        val modelClassName: String? = confirmDataClassName ?: stationName ?: category
        val iconResId: Int? = overlayResourceId ?: stationIcon ?: infoImageRes

        // Here and below, a right-hand name equal to a property's name means the constructor
        // parameter, which shadows the property. Each property therefore reads its own parameter
        // first and then the fallbacks.
        val zoneNumber: String? = zoneNumber ?: zoneType ?: lastParkingTicketOperator
        val space: String? = zoneId ?: stationSerial
        val vehiclePlate: String? = vehiclePlate ?: vehicleRegistrationNumber
        val startTime: String? = paidTill ?: from ?: startDate
        val endTime: String? = validUntil ?: to ?: endDate
        val rate: String? = usertypeLabel ?: profile
        val redeemCode: String? = validationCode ?: token
        val isAutoRenewal: Boolean? = autoRenewal
        // True when either flag is true.
        val isFpsActive: Boolean = isFpsCardActive || isFpsActive

        val paidAndFreeDateHolder: DateHolder? = paidAndFreeDuration ?: paidCurrentDuration ?: paidDate
        // durationDateHolder likewise reads its own parameter first. In the amount chain that
        // follows, price is the Double parameter, not the String property declared just before it.
        val durationDateHolder: DateHolder? = durationDateHolder ?: paidMaxDuration ?: durationDate

        /** The formatted amount shown. */
        val price: String? = amount ?: transactionAmount

        /** The amount as a number, in hundredths. */
        val amount: Double? = amountDouble ?: amountValue ?: price
        val customCardMaskedNumber: String? = cardLabel ?: cardNumber ?: bankCard

        // Mutable, unlike most properties, so the text can be replaced after construction;
        // moreInfoText wins over note.
        var noteText: String? = moreInfoText ?: note
        val smoothMessage: String? = smoothPaymentNotUsed ?: invoiceOption
        val afterPayUidForUpdate: String? = smoothPaymentUsed ?: smoothPaymentUid

        val finishButtonCustomTitle: String? = paymentBtnText
        // Only one action is kept: successBtnAction if given, else actionOnBottom, else action. If
        // all three are null, finishAction is null.
        val finishAction: (() -> Unit)? = successBtnAction ?: actionOnBottom ?: action
        var bannerText: String? = successInfoText
        val supportNumber: String? = countryPhoneNumber
        val differentAccentColor: Int? = thinpark_color
    }

    /**
     * getExtras only delegates to ConfirmationFragment.getArgs, so the bundle layout is defined in
     * one place and the activity and its fragment agree on it.
     */
    companion object {
        /**
         * The extras of the confirmation screen, handed to its fragment as arguments.
         */
        fun getExtras(
            ticketMode: TicketMode,
            paymentMethodModel: PaymentMethodModel?,
            confirmationModel: ConfirmationModel
        ): Bundle = ConfirmationFragment.getArgs(ticketMode, paymentMethodModel, confirmationModel)
    }
}
