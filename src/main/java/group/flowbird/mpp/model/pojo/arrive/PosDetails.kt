/*
 * Carries a point of sale's service options, opening hours, description, validation and images
 * parsed from JSON by Gson, and is parcelable for passing between Android components.
 */
package group.flowbird.mpp.model.pojo.arrive

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.model.pojo.map.pos.Images
import group.flowbird.mpp.model.pojo.map.pos.ServiceOptions
import java.util.ArrayList
import kotlinx.parcelize.Parcelize

/**
 * Parcelize also writes the nested objects, so ServiceOptions, Images and Validation must
 * themselves be parcelable.
 */
@Parcelize
data class PosDetails (
    @SerializedName("serviceOptions")
    val serviceOptions : ArrayList<ServiceOptions>,

    @SerializedName("hours")
    val hours : String?,

    @SerializedName("description")
    val description : String?,

    @SerializedName("validation")
    val validation : Validation,

    @SerializedName("images")
    val images : ArrayList<Images>?,
) : Parcelable
