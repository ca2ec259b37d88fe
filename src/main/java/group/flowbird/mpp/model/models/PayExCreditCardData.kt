/*
 * Card-type rejection flags as a Serializable value; each defaults to false when omitted, though
 * an explicit null is still accepted.
 */
package group.flowbird.mpp.model.models

import java.io.Serializable

data class PayExCreditCardData(
    val rejectCreditCards: Boolean? = false,
    val rejectDebitCards: Boolean? = false,
    val rejectConsumerCards: Boolean? = false,
    val rejectCorporateCards: Boolean? = false
) : Serializable
