/*
 * Describes a point of sale on the map as Gson reads it from JSON, passes it between Android
 * components as a Parcelable, and diffs it in RecyclerView lists. Raw nullable fields are exposed
 * through getters that fill in defaults or derive values. The map-object overrides prefer the
 * nested geo coordinates over the flat latitude and longitude. Equality and hashing look at the id
 * and those resolved coordinates, and the DiffUtil callback adds a full toString comparison to
 * spot content changes.
 */
package group.flowbird.mpp.model.pojo.map.pos

import android.os.Parcel
import android.os.Parcelable

import androidx.recyclerview.widget.DiffUtil

import com.google.gson.annotations.SerializedName

import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.utils.ParkFacilityIdGrabber

import java.util.HashMap

import kotlinx.parcelize.Parcelize

@Parcelize
data class Pos(
    @SerializedName("id")
    val id: String,
    @SerializedName("label")
    val label: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("tariff")
    val tariff: String? = null,
    @SerializedName("color")
    val color: String,
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double,
    @SerializedName("timezone")
    val timezone: String? = null,
    @SerializedName("imperialUnits")
    val imperialUnits: Boolean,
    @SerializedName("platform")
    val platform: String,
    @SerializedName("zoneNumber")
    val zoneNumber: String? = null,
    @SerializedName("posNumber")
    private val _posNumber: String? = null,
    @SerializedName("source")
    val source: String? = null,
    @SerializedName("itemType")
    val itemType: String? = null,
    @SerializedName("version")
    val version: String? = null,
    @SerializedName("shortId")
    val shortId: Int? = null,
    @SerializedName("updated")
    val updated: String? = null,
    @SerializedName("location")
    val location: String? = null,
    @SerializedName("parkName")
    val parkName: String? = null,
    @SerializedName("location_0_coordinate")
    val latitudeSearch: Double? = null,
    @SerializedName("location_1_coordinate")
    val longitudeSearch: Double? = null,
    @SerializedName("trademark")
    val trademark: String? = null,
    @SerializedName("country")
    val country: String? = null,
    @SerializedName("parkCode")
    val parkCode: Long? = null,
    @SerializedName("external_id")
    val external_id: String? = null,
    @SerializedName("tariffDetails")
    val tariffDetails: String? = null,
    @SerializedName("details")
    val details: String? = null,
    @SerializedName("enabled")
    val enabled: Boolean? = null,
    @SerializedName("pinText")
    val pinText: String? = null,
    @SerializedName("pinTextActive")
    val pinTextActive: Boolean,
    @SerializedName("displayOnMap")
    val displayOnMap: Boolean? = null,

    @SerializedName("payBySpace")
    val payBySpace: Boolean = false,
    @SerializedName("startStop")
    val startStop: Boolean? = null,
    @SerializedName("alternateName")
    val alternateName: String? = null,
    @SerializedName("data")
    val parkingData: ParkingData? = null,
    @SerializedName("category")
    private val _category: PosCategory? = null,
    @SerializedName("class")
    private val _cls: PosClassType? = PosClassType.ON_STREET,
    @SerializedName("geo")
    val geo: Geo? = null,
    var city: String? = null,

    val operationPeriod: String?,
    val longestParkingPeriod: String?,
    val paymentUnit: String?,
    val timeUnit: String?,
    val streetNames: HashMap<String, String>?,
    val posName:String?,

    val vehicleType: String?,

    @SerializedName("chargingPoints")
    val chargingPoints: ArrayList<ChargingPoint>? = null

) : BaseGoogleMapObject(), Parcelable {

    /** The charging point of this pos with the given id, or null. */
    fun getChargingPointById(id: String?): ChargingPoint? = chargingPoints?.firstOrNull { it.id == id }

    // Gson can leave the backing field null even though it declares a default, so an absent
    // category resolves here to PND.
    val category: PosCategory
        get() = _category ?: PosCategory.PND
    // ON_STREET is both the constructor default and the fallback here, because a missing class can
    // still arrive as null from Gson.
    val cls: PosClassType
        get() = _cls ?: PosClassType.ON_STREET
    // When the JSON gives no posNumber, the value is derived from id by ParkFacilityIdGrabber on
    // every read, since nothing caches it.
    val posNumber: String?
        get() = _posNumber ?: ParkFacilityIdGrabber(id).grabPosNumber()

    // Kept out of Gson serialization; the getters above supply the fallbacks directly, since
    // deserialization can skip these initializers.
    @Transient
    private var transientCategory: PosCategory = PosCategory.PND

    @Transient
    private var transientCls: PosClassType = PosClassType.ON_STREET

    @Transient
    private var transientPosNumber: String? = _posNumber

    override val objectId: String
        get() = id
    // Geo wins when present, so a pos with geo at (1.0, 2.0) and flat fields (3.0, 4.0) reports
    // (1.0, 2.0) to the map, to equals and to hashCode.
    override val objectLatitude: Double
        get() = geo?.latitude ?: latitude
    override val objectLongitude: Double
        get() = geo?.longitude ?: longitude
    // The elvis binds looser than the call, so toString applies only to title, which is used when
    // label is null.
    override val objectTitle: String
        get() = label ?: title
            .toString()

    // Two Pos values with the same id and resolved coordinates are equal whatever their other
    // fields, otherwise the superclass equals decides, and any other type is unequal.
    override fun equals(other: Any?): Boolean {
        return if (other is Pos) {
            if (other.objectLatitude == objectLatitude && other.objectLongitude == objectLongitude && other.objectId == objectId) {
                true
            } else super.equals(other)
        } else {
            false
        }
    }

    // Hashes the same three values that equals compares first, in id, latitude, longitude order
    // with the usual 31 multiplier.
    override fun hashCode(): Int {
        var result = objectId.hashCode()
        result = 31 * result + objectLatitude.hashCode()
        result = 31 * result + objectLongitude.hashCode()
        return result
    }

    companion object {
        val diffUtilCallback = object : DiffUtil.ItemCallback<Pos>() {
            // Identity is the raw id alone, so a pos whose coordinates changed stays the same item
            // and its change is caught by the contents check instead.
            override fun areItemsTheSame(
                oldItem: Pos,
                newItem: Pos
            ): Boolean = oldItem.id == newItem.id

            // Compares every constructor property through the generated toString, since the custom
            // equals looks only at id and position.
            override fun areContentsTheSame(
                oldItem: Pos,
                newItem: Pos
            ): Boolean = oldItem == newItem && oldItem.toString() == newItem.toString()
        }
    }

}
