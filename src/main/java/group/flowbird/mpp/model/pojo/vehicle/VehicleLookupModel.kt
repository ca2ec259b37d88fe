/*
 * Gson-mapped response with a single flag saying whether the looked-up vehicle is electrical.
 */
package group.flowbird.mpp.model.pojo.vehicle

import com.google.gson.annotations.SerializedName

data class VehicleLookupModel(
    @SerializedName("isElectrical") val isElectrical: Boolean,
)
