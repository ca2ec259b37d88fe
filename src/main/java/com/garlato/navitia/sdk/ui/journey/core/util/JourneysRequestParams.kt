/*
 * Optional set filters for a journey request; every field defaults to an empty set and is exposed
 * as a read-only Set.
 */
package com.garlato.navitia.sdk.ui.journey.core.util

import com.garlato.navitia.sdk.ui.journey.core.AddPoiInfos

data class JourneysRequestParams(
    val addPoiInfos: Set<AddPoiInfos> = mutableSetOf(),
    val directPathModes: Set<String> = mutableSetOf(),
    val firstSectionModes: Set<String> = mutableSetOf(),
    val forbiddenUris: Set<String> = mutableSetOf(),
    val lastSectionModes: Set<String> = mutableSetOf()
)
