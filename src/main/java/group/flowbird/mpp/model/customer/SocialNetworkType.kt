/*
 * Enumerates sign-in sources; Gson reads and writes each constant as the same string its type
 * property holds.
 */
package group.flowbird.mpp.model.customer

import com.google.gson.annotations.SerializedName

enum class SocialNetworkType(val type: String) {
    @SerializedName("google")
    GOOGLE("google"),

    @SerializedName("facebook")
    FACEBOOK("facebook"),

    @SerializedName("migrationScript")
    MIGRATED("migrationScript"),
}
