/*
 * Function object that passes each list of vehicle positions to the fragment's
 * renderVehiclePositions, so the fragment fits a list-taking callback.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance

import com.garlato.navitia.sdk.ui.journey.presentation.model.VehiclePositionModel

private class HandleVehiclePositionsReference(private val receiver: GuidanceFragment) :
    (List<VehiclePositionModel>) -> Unit {

    override fun invoke(p1: List<VehiclePositionModel>) {
        receiver.renderVehiclePositions(p1)
    }
}
