package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Object containing geography informations.
 */
@Serializable
data class GeoStatus(
    @SerialName("poi_sources") val poiSources: List<String> = emptyList(),
    @SerialName("street_network_sources") val streetNetworkSources: List<String> = emptyList(),
    @SerialName("nb_addresses") val nbAddresses: Int = -1,
    @SerialName("nb_admins") val nbAdmins: Int = -1,
    @SerialName("nb_admins_from_cities") val nbAdminsFromCities: Int = -1,
    @SerialName("nb_pois") val nbPois: Int = -1,
    @SerialName("nb_ways") val nbWays: Int = -1
)
