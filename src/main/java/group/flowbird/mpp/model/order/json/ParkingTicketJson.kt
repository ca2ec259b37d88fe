package group.flowbird.mpp.model.order.json

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The parking ticket of an order confirmation: where it was bought, for which vehicle, its note
 * and amounts. Every field may be absent.
 */
@Parcelize
data class ParkingTicketJson(
    @SerializedName("pos") val pos: String? = null,
    @SerializedName("posLabel") val posLabel: String? = null,
    @SerializedName("posNumber") val posNumber: String? = null,
    @SerializedName("posLocation") val posLocation: String? = null,
    @SerializedName("zoneNumber") val zoneNumber: String? = null,
    @SerializedName("country") val country: String? = null,
    @SerializedName("timezone") val timezone: String? = null,
    @SerializedName("vehicleCategory") val vehicleCategory: String? = null,
    @SerializedName("note") var note: String? = null,
    @SerializedName("purpose") val purpose: String? = null,
    @SerializedName("noteList") val noteList: NoteList? = null,
    @SerializedName("totalAmount") val totalAmount: String? = null,
    @SerializedName("serviceFeeAmount") val serviceFeeAmount: String? = null,
    @SerializedName("isPRDBFailure") val isPRDBFailure: Boolean? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("posAddress") val posAddress: String? = null
) : Parcelable
