/*
 * Turns a JSON object string into a compact signed JWT whose claims are the object's top-level
 * primitive members, each stored as a string.
 */
package group.flowbird.lordeno.sdk.util.map.token;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;
import io.jsonwebtoken.security.Keys;

public class MWalletDataBlockTokenEncoder implements DataBlockTokenEncoder {
    @Nullable
    @Override
    public String encodeContent(String content) {
        JwtBuilder jwtBuilder = Jwts.builder();

        JsonObject json = new Gson().fromJson(content, JsonObject.class);

        // Only primitives become claims: nested objects, arrays and JSON nulls are skipped, and
        // numbers or booleans become text, so {"n":1,"o":{}} yields the single claim n="1".
        for (String key : json.keySet()) {
            if (json.get(key).isJsonPrimitive()) {
                jwtBuilder.claim(key, json.get(key).getAsString());
            }
        }

        // The HS256 signing key is generated inside this call, a new one each time.
        return jwtBuilder
                .signWith(Keys.secretKeyFor(SignatureAlgorithm.HS256))
                .compact();
    }
}
