/*
 * Abstracts reading list and string claims from a decoded token by key; either result may be null.
 */
package group.flowbird.lordeno.sdk.auth.jwt.parsing;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

import java.util.List;

public interface JwtTokenParsing {

    @Nullable List<JsonObject> getListByKey(String pKey);

    @Nullable String getStringByKey(String pKey);

}
