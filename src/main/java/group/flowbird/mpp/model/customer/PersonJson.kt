package group.flowbird.mpp.model.customer

import com.google.gson.annotations.SerializedName

/**
 * Représentation JSON d'une personne (client).
 */
data class PersonJson(
    @SerializedName("email") val email: String?,
    @SerializedName("telephone") val telephoneList: List<TelephoneJson> = emptyList(),
    @SerializedName("language") val language: String,
    @SerializedName("favouriteCountry") val favouriteCountry: String,
    @SerializedName("platform") val platform: String,
    @SerializedName("canEditVehicles") val canEditVehicles: Boolean,
    @SerializedName("creationDate") val creationDate: String,
    @SerializedName("brand") val brand: String,
    @SerializedName("passwordStatus") val passwordStatus: String,
    @SerializedName("status") val status: String,
    @SerializedName("hashedId") val hashedId: String,
    @SerializedName("nbBadLoginAttempts") val nbBadLoginAttempts: String,
)
