/*
 * Parses one manifest and reads its metadata fields on demand. Its artifacts list is turned into
 * Artifacts objects by converting each array element back to JSON text and parsing it again. A new
 * array of new objects is built on each call to getArtefacts.
 */
package group.flowbird.lordeno.sdk.bean.manifest;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class Manifest extends JsonWrapper {

    public Manifest(String json) {
        super.setData(new Gson().fromJson(json, JsonObject.class));
    }

    /**
     * A missing "artefacts" key gives an empty array. An element that is not a JSON object makes
     * getAsJsonObject throw. Three entries give an array of length 3, in the same order.
     */
    public Artifacts[] getArtefacts() {
        JsonArray jsonArray = JsonWrapper.getJSONArray(super.getData(), "artefacts");
        int size = jsonArray.size();
        Artifacts[] artifacts = new Artifacts[size];
        for (int i = 0; i < size; i++) {
            String json = jsonArray.get(i).getAsJsonObject().toString();
            artifacts[i] = new Artifacts(json);
        }
        return artifacts;
    }

    public String getAuthor() {
        return JsonWrapper.getString(super.getData(), "author");
    }

    public String getDeploymentDate() {
        return JsonWrapper.getString(super.getData(), "deploymentDate");
    }

    public String getId() {
        return JsonWrapper.getString(super.getData(), "id");
    }

    public String getModificationDate() {
        return JsonWrapper.getString(super.getData(), "modificationDate");
    }

    public String getTitle() {
        return JsonWrapper.getString(super.getData(), "title");
    }

    /**
     * This is the raw type text; only artifacts map their type to an ArtifactType.
     */
    public String getType() {
        return JsonWrapper.getString(super.getData(), "type");
    }

    public String getVersion() {
        return JsonWrapper.getString(super.getData(), "version");
    }
}
