/*
 * Parses one artifact entry of a manifest and reads its id, type and version from the parsed JSON
 * on demand.
 */
package group.flowbird.lordeno.sdk.bean.manifest;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class Artifacts extends JsonWrapper {
    public Artifacts(String json) {
        super.setData(new Gson().fromJson(json, JsonObject.class));
    }

    public String getId() {
        return JsonWrapper.getString(super.getData(), "id");
    }

    /**
     * Any type text other than the known artifact names resolves to UNKNOWN_TYPE instead of
     * failing.
     */
    public ArtifactType getType() {
        return ArtifactType.Factory.getType(JsonWrapper.getString(super.getData(), "type"));
    }

    public String getVersion() {
        return JsonWrapper.getString(super.getData(), "version");
    }
}
