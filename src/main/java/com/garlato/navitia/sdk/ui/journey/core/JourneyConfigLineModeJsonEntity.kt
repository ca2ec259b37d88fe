/*
 * Describes a line mode decoded from JSON by kotlinx.serialization; any key may be absent, since
 * every field defaults to null.
 */
package com.garlato.navitia.sdk.ui.journey.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class JourneyConfigLineModeJsonEntity(
    @SerialName("code")
    val code: String? = null,
    @SerialName("icon_res")
    val iconRes: String? = null,
    @SerialName("commercial")
    val commercial: JourneyConfigCommercialJsonEntity? = null
)
