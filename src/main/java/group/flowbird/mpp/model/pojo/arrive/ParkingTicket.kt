package group.flowbird.mpp.model.pojo.arrive

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The ticket of an arrive (reservation) order: its time window in [timezone], total price, the
 * add-ons bought and what may still be done with it.
 */
@Parcelize
data class ParkingTicket(
    @SerializedName("startTime") val startTime: String?,
    @SerializedName("endTime") val endTime: String?,
    @SerializedName("timezone") val timezone: String?,
    @SerializedName("currency") val currency: String,
    @SerializedName("totalAmount") val totalAmount: String?,
    @SerializedName("additionsNames") val additionsNames: String? = null,
    @SerializedName("isCancellable") val isCancellable: Boolean = false,
    @SerializedName("isExtendable") val isExtendable: Boolean = false,
    @SerializedName("isStoppable") val isStoppable: Boolean = false,
    @SerializedName("note") val note: String? = null,
    @SerializedName("platform") val platform: String? = null
) : Parcelable
