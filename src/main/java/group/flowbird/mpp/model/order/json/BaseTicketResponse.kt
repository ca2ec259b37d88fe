/*
 * Shared Parcelable fields of ticket responses; all are nullable, and amounts, times and currency
 * stay as strings.
 */
package group.flowbird.mpp.model.order.json

import android.os.Parcelable

/**
 * Common interface for ticket responses.
 */
interface BaseTicketResponse : Parcelable {
    val `class`: String?
    val theme: String?
    val currency: String?
    val timezone: String?
    val timestamp: String?
    val totalAmount: String?
    val paymentMethods: List<PaymentMethodJson>?
}
