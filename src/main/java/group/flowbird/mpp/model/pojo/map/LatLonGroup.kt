/*
 * A map marker point that is both a LatLon and a BaseGoogleMapObject, feeding its own fields into
 * the marker's id, position and title. It is Serializable, and every constructor field except cls
 * has a default value.
 */
package group.flowbird.mpp.model.pojo.map

import com.google.gson.annotations.SerializedName

import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.model.pojo.map.pos.PosClassType

import java.io.Serializable

/**
 * Gson reads and writes cls under the name class; it has no default, so callers must always pass
 * it.
 */
data class LatLonGroup(
        val color: String = "",
        override val latitude: Double = 0.0,
        override val longitude: Double = 0.0,
        val number: Int = 0,
        val distance: Double = 0.0,
        val imperialUnits: Boolean? = false,
        val posType: String? = null,
        @SerializedName("class")
        val cls: PosClassType?
) : BaseGoogleMapObject(), LatLon, Serializable {


        override val objectId: String
            get() = "$latitude$longitude$distance"

        override val objectLatitude: Double
            get() = latitude

        override val objectLongitude: Double
            get() = longitude

        /**
         * The title is the number as text, e.g. 7 becomes "7".
         */
        override val objectTitle: String
            get() = number.toString()

}
