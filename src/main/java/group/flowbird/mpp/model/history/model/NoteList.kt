/*
 * Parcelable Gson model carrying one optional purpose string from the JSON key purpose.
 */
package group.flowbird.mpp.model.history.model

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class NoteList(
    @SerializedName("purpose")
    val purpose: String?


): Parcelable
