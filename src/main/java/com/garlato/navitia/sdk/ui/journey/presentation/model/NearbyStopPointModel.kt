/*
 * Holds one stop point's id, map position, both mode ids and its lines.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import com.google.android.gms.maps.model.LatLng

/**
 * Equality and hashing compare all five fields, including the whole lines list.
 */
data class NearbyStopPointModel(val id: String, val coord: LatLng, val physicalModeId: String,
                                val commercialModeId: String, val lines: List<LineModel>)
