/*
 * Parses the device info JSON and splits its "manifest" array into Manifest objects.
 */
package group.flowbird.lordeno.sdk.bean.manifest;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class ManifestData extends JsonWrapper {

    public ManifestData(String deviceInfo) {
        super.setData(new Gson().fromJson(deviceInfo, JsonObject.class));
    }

    /**
     * Each element goes back to JSON text and is parsed into its own Manifest. A missing key gives
     * an empty array. Elements that are not objects make getAsJsonObject throw.
     */
    public Manifest[] getManifests() {
        JsonArray jsonArray = JsonWrapper.getJSONArray(super.getData(), "manifest");
        int size = jsonArray.size();
        Manifest[] manifests = new Manifest[size];
        for (int i = 0; i < size; i++) {
            String json = jsonArray.get(i).getAsJsonObject().toString();
            manifests[i] = new Manifest(json);
        }
        return manifests;
    }
}
