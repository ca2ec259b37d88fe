/*
 * Wraps a decoded JWT and answers whether its thirdPartyParams claim grants a given operator and
 * third-party adapter pair. Instances come only from the static create methods. One accepts any
 * JwtTokenParsing, so the parser can be substituted; the other decodes an encoded token string
 * through AndroidJwtParsing. The check reads the claim as a list of JSON objects and scans it for
 * an entry matching both ids.
 */
package group.flowbird.lordeno.sdk.auth.jwt;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import group.flowbird.lordeno.sdk.auth.jwt.parsing.AndroidJwtParsing;
import group.flowbird.lordeno.sdk.auth.jwt.parsing.JwtTokenParsing;

import java.util.List;

public class JwtToken {

    private final JwtTokenParsing mJwtTokenParsing;

    private JwtToken(JwtTokenParsing pJwtTokenParsing) {
        mJwtTokenParsing = pJwtTokenParsing;
    }

    public static JwtToken create(JwtTokenParsing pJwtTokenParsing){
        return new JwtToken(pJwtTokenParsing);
    }

    public static JwtToken create(@NonNull String pJwtTokenEncoded){
        return create(new AndroidJwtParsing(pJwtTokenEncoded));
    }

    /**
     * Checking if given OperatorId & thirdPartyAdapterId Present or Not in JwtToken
     *
     * @return returns TRUE if given OperatorId & ThirdPartyAdapterId pair present in Token else false
     */
    public boolean isServiceExistInToken(String pOperatorId, String pThirdpartyId) {

        boolean isAllowedTicketing = false;
        List<JsonObject> predicatesList = mJwtTokenParsing.getListByKey("thirdPartyParams");

        // A null list means no grants; an empty list ends the same way because the loop runs zero
        // times.
        if (predicatesList == null)
            return false;

        for (int j = 0; j < predicatesList.size(); j++) {

            JsonObject predicateEntry = predicatesList.get(j).getAsJsonObject();
            // An entry lacking either key is skipped, so it can never match on one id alone.
            if (!predicateEntry.has("operatorId") || !predicateEntry.has("thirdPartyAdapterId"))
                continue;

            String serviceName = predicateEntry.get("operatorId").getAsString();
            String thirdPartyAdapterId = predicateEntry.get("thirdPartyAdapterId").getAsString();
            // Both ids must match exactly and case-sensitively, and the first match ends the scan;
            // for entries {A, 1} and {A, 2}, querying A and 2 returns true at the second entry.
            if (serviceName.equals(pOperatorId) && thirdPartyAdapterId.equals(pThirdpartyId)) {
                isAllowedTicketing = true;
                break;
            }

        }

        return isAllowedTicketing;

    }

}
