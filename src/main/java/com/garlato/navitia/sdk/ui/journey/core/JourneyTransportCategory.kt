/*
 * Holds one selectable transport category: its icon and name resources, a mutable selection flag,
 * and the physical modes, section modes and POI infos it covers.
 */
package com.garlato.navitia.sdk.ui.journey.core

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * nameRes is -1 unless given; isSelected is a constructor property, so changing it also changes
 * equals and hashCode.
 */
data class JourneyTransportCategory(
    @DrawableRes val iconRes: Int,
    @StringRes val nameRes: Int = -1,
    var isSelected: Boolean,
    val physicalModes: Set<JourneyPhysicalMode>,
    val firstSectionModes: Set<String> = emptySet(),
    val lastSectionModes: Set<String> = emptySet(),
    val directPathModes: Set<String> = emptySet(),
    val addPoiInfos: Set<AddPoiInfos> = emptySet()
)
