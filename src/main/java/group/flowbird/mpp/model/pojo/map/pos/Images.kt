/*
 * Holds one image reference that Gson reads from JSON and that Android components can pass around
 * as a Parcelable.
 */
package group.flowbird.mpp.model.pojo.map.pos

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Width and height are nullable Doubles, while url is read from the "URL" key.
 */
@Parcelize
data class Images(
    @SerializedName("URL")
    val url: String,
    @SerializedName("width")
    val width: Double?,
    @SerializedName("height")
    val height: Double?
) : Parcelable
