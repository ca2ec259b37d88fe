/*
 * Contract for extracting a content string from a token string.
 */
package group.flowbird.lordeno.sdk.util.map.token;

public interface IDataBlockTokenMapper {
    String mapToken(String token);
}
