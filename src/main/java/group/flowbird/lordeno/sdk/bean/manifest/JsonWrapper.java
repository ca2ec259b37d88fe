/*
 * Base class for the JSON-backed beans: each subclass parses its JSON into the shared data object
 * and reads fields through these static helpers.
 */
package group.flowbird.lordeno.sdk.bean.manifest;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

abstract class JsonWrapper {
    private JsonObject data;

    /**
     * Never returns null: a null object, a missing key or a value that is not an array all give a
     * new empty array.
     */
    public static JsonArray getJSONArray(JsonObject object, String key) {

        if(object != null && object.has(key)) {

            JsonArray jsonArray;

            try {

                jsonArray = object.getAsJsonArray(key);

            } catch (Exception e) {
                e.printStackTrace();
                return new JsonArray();
            }

            return jsonArray;

        } else {
            return new JsonArray();
        }
    }

    /**
     * Unlike getJSONArray, this needs a non-null object, and it returns null only when the key is
     * absent.
     */
    public static String getString(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return (element != null) ? element.getAsString() : null;
    }

    public JsonObject getData() {
        return data;
    }

    /**
     * Subclasses call this once, from their constructor.
     */
    protected void setData(JsonObject data) {
        this.data = data;
    }
}
