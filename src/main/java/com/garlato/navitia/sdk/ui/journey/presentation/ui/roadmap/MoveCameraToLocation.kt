/*
 * Animates the map camera to a given location and ignores null locations.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap

import android.location.Location
import com.google.android.gms.maps.GoogleMap
import com.garlato.navitia.sdk.engine.design.extension.moveTo
import com.garlato.navitia.sdk.engine.toolbox.extension.toLatLng

internal class MoveCameraToLocation(
    private val map: GoogleMap
) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        // A null input does nothing, so callers may pass a possibly missing location without
        // checking it.
        location?.let {
            map.moveTo(location.toLatLng(), animate = true)
        }
    }
}
