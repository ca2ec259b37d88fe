/*
 * Supplies an API key header whose name comes from the pair's first element and whose value comes
 * from its second.
 */
package group.flowbird.lordeno.sdk.headers.api;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import group.flowbird.lordeno.sdk.headers.RequestHeaders;

import java.util.HashMap;
import java.util.Map;

public class ApiKeyHeaders implements RequestHeaders {
    private final Map<String, String> headers;

    public ApiKeyHeaders(@Nullable Pair<String, String> headerAndKey) {
        headers = new HashMap<>(1);
        // A null pair leaves the map empty, so no header is added and no error is raised.
        if (headerAndKey != null) {
            this.headers.put(headerAndKey.first, headerAndKey.second);
        }
    }

    @Override
    public Map<String, String> provideHeaders() {
        return headers;
    }
}
