/*
 * Pairs a product with a flag, false by default, for opening seats.
 */
package group.flowbird.transit.viewmodel

import lordeno.response.model.Product

data class SendDataToParameters(val product: Product, val isNeedToOpenSeat: Boolean = false)
