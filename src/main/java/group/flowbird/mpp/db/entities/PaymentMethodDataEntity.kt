/*
 * Holds one payment method's stored details as a plain Room data class; the @Embedded autoRecharge
 * object has its fields saved as extra columns beside these rather than in a separate table.
 */
package group.flowbird.mpp.db.entities

import androidx.room.Embedded

/**
 * Every field has a default (null, or false for the two flags), so a card, bank or balance method
 * can be built by filling in only the fields it uses.
 */
data class PaymentMethodDataEntity(
    val balance: Float? = null,
    val currency: String? = null,
    val recipient: String? = null,
    val recipientName: String? = null,
    val minThreshold: Long? = null,
    val cls: String? = null,
    val psp: String? = null,
    val pspId: String? = null,
    val maskedPANNumber: String? = null,
    val cardType: String? = null,
    val type: String? = null,
    val isAutoRechargeable: Boolean = false,
    val isDeletable: Boolean = false,
    val dddSecureTransaction: String? = null,
    val token: String? = null,
    val expiryDate: String? = null,
    val bic: String? = null,
    val maskedIBANNumber: String? = null,
    val holder: String? = null,
    val deliveryMethod: String? = null,
    val notUsed: Boolean? = null,
    val freeInvoiceMessage: Boolean? = null,
    val ssn: String? = null,
    val bankName: String? = null,
    @Embedded val autoRecharge: AutoRechargeEntity? = null
)
