/*
 * Turns one attachment JSON object into an immutable FileData holding the name, the mime type and
 * the decoded bytes.
 */
package group.flowbird.mobile.feedback.sdk.client.data;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A file attached to a report, as JSON: {"name": file name, "type": mime type, "data": Base64 content}.
 */
public class FileAttachment {

    /**
     * getString throws JSONException when a key is missing, and Base64.decode with DEFAULT throws
     * IllegalArgumentException on malformed input. A bad attachment therefore fails the whole
     * parse rather than yielding partial data.
     */
    public static FileData parseFromJson(JSONObject json) throws JSONException {
        return new FileData(json.getString("name"), json.getString("type"), Base64.decode(json.getString("data"), Base64.DEFAULT));
    }

    public static class FileData {
        private final String name;
        private final String type;
        private final byte[] data;

        public FileData(String name, String type, byte[] data) {
            this.name = name;
            this.type = type;
            this.data = data;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public byte[] getData() {
            return data;
        }
    }
}
