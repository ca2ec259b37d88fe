/*
 * Holds paging counts decoded with kotlinx.serialization, mapping snake_case JSON keys onto
 * camelCase properties.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Any key missing from the decoded JSON leaves its field at -1.
 */
@Serializable
data class Pagination(
    @SerialName("total_result")
    val totalResult: Int = -1,
    @SerialName("start_page")
    val startPage: Int = -1,
    @SerialName("items_per_page")
    val itemsPerPage: Int = -1,
    @SerialName("items_on_page")
    val itemsOnPage: Int = -1
)
