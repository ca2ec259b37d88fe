/*
 * Collects extra request headers in a map keyed by header name; putting a name again replaces its
 * value.
 */
package lordeno.request.headers

/**
 * Extra HTTP headers that the application sends with a ticketing request, by header name.
 */
class OptionalHeaders {

    val headers: MutableMap<String, String> = mutableMapOf()

    fun putHeader(headerKey: String, headerValue: String) {
        headers[headerKey] = headerValue
    }
}
