/*
 * Describes a parking facility that can be shown as a map object, exposing its id, coordinates and
 * name through the BaseGoogleMapObject overrides. getBounds derives a rectangular area from the
 * centre and radius through GoogleMapHelper and keeps it in a private constructor property. The
 * companion's DiffUtil callback matches list items by id and compares their contents with
 * data-class equality.
 */
package group.flowbird.mpp.model.pojo.map

import androidx.recyclerview.widget.DiffUtil

import com.google.android.libraries.maps.model.LatLng
import com.google.android.libraries.places.api.model.RectangularBounds

import group.flowbird.mpp.helpers.GoogleMapHelper
import group.flowbird.mpp.model.models.BaseGoogleMapObject

import java.io.Serializable

data class ParkFacility(
    val id: String,
    val theme: String?,
    val country: String,
    val timezone: String,
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val radius: Double,
    val isReservationActive: Boolean?,
    val isEventReservationActive: Boolean?,
    private var rectangularBounds: RectangularBounds? = null
) : BaseGoogleMapObject(), Serializable {
    override val objectId: String
        get() = id

    override val objectLatitude: Double
        get() = latitude

    override val objectLongitude: Double
        get() = longitude

    override val objectTitle: String
        get() = name

    // Computed from the centre and radius on first use, then cached.
    fun getBounds(): RectangularBounds? {
        // The check and the assignment are not synchronized, so concurrent first calls can each
        // run the calculation. A null result is computed again on the next call.
        if (rectangularBounds == null) {
            rectangularBounds = GoogleMapHelper.calculateBounds(LatLng(latitude, longitude), radius)
        }
        return rectangularBounds
    }

    companion object {
        val diffUtilCallback: DiffUtil.ItemCallback<ParkFacility> = object : DiffUtil.ItemCallback<ParkFacility>() {
            override fun areContentsTheSame(oldItem: ParkFacility, newItem: ParkFacility): Boolean {
                // Data-class equality also covers rectangularBounds, so a copy whose bounds are
                // cached can differ from one whose bounds are not.
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: ParkFacility, newItem: ParkFacility): Boolean {
                // A facility whose other fields change still counts as the same entry.
                // areContentsTheSame then decides whether the item is rebound.
                return oldItem.id == newItem.id
            }
        }
    }
}
