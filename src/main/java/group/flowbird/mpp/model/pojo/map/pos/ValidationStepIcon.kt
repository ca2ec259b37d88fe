/*
 * Wraps one icon path from JSON so a ValidationStep can carry it through a Parcel.
 */
package group.flowbird.mpp.model.pojo.map.pos

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ValidationStepIcon(
    @SerializedName("path")
    val path: String
) : Parcelable
