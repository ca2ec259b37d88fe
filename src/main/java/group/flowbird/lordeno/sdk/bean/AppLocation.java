/*
 * Holds a location that Gson can turn into JSON, with a fixed "GPS" type. When either coordinate
 * is null, both coordinates stay null.
 */
package group.flowbird.lordeno.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class AppLocation {

    private String type = "GPS";
    @SerializedName("lat")
    private String latitude;
    @SerializedName("lon")
    private String longitude;

    /**
     * Doubles become text through Double.toString, so 48.85 is stored as "48.85".
     */
    public AppLocation(Double latitude, Double longitude) {
        if (latitude != null && longitude != null) {
            this.latitude = latitude.toString();
            this.longitude = longitude.toString();
        }
    }
}
