package group.flowbird.mpp.model.history.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A zone the user must be in for the pedestrian navigation of a session: a centre and a radius in
 * metres.
 */
@Parcelize
data class PedestrianNavigationGpsConstraints(
    @SerializedName("latitude") val latitude: Double?,
    @SerializedName("longitude") val longitude: Double?,
    @SerializedName("radius") val radius: Double?
) : Parcelable
