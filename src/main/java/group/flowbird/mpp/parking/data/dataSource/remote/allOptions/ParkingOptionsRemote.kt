/*
 * Gson-mapped parking options response with a start time and currency, plus an optional timezone,
 * fine validity, fine end time and list of user types.
 */
package group.flowbird.mpp.parking.data.dataSource.remote.allOptions

import com.google.gson.annotations.SerializedName

/**
 * The JSON key is the all-lowercase "usertypes", read into userTypes.
 */
data class ParkingOptionsRemote(
    @SerializedName("startTime") val startTime: String,
    @SerializedName("currency") val currency: String,
    @SerializedName("timezone") val timezone: String?,
    @SerializedName("isValidFine") val isValidFine: Boolean?,
    @SerializedName("fineEndTime") val fineEndTime: String?,
    @SerializedName("usertypes") val userTypes: List<UserTypesRemote>?

)
