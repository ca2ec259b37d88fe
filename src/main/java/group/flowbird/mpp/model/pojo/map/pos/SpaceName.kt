/*
 * Parcelable holder whose loc field is read from the JSON key "class" and whose value field is
 * read from "value"; both start as empty strings.
 */
package group.flowbird.mpp.model.pojo.map.pos

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SpaceName(@SerializedName("class")
                     var loc:String = "",
                     @SerializedName("value")
                     var value:String = "") :
    Parcelable
