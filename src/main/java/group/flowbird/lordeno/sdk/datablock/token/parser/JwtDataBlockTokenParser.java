/*
 * Reads claims from a JWT string through the auth0 JWT library, decoding the token once in the
 * constructor, which throws on a malformed token.
 */
package group.flowbird.lordeno.sdk.datablock.token.parser;

import androidx.annotation.Nullable;

import com.auth0.android.jwt.JWT;

public class JwtDataBlockTokenParser implements DataBlockTokenParser {

    private final JWT mJWT;

    public JwtDataBlockTokenParser(String tokenJwt) {
        mJWT = new JWT(tokenJwt);
    }

    @Nullable
    @Override
    public String getStringByKey(String key) {
        // A claim that is missing gives null.
        return mJWT.getClaim(key).asString();
    }
}
