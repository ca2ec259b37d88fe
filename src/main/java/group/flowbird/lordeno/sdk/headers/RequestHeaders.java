/*
 * Source of HTTP header name/value pairs, which HeadersProvider merges into one map.
 */
package group.flowbird.lordeno.sdk.headers;

import java.util.Map;

public interface RequestHeaders {
    Map<String, String> provideHeaders();
}
