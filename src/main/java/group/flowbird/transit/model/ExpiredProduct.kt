/*
 * Holds one expired product's display and ticket data, with dates and prices kept as plain
 * strings, and hands its layout type to the ExpiredHistoryProduct base class.
 */
package group.flowbird.transit.model

import lordeno.response.model.LayoutType

/**
 * Every property defaults to null, so an instance can be built empty and filled later; layoutType
 * reaches the base constructor only once, at construction.
 */
data class ExpiredProduct(
    var dataBlockId: String? = null,
    var dataBlockOperatorId: String? = null,
    var passengerNumber: Int? = null,
    var code: String? = null,
    var label: String? = null,
    var image: String? = null,
    var startDate: String? = null,
    var endDate: String? = null,
    var activationDate: String? = null,
    var issuingData: String? = null,
    var descriptionSmall: String? = null,
    var descriptionBig: String? = null,
    var formattedPrice: String? = null,
    var priceNotFormatted: String? = null,
    var currency: String? = null,
    var layoutType: LayoutType? = null,
    var options: String? = null,
    var category: String? = null,
): ExpiredHistoryProduct(layoutType)
