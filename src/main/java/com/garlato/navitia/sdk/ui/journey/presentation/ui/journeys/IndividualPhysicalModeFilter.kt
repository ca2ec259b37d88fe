/*
 * Accepts a physical mode only when its id exactly and case-sensitively equals one of four fixed
 * ids: bike, bike sharing service, car or taxi.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import com.garlato.navitia.sdk.ui.journey.core.JourneyPhysicalMode

object IndividualPhysicalModeFilter : (JourneyPhysicalMode) -> Boolean {
    override fun invoke(physicalMode: JourneyPhysicalMode): Boolean =
        physicalMode.id == "physical_mode:Bike"
                || physicalMode.id == "physical_mode:BikeSharingService"
                || physicalMode.id == "physical_mode:Car"
                || physicalMode.id == "physical_mode:Taxi"
}
