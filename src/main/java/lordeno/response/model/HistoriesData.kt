/*
 * Reads a history reply: the "errors" array as error blocks and the singular "history" array as
 * History entries.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData

class HistoriesData(jsonData: String? = null) : TicketingResponseData(jsonData) {

    val errors: List<ErrorDataBlock> get() = getList("errors") { ErrorDataBlock(it) }
    val histories: List<History> get() = getList("history") { History(it) }
}
