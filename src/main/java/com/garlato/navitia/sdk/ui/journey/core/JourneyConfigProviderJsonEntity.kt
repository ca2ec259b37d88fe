package com.garlato.navitia.sdk.ui.journey.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A provider icon of the configuration file: the provider id and a drawable name.
 */
@Serializable
internal data class JourneyConfigProviderJsonEntity(
    @SerialName("provider_id")
    val providerId: String,
    @SerialName("icon_res")
    val iconRes: String = ""
)
