/*
 * Pairs nested coordinate runs with a list of polyline models.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import com.google.android.gms.maps.model.LatLng

/**
 * Each inner list in coords is a separate coordinate run, and nothing here ties its index to a
 * polyline.
 */
data class PathModel(val coords: List<List<LatLng>>, val polylines: List<PolylineModel>)
