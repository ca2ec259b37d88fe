package group.flowbird.mpp.model.pojo.events

import com.google.gson.annotations.SerializedName

/**
 * A venue of a park facility, as the venues endpoint lists it.
 */
data class Venue(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("address") val address: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("state") val state: String?,
    @SerializedName("postalCode") val postalCode: String?,
    @SerializedName("latitude") val latitude: Double?,
    @SerializedName("longitude") val longitude: Double?,
    @SerializedName("image") val image: String? = null,
    @SerializedName("region") val region: String? = null,
    @SerializedName("country") val country: String? = null
) {
    // The venue list shows the name.
    override fun toString(): String = name ?: ""
}
