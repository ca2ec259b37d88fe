/*
 * Sealed proposal-info error base with a non-null message that defaults to empty.
 */
package lordeno.response.error

import lordeno.response.json.TicketingResponseData

sealed class GetProposalInfoError(jsonData: String? = null): TicketingResponseData(jsonData){
    open val message : String
        get() = ""
}
