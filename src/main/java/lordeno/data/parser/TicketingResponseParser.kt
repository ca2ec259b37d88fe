/*
 * Turns each kind of connection answer into either a parsed result-and-data pair or a technical
 * error, using a fresh ResultAndDataContentParser for each call.
 */
package lordeno.data.parser

import lordeno.data.response.OnNetworkError
import lordeno.data.response.OnResponse
import lordeno.data.response.OnUnknownError
import lordeno.data.response.TicketingResponse
import lordeno.domain.error.NetworkError
import lordeno.domain.error.TicketingTechnicalError
import lordeno.domain.error.UnknownError
import lordeno.response.json.Result

/**
 * Reads the {result, data} body of an answer. A body that cannot be read fails with a parsing
 * error on a 2xx status and with an unknown error carrying the HTTP message on any other status.
 */
internal fun TicketingResponse.parseResultAndDataContent(
    onParse: (result: Result, dataContent: String?) -> Unit,
    onFailure: (error: TicketingTechnicalError) -> Unit
) {
    when (this) {
        is OnResponse -> ResultAndDataContentParser().parseResultAndDataContent(responseBody, onParse) {
            // Example: an unreadable body with code 503 becomes UnknownError with the response's
            // message, or the parser's message when that is null; with 200 the parser's own error
            // is passed on.
            onFailure(if (httpCode in 200..299) it else UnknownError(message ?: it.message))
        }
        is OnNetworkError -> onFailure(NetworkError(message))
        is OnUnknownError -> onFailure(UnknownError(message))
    }
}
