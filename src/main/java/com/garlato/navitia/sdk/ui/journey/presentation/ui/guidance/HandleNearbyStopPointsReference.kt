/*
 * Function object that passes each list of nearby stop points to the fragment's
 * renderNearbyStopPoints, so the fragment fits a list-taking callback.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance

import com.garlato.navitia.sdk.ui.journey.presentation.model.NearbyStopPointModel

private class HandleNearbyStopPointsReference(private val receiver: GuidanceFragment) :
    (List<NearbyStopPointModel>) -> Unit {

    override fun invoke(p1: List<NearbyStopPointModel>) {
        receiver.renderNearbyStopPoints(p1)
    }
}
