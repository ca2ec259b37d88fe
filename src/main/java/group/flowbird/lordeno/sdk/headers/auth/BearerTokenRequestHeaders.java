/*
 * Supplies an Authorization header carrying a bearer token, taking either a complete header value
 * or a raw token that first gets the Bearer prefix.
 */
package group.flowbird.lordeno.sdk.headers.auth;

import group.flowbird.lordeno.sdk.headers.RequestHeaders;

import java.util.HashMap;
import java.util.Map;

public class BearerTokenRequestHeaders implements RequestHeaders {

    private Map<String, String> mHeaders = new HashMap<>(1);

    private BearerTokenRequestHeaders(String jwtAuthToken) {
        // A null or empty value leaves the map empty, so no Authorization header is sent at all.
        if (jwtAuthToken != null && !jwtAuthToken.isEmpty()) {
            mHeaders.put("Authorization", jwtAuthToken);
        }
    }

    public static BearerTokenRequestHeaders createFromAuthorizationHeaderValue(String jwtAuthToken) {
        return new BearerTokenRequestHeaders(jwtAuthToken);
    }

    /**
     * Prefixes the raw token before storing it, so token abc becomes the header value Bearer abc.
     */
    public static BearerTokenRequestHeaders createFromToken(String token) {
        return createFromAuthorizationHeaderValue(
                getBearerAuthorizationHeaderValue(token));
    }

    private static String getBearerAuthorizationHeaderValue(String token) {
        return String.format("Bearer %s", token);
    }

    @Override
    public Map<String, String> provideHeaders() {
        return mHeaders;
    }
}
