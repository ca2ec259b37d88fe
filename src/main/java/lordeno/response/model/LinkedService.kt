/*
 * Exposes a linked service's code and operator ID as nullable strings read from the wrapped JSON.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData

data class LinkedService(private val jsonData: String? = null) : TicketingResponseData(jsonData) {

    fun getCode(): String? {
        return getString("code")
    }

    fun getOperatorId(): String? {
        return getString("operatorId")
    }
}
