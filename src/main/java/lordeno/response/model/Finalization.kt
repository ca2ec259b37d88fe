/*
 * Reads how to finish a distribute: a url, a match url, and redirection data whose two strings
 * come from the nested object under "data".
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData

class Finalization(jsonData: String? = null) : TicketingResponseData(jsonData) {

    val data: FinalizationData? get() = getDataObject("data") { FinalizationData(it) }
    val matchUrl: String? get() = getString("matchUrl")
    val url: String? get() = getString("url")

    class FinalizationData(jsonData: String? = null) : TicketingResponseData(jsonData) {

        val redirectionData: String? get() = getString("redirectionData")
        val redirectionVersion: String? get() = getString("redirectionVersion")
    }
}
