/*
 * Wraps a response's result object and re-reads its code and message from the stored map on every
 * access.
 */
package lordeno.response.json

internal class Result(data: String? = null) : TicketingResponseData(dataAsString = data) {
    internal val code: String? get() = getString("code")
    internal val message: String? get() = getString("message")

    // Only the code "10000" counts as success.
    internal val isSuccess: Boolean get() = code == "10000"

    companion object
}
