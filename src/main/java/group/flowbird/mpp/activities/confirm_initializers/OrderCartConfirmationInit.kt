/*
 * Builds the data for the result screen shown after a cart order is confirmed. The total, article
 * count, currency and parking location come from the confirmation only when it is an
 * OrderConfirmationJson. Otherwise the amount falls back to 0 and those optional fields become
 * null.
 */
package group.flowbird.mpp.activities.confirm_initializers

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.ConfirmationActivity.ConfirmationDataClass
import group.flowbird.mpp.activities.ResultActivity
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.fragments.confirmation.OrderCartConfirmationFragment
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.utils.ParkeonUtils

class OrderCartConfirmationInit : ConfirmInitializer() {
    override fun getDataClass(
        context: ResultActivity,
        confirmation: ConfirmationModel,
        paymentMethod: PaymentMethodModel?
    ): ConfirmationDataClass {
        val orderConfirmation: OrderConfirmationJson? = confirmation as? OrderConfirmationJson
        // The total is a string. For example, "12.50" becomes 12.5f, while a missing or unparsable
        // value becomes 0.0f.
        val amount: Float = orderConfirmation?.shopping?.totalAmount?.toFloatOrNull() ?: 0.0f

        return ConfirmationDataClass(
            confirmationFragmentClass = OrderCartConfirmationFragment::class.java.canonicalName!!,
            ticketMode = TicketMode.CREATE, //Not Applicable
            headerText = context.getTranslatedString(R.string.my_account_product_order_section_order_confirmation_screen_text),
            subtitleText = context.getTranslatedString(R.string.my_account_product_order_section_order_confirmation_screen_main_text),
            ticketNumber = confirmation.orderId,
            transactionAmount = ParkeonUtils.getFormattedOrFreeAmount(context, amount, orderConfirmation?.shopping?.currencyModel),
            isProductOrder = true,
            totalItems = orderConfirmation?.shopping?.articles?.sumOf { it.quantity?.toInt() ?: 0 },
            currency = orderConfirmation?.currencyCode,
            location = (confirmation as? OrderConfirmationJson)?.parkingTicket?.posLocation
        )
    }
}
