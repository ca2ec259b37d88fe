package group.flowbird.lordeno.sdk.util.map.token;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Reads a JWT's payload without checking its signature, returning the middle part as JSON text.
 */
public class DataBlockJwtTokenMapper implements IDataBlockTokenMapper {
    /**
     * Uses the URL-safe alphabet because JWT parts are base64url encoded.
     */
    private String getJson(String content) {
        byte[] decodedBytes = Base64.decode(content, Base64.URL_SAFE);
        return new String(decodedBytes, StandardCharsets.UTF_8);
    }

    /**
     * A token with no '.' has no parts[1] and throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public String mapToken(String token) {
        // Split the token into its parts based on '.'
        String[] parts = token.split("\\.");

        // Return the content part
        return getJson(parts[1]);
    }
}
