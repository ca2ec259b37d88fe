/*
 * Reads a distribute response: its basket, the entries of its "errors" list and its finalization
 * block, each wrapped anew whenever the property is read.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData

class DistributeResponse(jsonData: String? = null) : TicketingResponseData(jsonData) {

    val basket: Basket? get() = getDataObject("basket") { Basket(it) }
    val distributeErrors: List<DistributeError> get() = getList("errors") { DistributeError(it) }
    val finalization: Finalization? get() = getDataObject("finalization") { Finalization(it) }
}
