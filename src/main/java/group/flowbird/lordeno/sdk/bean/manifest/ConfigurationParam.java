/*
 * Parses a JSON object of configuration parameters and reads each setting from it on demand. The
 * back-office scheme, host, port, API and version come back as raw strings. Only contractDeltaTime
 * is turned into a number; every other getter returns null for a missing key.
 */
package group.flowbird.lordeno.sdk.bean.manifest;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class ConfigurationParam extends JsonWrapper {

    public ConfigurationParam(String json) {
        super.setData(new Gson().fromJson(json, JsonObject.class));
    }

    public String getAuthor() {
        return JsonWrapper.getString(super.getData(), "author");
    }

    public String getBoApi() {
        return JsonWrapper.getString(super.getData(), "boApi");
    }

    public String getBoHost() {
        return JsonWrapper.getString(super.getData(), "boHost");
    }

    public String getBoPort() {
        return JsonWrapper.getString(super.getData(), "boPort");
    }

    public String getBoScheme() {
        return JsonWrapper.getString(super.getData(), "boScheme");
    }

    public String getBoVersion() {
        return JsonWrapper.getString(super.getData(), "boVersion");
    }

    /**
     * Integer.parseInt throws NumberFormatException when the key is missing (null) or its text is
     * not a whole number, e.g. "150000" gives 150000 but "2.5" throws.
     */
    public int getContractDeltaTime() {
        return Integer.parseInt(JsonWrapper.getString(super.getData(), "contractDeltaTime"));
    }

    public String getId() {
        return JsonWrapper.getString(super.getData(), "id");
    }

    public String getModificationDate() {
        return JsonWrapper.getString(super.getData(), "modificationDate");
    }

    /**
     * Kept as text; callers have to parse the period themselves.
     */
    public String getSynchroPeriodTime() {
        return JsonWrapper.getString(super.getData(), "synchroPeriodTime");
    }

    public String getTitle() {
        return JsonWrapper.getString(super.getData(), "title");
    }

    public String getUpdateDate() {
        return JsonWrapper.getString(super.getData(), "updateDate");
    }

    public String getUuid() {
        return JsonWrapper.getString(super.getData(), "uuid");
    }
}
