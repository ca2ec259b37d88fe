/*
 * Holds headers added by the caller, where putHeader adds or replaces one entry, and both
 * provideHeaders and the public field expose the same mutable map.
 */
package group.flowbird.lordeno.sdk.headers.optional;

import group.flowbird.lordeno.sdk.headers.RequestHeaders;

import java.util.HashMap;
import java.util.Map;

public class OptHeaders implements RequestHeaders {

    public final Map<String, String> headers;

    public OptHeaders() {
        headers = new HashMap<>();
    }

    public void putHeader(String headerKey, String headerValue) {
        this.headers.put(headerKey, headerValue);
    }

    @Override
    public Map<String, String> provideHeaders() {
        return headers;
    }
}
