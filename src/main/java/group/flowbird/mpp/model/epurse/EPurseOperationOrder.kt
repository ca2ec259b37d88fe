package group.flowbird.mpp.model.epurse

import com.google.gson.annotations.SerializedName

/**
 * Additional data of purchase order (parking or top up)
 *
 * @property id purchase order id
 * @property uri purchase order uri
 * @property platform purchase order platform
 */
data class EPurseOperationOrder(
        @SerializedName("id") val id: String? = null,
        @SerializedName("uri") val uri: String? = null,
        @SerializedName("platform") val platform: String? = null,
)
