/*
 * Holds one autocompletion result: its address, name, id, type, lines, region id, and optional
 * coordinates and distance.
 */
package com.garlato.navitia.sdk.ui.journey.domain

import com.google.android.gms.maps.model.LatLng
import com.garlato.navitia.sdk.ui.journey.core.util.AutoCompletionType

/**
 * When not supplied, coords is null and distance is -1.
 */
data class AutoCompletionItemDomain(
    val address: String,
    val coords: LatLng? = null,
    val distance: Int = -1,
    val id: String,
    val lines: List<LineDomain>,
    val name: String,
    val osmRegionId: String,
    val type: AutoCompletionType
)
