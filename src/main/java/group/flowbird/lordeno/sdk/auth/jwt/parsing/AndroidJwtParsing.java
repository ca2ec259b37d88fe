/*
 * Implements JwtTokenParsing with the com.auth0 Android JWT decoder, decoding the token once in
 * the constructor. If decoding fails, the stack trace is printed and mJWT stays null. After that,
 * list lookups return an empty list and string lookups return null instead of throwing.
 */
package group.flowbird.lordeno.sdk.auth.jwt.parsing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.auth0.android.jwt.DecodeException;
import com.auth0.android.jwt.JWT;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

public class AndroidJwtParsing implements JwtTokenParsing {

    @Nullable
    private JWT mJWT = null;

    public AndroidJwtParsing(@NonNull String pJwtTokenEncoded) {
        try {
            mJWT = new JWT(pJwtTokenEncoded);
        } catch (DecodeException pDecodeException) {
            pDecodeException.printStackTrace();
        }
    }

    @Override
    public List<JsonObject> getListByKey(String pKey) {
        // asList converts each element of the claim's array to a Gson JsonObject.
        return mJWT != null ? mJWT.getClaim(pKey).asList(JsonObject.class) : Collections.<JsonObject>emptyList();
    }

    @Nullable
    @Override
    public String getStringByKey(String pKey) {
        return mJWT != null ? mJWT.getClaim(pKey).asString() : null;
    }
}
