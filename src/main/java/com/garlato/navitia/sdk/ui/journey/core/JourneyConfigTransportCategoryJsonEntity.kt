/*
 * Decoded from configuration JSON, where missing keys take these defaults: selected is true and
 * the nullable lists stay null, so an absent key is told apart from an empty list.
 */
package com.garlato.navitia.sdk.ui.journey.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A transport category of the configuration file; only categories whose modules contain "journey"
 * are used by the journey screens.
 */
@Serializable
internal data class JourneyConfigTransportCategoryJsonEntity(
    val modules: List<String> = emptyList(),
    @SerialName("icon_res")
    val iconRes: String = "",
    @SerialName("name_res")
    val nameRes: String = "",
    val selected: Boolean = true,
    val modes: List<JourneyConfigModeJsonEntity>? = null,
    @SerialName("first_section_mode")
    val firstSectionModes: List<String>? = null,
    @SerialName("last_section_mode")
    val lastSectionModes: List<String>? = null,
    @SerialName("direct_path_mode")
    val directPathModes: List<String>? = null,
    @SerialName("add_poi_infos")
    val addPoiInfos: List<String>? = null
) {
    /**
     * Mirrors selected, which is true when the key is absent.
     */
    val isSelected: Boolean get() = selected
}
