/*
 * Reads one product error's type, code and message as text, and wraps the nested "data" object as
 * ErrorData.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData

class ProductError @JvmOverloads constructor(jsonData: String? = null) : TicketingResponseData(jsonData) {

    val type: String?
        get() = getString("type")

    val message: String?
        get() = getString("message")

    val errorData: ErrorData?
        get() = getDataObject("data", ::ErrorData)

    val code: String?
        get() = getString("code")
}
