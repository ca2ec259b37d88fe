/*
 * Contract for turning a content string into an encoded token string.
 */
package group.flowbird.lordeno.sdk.util.map.token;

public interface DataBlockTokenEncoder {
    String encodeContent(String content);
}
