/*
 * Holds a delivery address as seven nullable strings that Gson maps to JSON keys and Parcelize
 * makes parcelable; it can copy itself into an AddressModel and read or set the region as a States
 * value.
 */
package group.flowbird.mpp.model.customer

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.enumeration.States
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeliveryAddressModel(
        @SerializedName("addressCountry")
        var addressCountry: String? = null,
        @SerializedName("addressLocality")
        var addressLocality: String? = null,
        @SerializedName("addressRegion")
        var addressRegion: String? = null,
        @SerializedName("postalCode")
        var postalCode: String? = null,
        @SerializedName("streetName")
        var streetName: String? = null,
        @SerializedName("streetNumber")
        var streetNumber: String? = null,
        @SerializedName("streetAddress")
        var streetAddress: String? = null
) : Parcelable {
    /**
     * Passes all seven fields positionally, in declaration order.
     */
    fun convertToAddressModel() = AddressModel(addressCountry, addressLocality, addressRegion, postalCode, streetName, streetNumber, streetAddress)

    /**
     * Has no backing field, so it is never parcelled; it reads and writes addressRegion, and a
     * null region is looked up as an empty string.
     */
    var addressRegionState: States?
        get() = States.valueOfAbbreviation(addressRegion ?: "")
        set(value) {
            addressRegion = value?.abbreviation
        }
}
