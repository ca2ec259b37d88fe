/*
 * Function object that passes each Int and AvailabilityModel pair unchanged to the fragment's
 * renderAvailability, so the fragment fits a pair-taking callback.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance

import com.garlato.navitia.sdk.ui.journey.presentation.model.AvailabilityModel

private class HandleRealTimeAvailabilityReference(private val receiver: GuidanceFragment) :
    (Pair<Int, AvailabilityModel>) -> Unit {

    override fun invoke(p1: Pair<Int, AvailabilityModel>) {
        receiver.renderAvailability(p1)
    }
}
