/*
 * Gson target holding a list of Version entries.
 */
package group.flowbird.mpp.model

import com.google.gson.annotations.SerializedName

/**
 * The field name differs from the JSON key "appVersions".
 */
data class AppVersions(
    @SerializedName("appVersions")
    val version: List<Version>
)
