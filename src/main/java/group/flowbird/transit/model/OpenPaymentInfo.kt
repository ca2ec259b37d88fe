/*
 * Serializable payment details for a data block; only date lacks a null default, so callers must
 * always pass it.
 */
package group.flowbird.transit.model

import java.io.Serializable

data class OpenPaymentInfo(
    var dataBlockId: String? = null,
    var dataBlockOperatorId: String? = null,
    val date: String?,
    var formattedPrice: String? = null,
    var priceNotFormatted: String? = null,
    var currency: String? = null,
) : Serializable
