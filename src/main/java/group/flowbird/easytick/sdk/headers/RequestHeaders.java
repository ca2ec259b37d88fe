package group.flowbird.easytick.sdk.headers;

import java.util.Map;

/**
 * Supplies a set of HTTP headers, name to value.
 */
public interface RequestHeaders {
    Map<String, String> provideHeaders();
}
