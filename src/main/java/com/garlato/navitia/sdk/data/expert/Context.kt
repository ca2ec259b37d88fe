/*
 * Holds the context block that every response wrapper in this package carries; carDirectPath stays
 * null unless the payload sends car_direct_path.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request context of a response: the server's current date-time and the coverage timezone.
 */
@Serializable
data class Context(
    @SerialName("current_datetime") val currentDatetime: String = "",
    val timezone: String = "",
    @SerialName("car_direct_path") val carDirectPath: CarDirectPath? = null
) {
    /**
     * Only wraps a CO2 emission rate, which is null when absent.
     */
    @Serializable
    data class CarDirectPath(
        @SerialName("co2_emission") val co2Emission: CO2EmissionRate? = null
    )
}
