/*
 * Describes a ticket decoded with kotlinx.serialization; cost is required, while every other field
 * falls back to its default when absent.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key source_id maps to sourceId.
 */
@Serializable
data class Ticket(
    val id: String = "",
    val name: String = "",
    val cost: Cost,
    @SerialName("source_id")
    val sourceId: String = "",
    val comment: String = "",
    val found: Boolean = false,
    val links: List<LinkSchema> = emptyList(),
)
