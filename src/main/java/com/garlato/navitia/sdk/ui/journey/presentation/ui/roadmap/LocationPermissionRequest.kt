/*
 * Starts a fine location permission request for the roadmap fragment.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap

import android.Manifest

internal class LocationPermissionRequest(
    private val fragment: RoadmapFragment
) : () -> Unit {
    override fun invoke() {
        // The flag is set before launch, so it is already true when any result arrives.
        fragment.locationPermissionRequested = true
        fragment.locationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }
}
