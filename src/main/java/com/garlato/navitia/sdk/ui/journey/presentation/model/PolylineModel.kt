/*
 * Holds what is needed to draw one section's line: its points, colors, width, section mode,
 * section type and section index.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import androidx.annotation.ColorInt
import androidx.ui.unit.Dp

import com.google.android.gms.maps.model.LatLng
import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.engine.toolbox.model.SectionType

/**
 * Both colors default to -1, which as an ARGB color int is opaque white. width, mode, type and
 * sectionIndex have no defaults, so a caller that skips the defaulted fields must pass them by
 * name.
 */
data class PolylineModel(val coords: List<LatLng>, val enrichedCoords: List<LatLng> = emptyList(),
                         @ColorInt val circleColor: Int = -1, @ColorInt val color: Int = -1,
                         val width: Dp, val mode: SectionMode, val type: SectionType, val sectionIndex: Int)
