package group.flowbird.mpp.model.pojo.vehicle

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Defines `OrderVehicle` POJO class.
 * @property label Vehicle label, ([String]?).
 * @property plate Vehicle plate, ([String]).
 * @property countryPlate Vehicle country, ([String]?).
 * @property category Vehicle category, ([String]?).
 */
data class OrderVehicle(
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("plate")
    val plate: String,
    @SerializedName("country")
    val countryPlate: String? = "",
    @SerializedName("category")
    val category: String? = null,
    @SerializedName("region-plate")
    val regionPlate: String? = null
) : Serializable
