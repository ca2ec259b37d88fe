/*
 * Merges headers from single pairs and from RequestHeaders sources into one map through chained
 * calls, where a later put overwrites an earlier value for the same key.
 */
package group.flowbird.lordeno.sdk.headers;

import java.util.HashMap;
import java.util.Map;

public class HeadersProvider {

    private Map<String, String> mHeaders = new HashMap<>();

    public HeadersProvider applyHeader(String headerKey, String headerValue) {
        mHeaders.put(headerKey, headerValue);
        return this;
    }

    public HeadersProvider applyHeaders(RequestHeaders headers) {
        mHeaders.putAll(headers.provideHeaders());
        return this;
    }

    public Map<String, String> getHeaders() {
        // Returns the live map itself, not a copy.
        return mHeaders;
    }
}
