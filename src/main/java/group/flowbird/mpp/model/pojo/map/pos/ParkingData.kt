package group.flowbird.mpp.model.pojo.map.pos

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.model.pojo.arrive.Validation
import kotlinx.parcelize.Parcelize

/**
 * The "data" block of an off-street POS (garage, reservation lot): address, reservation window,
 * tariffs, add-ons, amenities and photos. Every field may be absent in the JSON.
 */
@Parcelize
data class ParkingData(
    @SerializedName("address") val address: String? = null,
    @SerializedName("region") val region: String? = null,
    @SerializedName("postalCode") val postalCode: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("disclaimers") val disclaimers: List<String>? = null,
    @SerializedName("hours") val hours: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("operatorName") val operatorName: String? = null,
    @SerializedName("startTime") var startTime: String? = null,
    @SerializedName("endTime") var endTime: String? = null,
    @SerializedName("proposalId") val proposalId: String? = null,
    @SerializedName("amount") val amount: String? = null,
    @SerializedName("currency") val currency: String? = null,
    @SerializedName("isExtendable") val isExtendable: Boolean? = null,
    @SerializedName("cancellableMessage") val cancellableMessage: String? = null,
    @SerializedName("images") val images: List<Images>? = null,
    @SerializedName("serviceOptions") val serviceOptions: List<ServiceOptions>? = null,
    @SerializedName("additions") val additions: List<Addition>? = null,
    @SerializedName("spaceAvailability") val spaceAvailability: SpaceAvailability? = null,
    @SerializedName("validation") val validation: Validation? = null,
    @SerializedName("tariffInformation") val tariffInformation: TariffInformation? = null,
    @SerializedName("doors") val doors: ArrayList<Doors>? = null,
) : Parcelable {

    /**
     * A group of add-ons: "vehicle_size" (one option is picked) or "general" (any number).
     */
    @Parcelize
    data class Addition(
        @SerializedName("name") val name: String?,
        @SerializedName("required") val required: Boolean = false,
        @SerializedName("options") val options: List<GeneralOption> = emptyList(),
    ) : Parcelable

    /**
     * Live occupancy: status is "available", "limited" or "unavailable".
     */
    @Parcelize
    data class SpaceAvailability(
        @SerializedName("status") val status: String?,
        @SerializedName("remaining") val remaining: Int?,
    ) : Parcelable
}
