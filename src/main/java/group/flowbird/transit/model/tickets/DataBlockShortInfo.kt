/*
 * Serializable data block summary; every field is a nullable String, and only the two IDs lack
 * defaults.
 */
package group.flowbird.transit.model.tickets

import java.io.Serializable

data class DataBlockShortInfo(
    val dataBlockId: String?,
    val code: String? = null,
    val dataBlockOperatorId: String?,
    val purchaseDate: String? = null,
    val formattedPrice: String? = null,
    val price: String? = null,
    val currency: String? = null,
    val quantity: String? = null
) : Serializable
