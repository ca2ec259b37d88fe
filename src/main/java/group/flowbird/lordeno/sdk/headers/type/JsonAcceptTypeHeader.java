package group.flowbird.lordeno.sdk.headers.type;

import group.flowbird.lordeno.sdk.headers.RequestHeaders;

import java.util.HashMap;
import java.util.Map;

/**
 * The map is protected so a subclass such as JsonTypeHeaders can copy this Accept header into its
 * own set.
 */
public class JsonAcceptTypeHeader implements RequestHeaders {

    protected final Map<String, String> acceptHeader;

    public JsonAcceptTypeHeader() {
        acceptHeader = new HashMap<>(1);
        acceptHeader.put("Accept", "application/json");
    }

    @Override
    public Map<String, String> provideHeaders() {
        return acceptHeader;
    }
}
