package lordeno.response.model.options

import lordeno.response.json.TicketingResponseData

/**
 * options
"options": {
}
 */
open class Options(jsonData: String) : TicketingResponseData(jsonData) {

}
