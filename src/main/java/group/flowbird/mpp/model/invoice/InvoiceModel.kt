/*
 * Keeps an invoice's raw string fields and derives display values from them: amount via
 * CurrencyAmountFormatter, issue date via DateUtils plus a long date format, payment status via
 * InvoicePaymentStatus.
 */
package group.flowbird.mpp.model.invoice

import group.flowbird.mpp.utils.DateUtils
import group.flowbird.mpp.utils.amountFormat.CurrencyAmountFormatter
import java.text.DateFormat

data class InvoiceModel(

    val id: Long?,
    val amount: String?,
    val currency: String?,
    val externalId: String?,
    val externalNumber: String?,
    val status: String?,
    val paymentStatus: String?,
    val issueDate: String?,
    val dueDate: String?,
    val created: String?,
    val updated: String? = null,
    val reminderStatus: String?
) {


    fun formattedAmount(): String {
        // A null currency leaves no formatter, so the result is empty even when amount is set.
        val currencyAmountFormatter: CurrencyAmountFormatter? = if(currency == null) null else CurrencyAmountFormatter(currency, false)
        return when (amount) {
            null -> ""
            else -> currencyAmountFormatter?.getFormattedAmount(amount) ?: ""
        }
    }
    fun formattedIssuedDate(): String {
        // Shadows the property with the parsed date; a null issueDate or a null parse result gives
        // an empty string.
        val issueDate = if(issueDate == null) null else DateUtils.getDateFromString(issueDate)
        return when (issueDate){
            null-> ""
            else->DateFormat.getDateInstance(DateFormat.LONG).format(issueDate)
        }
    }
    fun getInvoicePaymentStatus() : InvoicePaymentStatus
    {
        return InvoicePaymentStatus.getPaymentStatus(paymentStatus)
    }
}
