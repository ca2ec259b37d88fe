/*
 * Holds one date-time entry decoded with kotlinx.serialization, mapping snake_case JSON keys to
 * camelCase properties.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a JSON object missing any of these keys still decodes, leaving
 * an empty string or empty list in its place.
 */
@Serializable
data class DateTimeType(
    @SerialName("date_time")
    val dateTime: String = "",
    @SerialName("additional_informations")
    val additionalInformations: List<String> = emptyList(),
    @SerialName("links")
    val links: List<LinkSchema> = emptyList(),
    @SerialName("data_freshness")
    val dataFreshness: String = "",
    @SerialName("base_date_time")
    val baseDateTime: String = "",
    @SerialName("occupancy")
    val occupancy: String = ""
)
