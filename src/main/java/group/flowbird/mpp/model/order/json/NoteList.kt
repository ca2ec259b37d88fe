/*
 * Wraps one optional comment from JSON, which is null when no comment is given.
 */
package group.flowbird.mpp.model.order.json

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class NoteList(
    @SerializedName("comment")
    val comment: String? = null
) : Parcelable
