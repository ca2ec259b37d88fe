/*
 * Wraps one nullable path string that Gson reads from the JSON key "path".
 */
package group.flowbird.mpp.model.pojo.arrive

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Icon(
    @SerializedName("path") val path: String?
) : Parcelable
