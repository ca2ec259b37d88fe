/*
 * Immutable, Serializable bundle of everything a payment request carries: amounts, currency, URLs,
 * payee and cardholder details, risk data and token flags.
 */
package group.flowbird.mpp.model.models

import java.io.Serializable

/**
 * Data-class equals and hashCode compare prices by array reference, not contents, so two instances
 * with equal price lists are unequal unless they share the array.
 */
data class PayExPaymentData(
    val operation: String,
    val intent: String,
    val paymentToken: String? = null,
    val currency: String,
    val prices: Array<CardFormPrice>,
    val type: String,
    val amount: Int,
    val vatAmount: Int,
    val description: String,
    val payerReference: String?,
    val generatePaymentToken: Boolean?,
    val generateRecurrenceToken: Boolean?,
    val userAgent: String,
    val language: String,
    val urls: PayExPaymentUrls,
    val payeeInfo: PayExPayeeInfo,
    val metadata: Any? = null,
    val cardholder: PayExCardHolder?,
    val riskIndicator: PayExRiskIndicator?) : Serializable
