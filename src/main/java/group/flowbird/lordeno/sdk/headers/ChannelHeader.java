/*
 * Supplies a single fixed header, X-MPP-Channel set to android, and builds that map once for each
 * instance.
 */
package group.flowbird.lordeno.sdk.headers;

import java.util.HashMap;
import java.util.Map;

public class ChannelHeader implements RequestHeaders {

    private final Map<String, String> headers;

    public ChannelHeader() {
        headers = new HashMap<>(1);
        headers.put("X-MPP-Channel", "android");
    }

    @Override
    public Map<String, String> provideHeaders() {
        return headers;
    }
}
