package group.flowbird.mpp.model.order.json

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The parking part of an order: the POS, its place and the vehicle and user type chosen. Every
 * field may be absent.
 */
@Parcelize
data class ParkingTicketOrderJson(
    @SerializedName("type") val type: String? = null,
    @SerializedName("pos") val pos: String? = null,
    @SerializedName("posLabel") val posLabel: String? = null,
    @SerializedName("posNumber") val posNumber: String? = null,
    @SerializedName("posAlternateName") val posAlternateName: String? = null,
    @SerializedName("parkFacility") val parkFacility: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("country") val country: String? = null,
    @SerializedName("space") val space: String? = null,
    @SerializedName("geo") val geo: GeoJson? = null,
    @SerializedName("vehicle") val vehicle: VehicleJson? = null,
    @SerializedName("productLabel") val productLabel: String? = null,
    @SerializedName("usertypeLabel") val usertypeLabel: String? = null,
    @SerializedName("usertypeExpirationDate") val usertypeExpirationDate: String? = null,
    @SerializedName("validationCode") val validationCode: String? = null
) : Parcelable
