/*
 * Sealed profile error base; message is empty unless subclasses override it.
 */
package lordeno.response.error

import lordeno.response.json.TicketingResponseData

sealed class GetProfileError(jsonData: String? = null): TicketingResponseData(jsonData){
    open val message : String
        get() = ""
}
