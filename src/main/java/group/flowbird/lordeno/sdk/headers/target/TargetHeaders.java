/*
 * Supplies the transit operator and network headers for a request, as a two-entry map built once
 * in the constructor and returned live by provideHeaders.
 */
package group.flowbird.lordeno.sdk.headers.target;

import group.flowbird.lordeno.sdk.headers.RequestHeaders;

import java.util.HashMap;
import java.util.Map;

public class TargetHeaders implements RequestHeaders {

    private final Map<String, String> headers;

    /**
     * Both headers are always added, even when the values are null.
     */
    public TargetHeaders(String operator, String network) {
        headers = new HashMap<>(2);
        headers.put("iv-transit-operator", operator);
        headers.put("iv-transit-network", network);
    }

    @Override
    public Map<String, String> provideHeaders() {
        return headers;
    }
}
