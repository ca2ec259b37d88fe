package group.flowbird.mpp.model.order

import com.google.gson.annotations.SerializedName

/**
 * Wraps a note serialized under the "note" key.
 */
data class Note(
    @SerializedName("note")
    val note: String?
)
