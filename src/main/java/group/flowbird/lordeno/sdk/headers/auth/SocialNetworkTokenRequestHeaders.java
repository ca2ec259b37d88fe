/*
 * Carries one caller-named header and its token value; the private constructor leaves the static
 * factory as the only way to build one, and provideHeaders returns the same live map on every
 * call.
 */
package group.flowbird.lordeno.sdk.headers.auth;

import group.flowbird.lordeno.sdk.headers.RequestHeaders;

import java.util.HashMap;
import java.util.Map;

public class SocialNetworkTokenRequestHeaders implements RequestHeaders {

    private final Map<String, String> authorizationHeader;

    /**
     * The header name is passed in by the caller rather than fixed to Authorization.
     */
    private SocialNetworkTokenRequestHeaders(String tokenType, String authToken) {
        authorizationHeader = new HashMap<>(1);
        // A null key or value is stored as given, since HashMap accepts nulls.
        authorizationHeader.put(tokenType, authToken);
    }

    public static SocialNetworkTokenRequestHeaders createFromHeaderKeyAndValue(String key, String value) {
        return new SocialNetworkTokenRequestHeaders(key, value);
    }

    @Override
    public Map<String, String> provideHeaders() {
        return authorizationHeader;
    }
}
