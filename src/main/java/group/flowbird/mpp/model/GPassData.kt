/*
 * Wraps one JWT string, which Gson maps to the "jwt" JSON key.
 */
package group.flowbird.mpp.model

import com.google.gson.annotations.SerializedName

data class GPassData(
    @field:SerializedName("jwt")
    val jwt: String
)
