/*
 * Holds one media item of a customer, mapped by Gson from the class, id and operator keys and
 * passed between components as a Parcelable.
 */
package group.flowbird.mpp.model.customer

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomerMedia(
    @SerializedName("class")
    var mediaClass: String,
    @SerializedName("id")
    var mediaId: String?,
    @SerializedName("operator")
    var operatorId: String?
): Parcelable
