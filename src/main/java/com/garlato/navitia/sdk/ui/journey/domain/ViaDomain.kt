/*
 * Holds a via's access point code, name, id and nullable coordinates, plus separate entrance and
 * exit flags.
 */
package com.garlato.navitia.sdk.ui.journey.domain

import com.google.android.gms.maps.model.LatLng

data class ViaDomain(
        val accessPointCode: String,
        val coords: LatLng?,
        val name: String,
        val id: String,
        val isEntrance: Boolean,
        val isExit: Boolean
)
