/*
 * Supplies customer and media id headers, adding each one only when its value is non-null, so the
 * map holds zero, one or two entries.
 */
package group.flowbird.lordeno.sdk.headers.user;

import group.flowbird.lordeno.sdk.headers.RequestHeaders;

import java.util.HashMap;
import java.util.Map;

public class UserInfoHeaders implements RequestHeaders {
    private final Map<String, String> headers;

    public UserInfoHeaders(String customerId, String mediaId) {
        headers = new HashMap<>(2);
        // Only null is skipped, so an empty string is still sent as a header.
        if (customerId != null) {
            headers.put("x-customer-id", customerId);
        }
        if (mediaId != null) {
            headers.put("x-media-id", mediaId);
        }
    }

    @Override
    public Map<String, String> provideHeaders() {
        return headers;
    }
}
