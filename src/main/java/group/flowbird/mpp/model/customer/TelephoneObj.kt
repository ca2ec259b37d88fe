/*
 * Mutable, parcelable phone number for Gson, where cls holds the JSON key class and @Expose marks
 * both fields.
 */
package group.flowbird.mpp.model.customer

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class TelephoneObj(
    @Expose
    @SerializedName("value")
    var value: String?,
    @Expose
    @SerializedName("class")
    var cls: String?
) : Parcelable
