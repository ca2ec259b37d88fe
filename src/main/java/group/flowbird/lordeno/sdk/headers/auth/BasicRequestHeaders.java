/*
 * Builds an HTTP Basic Authorization header from a ready header value, an already Base64-encoded
 * credential, or a username and password. The factories chain: username and password are joined
 * and encoded, then prefixed with Basic, and the result is stored as the map's single entry.
 */
package group.flowbird.lordeno.sdk.headers.auth;

import android.util.Base64;

import group.flowbird.lordeno.sdk.headers.RequestHeaders;

import java.util.HashMap;
import java.util.Map;

public class BasicRequestHeaders implements RequestHeaders {

    private final Map<String, String> mAuthorization;

    private BasicRequestHeaders(String authorizationHeaderValue) {
        mAuthorization = new HashMap<>(1);
        mAuthorization.put("Authorization", authorizationHeaderValue);
    }

    public static BasicRequestHeaders createFromAuthorizationHeaderValue(String authorizationHeaderValue) {
        return new BasicRequestHeaders(authorizationHeaderValue);
    }

    public static BasicRequestHeaders createFromBase64Encoded(String encodedAuthorization) {
        return createFromAuthorizationHeaderValue(
                getBasicAuthorizationHeaderValue(encodedAuthorization));
    }

    public static BasicRequestHeaders createFromUsernamePassword(String username, String password) {
        return createFromBase64Encoded(
                encodeAuthorization(username, password));
    }

    /**
     * Joins the two as user:pass and Base64-encodes without line breaks, which a header value must
     * not contain, so user and pw give dXNlcjpwdw==.
     */
    private static String encodeAuthorization(String username, String password) {
        return Base64.encodeToString(
                String.format("%s:%s", username, password).getBytes(),
                Base64.NO_WRAP);
    }

    private static String getBasicAuthorizationHeaderValue(String encodedAuthorization) {
        // Adds the scheme prefix, so dXNlcjpwdw== becomes Basic dXNlcjpwdw==.
        return String.format("Basic %s", encodedAuthorization);
    }

    @Override
    public Map<String, String> provideHeaders() {
        return mAuthorization;
    }
}
