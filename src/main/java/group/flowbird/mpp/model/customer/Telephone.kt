/*
 * Parcelable phone entry whose JSON "class" key maps to cls, since class is a reserved word.
 */
package group.flowbird.mpp.model.customer

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Telephone(
        @SerializedName("value")
        var value: String?,
        @SerializedName("class")
        var cls: String?

) : Parcelable
