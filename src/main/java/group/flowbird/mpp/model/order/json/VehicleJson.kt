/*
 * Describes a vehicle by its plate plus optional country, label, region plate, category and card
 * details, read from JSON by Gson and made parcelable for passing between components.
 */
package group.flowbird.mpp.model.order.json

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class VehicleJson(
    @SerializedName("plate")
    val plate: String,
    @SerializedName("country")
    val country: String? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("region-plate")
    val regionPlate: String? = null,
    @SerializedName("category")
    val category: String? = null,
    @SerializedName("cardIdentifier")
    val cardIdentifier: String? = null,
    @SerializedName("cardExpiryDate")
    val cardExpiryDate: String? = null
) : Parcelable {

    /**
     * Shows the plate alone when label is null, empty or whitespace; for example, label Car and
     * plate AB123 give Car - AB123.
     */
    val displayLabel: String
        get() = if (label.isNullOrBlank()) plate else "$label - $plate"
}
