/*
 * Builds the display data for the confirmation shown after a parking session starts. The operator
 * theme of the last ticket response picks a logo and a text variant, and its end time becomes a
 * date-and-time subtitle. A smooth-payment method adds invoice notices. The first ticket
 * response's place class chooses between a subtitle message and a place label, and the order ID
 * becomes the data's id.
 */
package group.flowbird.mpp.activities.confirm_initializers

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.ConfirmationActivity
import group.flowbird.mpp.activities.ResultActivity
import group.flowbird.mpp.enumeration.InterParkingOperator
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.utils.DateUtils
import group.flowbird.mpp.utils.getMediumDate
import group.flowbird.mpp.utils.getShortTime
import group.flowbird.mpp.utils.isNotNullOrEmpty

object StartConfirmationInit : ConfirmInitializer() {

    override fun getDataClass(
        context: ResultActivity,
        confirmation: ConfirmationModel,
        paymentMethod: PaymentMethodModel?
    ): ConfirmationActivity.ConfirmationDataClass {
        // Throws ClassCastException for any other confirmation type.
        confirmation as OrderConfirmationJson

        val lastResponse = confirmation.lastParkingTicketResponse
        val operatorName = lastResponse?.confirmationTheme
        // Only THINPARK gets a logo resource; every other result leaves resId null.
        val operator = InterParkingOperator.getByName(operatorName)
        val isThinpark = operator == InterParkingOperator.THINPARK
        val resId = if (isThinpark) R.drawable.ic_thinpark_logo else null

        val date_end = if (lastResponse == null) null else DateUtils.getDateFromString(lastResponse.endTime, lastResponse.timezone)
        val date_end_day = if (date_end == null) null else date_end.getMediumDate(context = context)

        val date_end_time = if (date_end == null) null else date_end.getShortTime(context = context)


        val subTitle = "$date_end_day $date_end_time"
        val method = paymentMethod?.data?.psp
        var smoothPaymentNotUsed: String? = null
        var smoothPaymentUsed: String? = null
        if (method == PaymentMethodType.SMOOTH_PAYMENT.type) {
            val builder = StringBuilder()
            val data = paymentMethod!!.data!!
            // The notice text concatenates the postal-delivery text and, after a space, the
            // free-invoice text; if only the second flag is true, the text starts with that space.
            if (data.notUsed == true) builder.append(context.getTranslatedString(R.string.payment_billing_account_delivery_method_postal_text))
            if (data.freeInvoiceMessage == true) builder.append(" ").append(context.getTranslatedString(R.string.payment_billing_account_free_invoice_text))
            with (builder.toString()) {
                smoothPaymentNotUsed = if (this.isNotNullOrEmpty()) this else null
            }
            // The uid is kept only when notice text exists: notUsed true alone gives the postal
            // text plus the uid, and both flags false leave both fields null.
            paymentMethod.uid.let { smoothPaymentUsed = if (smoothPaymentNotUsed.isNotNullOrEmpty()) it else null }
        }

        with (confirmation.orderId) {
            val info = context.getTranslatedString(R.string.parking_popup_start_transaction_title)
            val desc = when {
                // Checked first, so a THINPARK ticket gets its own wording even at an off-street
                // place.
                isThinpark -> {
                    context.getTranslatedString(R.string.parking_start_ticket_time_confirmation_message) + " $subTitle\n" +
                            context.getTranslatedString(R.string.parking_start_stop_think_pink_label)
                }

                confirmation.firstParkingTicketResponse?.posClass == PosClassType.OFF_STREET -> {
                    with (confirmation.firstOrder?.parkingTicketOrder) {
                        // With the place number option on, a non-empty alternate name wins over
                        // posNumber, e.g. label Central with an empty alternate name and number 12
                        // gives "Central (12)"; with the option off, the parentheses stay empty.
                        val id = if (context.uiParams.isShowPosNumberEnabled) {
                            if (this?.posAlternateName.isNullOrEmpty()) this?.posNumber
                            else this?.posAlternateName
                        } else null
                        "${this?.posLabel} (${id?:""})"
                    }
                }

                else  ->
                     context.getTranslatedString(R.string.parking_start_ticket_confirmation_message) + " $subTitle"
            }

            return ConfirmationActivity.ConfirmationDataClass(
                category = StartConfirmationInit::class.java.name,
                id = this,
                infoImageRes = resId,
                infoTitle = info,
                infoDesc = desc,
                note = confirmation.note,
                infoExpended = true,
                amountValue = confirmation.amount.toDouble(),
                posClassType = confirmation.firstParkingTicketResponse?.posClass,
                smoothPaymentNotUsed = smoothPaymentNotUsed,
                smoothPaymentUsed = smoothPaymentUsed,
            )
        }
    }
}
