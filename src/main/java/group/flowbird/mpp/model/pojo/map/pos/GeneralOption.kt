package group.flowbird.mpp.model.pojo.map.pos

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One choice of an add-on (vehicle size, optional service) with its price in hundredths.
 */
@Parcelize
data class GeneralOption(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("amount") val amount: String,
    @SerializedName("description") val description: String?,
    @SerializedName("default") val isDefault: Boolean = false
) : Parcelable
