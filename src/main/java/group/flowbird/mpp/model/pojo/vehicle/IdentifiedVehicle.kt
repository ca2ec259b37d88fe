/*
 * Models a saved vehicle that Gson reads from the JSON keys in its SerializedName annotations and
 * that Parcelize lets travel in Android bundles. Equality and hashing look only at id,
 * nullIfFalseLabel and plate. The DiffUtil callback builds on that, so list updates match rows by
 * id and redraw a row only when one of those three differs.
 */
package group.flowbird.mpp.model.pojo.vehicle

import android.os.Parcel
import android.os.Parcelable

import androidx.recyclerview.widget.DiffUtil

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
@Suppress("EqualsOrHashCode")
data class IdentifiedVehicle(
    @SerializedName("id")
    var id: Int,
    @SerializedName("label")
    override var label: String?,
    @SerializedName("plate")
    override var plate: String,
    @SerializedName("country-plate")
    override var countryPlate: String,
    @SerializedName("region-plate")
    override var regionPlate: String?,
    @SerializedName("category")
    override var category: String?,
    @SerializedName("default")
    override var default: Boolean,
    @SerializedName("isExternalTicketNotification")
    override var isExternalTicketNotification: Boolean = false
) : Vehicle(), Parcelable {

    /**
     * Reads "false" as null and a missing value as "": "false" gives null, null gives "", and "AB"
     * gives "AB". Writes go straight to regionPlate.
     */
    var nullIfFalseRegionPlate
        get() = if (regionPlate == "false") null else regionPlate ?: ""
        set(value) {
            regionPlate = value
        }

    /**
     *  Only id, label and plate are compared
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so a subclass instance never equals an IdentifiedVehicle.
        if (other == null || IdentifiedVehicle::class.java != other.javaClass) return false
        if (other is IdentifiedVehicle) {
            if (id != other.id) return false
            if (nullIfFalseLabel != other.nullIfFalseLabel)
                return false
            return plate == other.plate
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        var result = id
        // Mixes the same three fields that equals compares, so equal vehicles get equal hashes.
        result = 31 * result + nullIfFalseLabel.hashCode()
        result = 31 * result + plate.hashCode()
        return result
    }

    companion object {
        val diffUtilCallback: DiffUtil.ItemCallback<IdentifiedVehicle> = object : DiffUtil.ItemCallback<IdentifiedVehicle>() {
            override fun areItemsTheSame(oldItem: IdentifiedVehicle, newItem: IdentifiedVehicle): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: IdentifiedVehicle, newItem: IdentifiedVehicle): Boolean {
                // Relies on equals, so edits to only country, region, category or the flags do not
                // count as changed content.
                return oldItem == newItem
            }
        }
    }
}
