/*
 * Small org.json builders for single-key objects and for arrays of strings.
 */
package group.flowbird.mobile.feedback.sdk.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class JsonUtil {

    public static JSONObject getJSONObjectWithSingleParameter(String key, Object value) throws JSONException {
        return new JSONObject().put(key, value);
    }

    /**
     * One {key: value} object per value; null when values is null.
     */
    public static JSONArray getJSONArrayWithSingleParameter(String key, List<String> values) throws JSONException {
        if (values == null) {
            return null;
        }
        // For key "id" and values ["1","2"] this gives [{"id":"1"},{"id":"2"}]. A null element
        // gives {}, because JSONObject.put with a null value removes the key.
        JSONArray array = new JSONArray();
        for (String value : values) {
            array.put(getJSONObjectWithSingleParameter(key, value));
        }
        return array;
    }

    public static JSONArray listToJSONArray(List<String> values) {
        return new JSONArray(values);
    }
}
