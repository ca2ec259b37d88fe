/*
 * Function object that passes each Int and AvailabilityModel pair unchanged to the fragment's
 * renderPrmAvailability, kept apart from the plain availability handler.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance

import com.garlato.navitia.sdk.ui.journey.presentation.model.AvailabilityModel

private class HandleRealTimePRMAvailabilityReference(private val receiver: GuidanceFragment) :
    (Pair<Int, AvailabilityModel>) -> Unit {

    override fun invoke(p1: Pair<Int, AvailabilityModel>) {
        receiver.renderPrmAvailability(p1)
    }
}
