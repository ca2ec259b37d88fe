/*
 * Pairs instruction text with a nested icon; the icon type is also Parcelable, which Parcelize
 * needs to write that field.
 */
package group.flowbird.mpp.model.pojo.map.pos

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ValidationStep(
    @SerializedName("instructions")
    val instructions: String,
    @SerializedName("icon")
    val icon: ValidationStepIcon
) : Parcelable
