/*
 * Represents a received HTTP reply: its status code, plus an optional body and message.
 */
package lordeno.data.response

class OnResponse(val httpCode: Int, val responseBody: String? = null, val message: String? = null) :
    TicketingResponse()
