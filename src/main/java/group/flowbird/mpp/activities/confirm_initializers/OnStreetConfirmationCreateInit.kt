/*
 * Builds the data for the confirmation screen shown after an on-street parking order is created.
 * It reads the order fields from the generic confirmation model once it is cast to
 * OrderConfirmationJson. From those fields it works out a few display values: a three-state
 * auto-renewal flag, whether the session starts in the future, a shortened card number for PCARD
 * payments, and invoice wording for smooth-payment methods. It then packs everything into one
 * ConfirmationDataClass. Most inputs are nullable, and a missing parent object leaves the matching
 * screen field null rather than failing.
 */
package group.flowbird.mpp.activities.confirm_initializers

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.ConfirmationActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.activities.ResultActivity
import group.flowbird.mpp.enumeration.InterParkingOperator
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.fragments.BaseMySessionsFragment
import group.flowbird.mpp.fragments.tickets.arrive.upcoming.UpcomingArriveListFragment
import group.flowbird.mpp.model.CardType
import group.flowbird.mpp.model.NoteCategory
import group.flowbird.mpp.model.customer.Car
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.IsoUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.getCustomDateTypeFive
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.utils.toUTC
import java.util.Date
import java.util.TimeZone

object OnStreetConfirmationCreateInit : ConfirmInitializer() {
    override fun getDataClass(
        context: ResultActivity,
        confirmation: ConfirmationModel,
        paymentMethod: PaymentMethodModel?
    ): ConfirmationActivity.ConfirmationDataClass {
        // This cast is a smart cast that every later field read depends on. Any other
        // ConfirmationModel subtype throws ClassCastException here.
        confirmation as OrderConfirmationJson

        val isLongTerm = confirmation.productType == ProductType.LONG_TERM

        // The result has three states. It is null for short-term products and for long-term
        // products that cannot renew; otherwise it is the order's own flag. For example, a
        // long-term, renewable order with isAutoRenewal false gives false, not null.
        val autoRenewal: Boolean? =
            if (isLongTerm){
                if (confirmation.isRenewable) {
                    confirmation.isAutoRenewal
                } else {
                    null
                }
            } else null

        val lastTransaction = confirmation.lastTransaction
        // This is a var because the PCARD branch below may replace it with a shortened, re-masked
        // value.
        var maskedPan = lastTransaction?.formattedMaskedPan

        // Only the THINPARK theme gets a logo. Any other or unrecognised theme leaves stationIcon
        // null.
        val logo = if (InterParkingOperator.getByName(confirmation.theme) == InterParkingOperator.THINPARK)
                R.drawable.ic_thinpark_logo
            else null

        // Session starts later than now: start shifted by the ticket's time zone offset, compared to the current UTC time
        val isUpcoming = confirmation.startDate!!.time -
                TimeZone.getTimeZone(confirmation.lastParkingTicketResponse?.timezone).getOffset(confirmation.startDate!!.time) -
                Date().toUTC().time > 0

        // The plate label and the category come from the same vehicle. A missing order or vehicle
        // gives two nulls.
        val type: Pair<String?, String?> = confirmation.lastParkingTicketOrder?.vehicle?.let { Pair(it.displayLabel, it.category) } ?: Pair(null, null)
        val vehicle = type.first
        val vehicleCategory = type.second
        val validationCode = confirmation.lastParkingTicketOrder?.validationCode


        val posName = confirmation.lastParkingTicketOrder?.posAlternateName
        val space = confirmation.lastParkingTicketOrder?.space

        val fpsActive = confirmation.isFpsActive
        // The first value is the formatted paid-and-free duration and the second is
        // durationDateHolder. Without a ticket response both are null, even if durationDateHolder
        // is set.
        val dates = confirmation.lastParkingTicketResponse?.let { Pair(IsoUtils.formatDate(it.paidAndFreeDuration), confirmation.durationDateHolder) } ?: Pair(null, null)
        val paidAndFreeDate = dates.first
        val paidDate = dates.second


        val note = NoteCategory.getByTypeId(confirmation.parkingTicket?.noteList?.comment)

        val profile = confirmation.lastParkingTicketOrder?.usertypeLabel

        // This applies only to smooth-payment methods. The postal-delivery text is added when
        // notUsed is true, and the free-invoice text is added after a space when
        // freeInvoiceMessage is true. With only the free invoice flag set, the text therefore
        // starts with a space.
        val smoothPayment = if (paymentMethod?.data?.psp == PaymentMethodType.SMOOTH_PAYMENT.type){
            val buffer = StringBuilder()
            paymentMethod.data!!.notUsed?.let {
                if (it) buffer.append(context.getTranslatedString(R.string.payment_billing_account_delivery_method_postal_text))
            }
            paymentMethod.data!!.freeInvoiceMessage?.let {
                if (it){
                    buffer.append(" ")
                    buffer.append(context.getTranslatedString(R.string.payment_billing_account_free_invoice_text))
                }
            }
            // An empty buffer becomes null, and the uid is passed only when there is text. The two
            // values are therefore either both set or both null.
            val text = buffer.toString().takeIf { it.isNotNullOrEmpty() }
            Pair(text, paymentMethod.uid.takeIf { text.isNotNullOrEmpty() })
        } else Pair(null, null)
        val smoothPaymentInvoiceOptionText = smoothPayment.first
        val smoothPaymentUid = smoothPayment.second

        val subTitle = if (isLongTerm) confirmation.lastParkingTicketOrder?.productLabel else null
        val orderId = confirmation.orderId
        val orderItemId = confirmation.orderId
        val start = confirmation.startDate?.getCustomDateTypeFive(context = context)
        val end = confirmation.endDate?.getCustomDateTypeFive(context = context)
        val amount = ParkeonUtils.getFormattedOrFreeAmount(context, confirmation.amount.toFloat(), confirmation.currency)

        // The card type is compared case-insensitively, and a null card type never matches.
        val hideMaskedPan = CardType.PCARD.type.equals(confirmation.lastTransaction?.cardType, true)

        // PCARD numbers only show their last four digits
        if (hideMaskedPan){
            // A 16-character pan keeps only its last 4 characters, which are then masked again
            // through DynamicViewUtils. A pan of 4 characters or fewer is left as it is.
            maskedPan?.let { pan->
                if (pan.length > 4){
                    maskedPan = pan.substring(pan.length- 4, pan.length)
                    maskedPan = DynamicViewUtils.getMaskedPan(maskedPan)
                }
            }
        }

        // The operator name is shown only when the change-zone purchase option is enabled.
        val showPosName = if (context.uiParams.isPurchaseChangeZoneEnabled) posName else null

        // Opens the upcoming sessions list in the sessions tab
        val actionOnBottom: (() -> Unit)? = if ((context.uiParams.isReservationEnabled || context.uiParams.isUpcomingSectionVisibilityEnabled) && isUpcoming)
            {
                {
                    // This lambda is built only when the reservation or upcoming-section option is
                    // on and the session is upcoming. Otherwise the screen gets no bottom action.
                    NotificationCenter.notify(NotificationCenter.ON_SELECT_BOTTOM_NAV, NoTitleActivity.BottomNavData(R.id.sessions,
                            BaseMySessionsFragment.createArguments(UpcomingArriveListFragment::class.java.canonicalName)))
                }
            } else null

        // stationName carries this initializer's class name rather than a station name. The amount
        // is converted to Float for formatting but passed to price as a Double.
        return ConfirmationActivity.ConfirmationDataClass(
                title = subTitle,
                autoRenewal = autoRenewal,
                orderId = orderId,
                orderItemId = orderItemId,
                stationSerial = space,
                stationName = OnStreetConfirmationCreateInit::class.java.name,
                stationIcon = logo,
                vehiclePlate = vehicle,
                from = start,
                to = end,
                profile = profile,
                token = validationCode,
                amount = amount,
                cardNumber = maskedPan,
                note = confirmation.note,
                isPrePay = true,
                isFpsActive = fpsActive,
                lastParkingTicketOperator = showPosName,
                paidCurrentDuration = paidAndFreeDate,
                paidMaxDuration = paidDate,
                isListEmpty = space != null && !space.isEmpty(),
                price = confirmation.amount.toDouble(),
                noteCategory = note,
                vehicleCategory = Car.VehicleCategory.getByIdentifier(vehicleCategory),
                paymentKind = getPaymentKind(confirmation),
                actionOnBottom = actionOnBottom,
                invoiceOption = smoothPaymentInvoiceOptionText,
                smoothPaymentUid = smoothPaymentUid
            )
    }
}
