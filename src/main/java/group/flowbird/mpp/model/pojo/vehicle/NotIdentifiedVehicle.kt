package group.flowbird.mpp.model.pojo.vehicle

import com.google.gson.annotations.SerializedName

/**
 * Defines `NotIdentifiedVehicle` POJO class.
 * @property label  Vehicle label, ([String]?).
 * @property plate  Vehicle plate, ([String]).
 * @property countryPlate Vehicle country plate, ([String]).
 * @property regionPlate Vehicle region plate, ([String]?).
 * @property category Vehicle category, ([String]?).
 */
data class NotIdentifiedVehicle(
    @SerializedName("label")
    override var label: String?,

    @SerializedName("plate")
    override var plate: String,

    @SerializedName("country-plate")
    override var countryPlate: String,

    @SerializedName("region-plate")
    override var regionPlate: String?,

    @SerializedName("category")
    override var category: String?,

    @SerializedName("default")
    override var default: Boolean,

    @SerializedName("isExternalTicketNotification")
    override var isExternalTicketNotification: Boolean = false
) : Vehicle() {
    /**
     * A label of "false" is treated as no label; both null and "false" give "", never null.
     */
    @JvmName("nullIfFalseLabelOrEmpty")
    fun getNullIfFalseLabel(): String {
        return label.takeIf { it != "false" } ?: ""
    }

    // A region plate of "false" means no region plate at all.
    fun getNullIfFalseRegionPlate(): String? {
        // The elvis binds to regionPlate, not the if: "false" gives null, null gives "", any other
        // value is returned unchanged.
        return if (regionPlate == "false") null else regionPlate ?: ""
    }
}
