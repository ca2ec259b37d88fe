/*
 * Sealed add-to-basket error base; message is empty unless a subclass overrides it.
 */
package lordeno.response.error

import lordeno.response.json.TicketingResponseData

sealed class AddProductToBasketError(jsonData: String? = null): TicketingResponseData(jsonData){
    open val message : String?
        get() = ""
}
