/*
 * Holds a fine order request that Gson serializes under each SerializedName key; the secondary
 * constructor fixes class, platform and channel, and nests the plate and its country in a Vehicle.
 */
package group.flowbird.mpp.model.fps

import com.google.gson.annotations.SerializedName

data class FinesOrderRequestData(

    @SerializedName("class")
    var className: String,

    @SerializedName("platform")
    var platform: String,

    @SerializedName("fineLegalId")
    var fineLegalId: String,

    @SerializedName("country")
    var country: String,

    @SerializedName("channel")
    var channel: String,

    @SerializedName("vehicle")
    var vehicle: Vehicle,

    @SerializedName("parkFacility")
    var parkFacility: String,
    ) {

    /**
     * Example: ("F1", "FR", "AB123", "FR", "P9") gives class fps, platform europe, channel
     * android, and vehicle AB123/FR.
     */
    constructor(
        fineLegalId: String,
        countryCode: String,
        vehiclePlate: String,
        vehicleCountryCode: String,
        parkFacilityId: String
    ): this(
        className = "fps",
        platform = "europe",
        fineLegalId = fineLegalId,
        country = countryCode,
        channel = "android",
        vehicle = Vehicle(vehiclePlate, vehicleCountryCode),
        parkFacility = parkFacilityId,
    )

}
