/*
 * Copies the parent's acceptHeader entries into its own map once, then adds Content-Type set to
 * application/json.
 */
package group.flowbird.lordeno.sdk.headers.type;

import java.util.HashMap;
import java.util.Map;

public class JsonTypeHeaders extends JsonAcceptTypeHeader {

    private final Map<String, String> headers;

    public JsonTypeHeaders() {
        // Sized to hold the parent's entries plus Content-Type.
        headers = new HashMap<>(super.acceptHeader.size() + 1);
        headers.putAll(super.acceptHeader);
        headers.put("Content-Type", "application/json");
    }

    @Override
    public Map<String, String> provideHeaders() {
        return headers;
    }
}
