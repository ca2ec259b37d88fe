/*
 * Decodes an id and name from JSON; omitted fields keep their defaults.
 */
package com.garlato.navitia.sdk.ui.journey.core

import kotlinx.serialization.Serializable

@Serializable
data class JourneyConfigCommercialJsonEntity(
    val id: String = "",
    val name: String = "",
)
