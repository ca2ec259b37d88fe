/*
 * Accepts a transport category whose direct-path, first-section or last-section modes include the
 * car mode or "car_no_park".
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.ui.journey.core.JourneyTransportCategory

object CarTransportFilter : (JourneyTransportCategory) -> Boolean {
    override fun invoke(transportCategory: JourneyTransportCategory): Boolean {
        val modes = transportCategory.directPathModes + transportCategory.firstSectionModes + transportCategory.lastSectionModes
        // The second name is matched as a raw string rather than through SectionMode.
        return modes.contains(SectionMode.CAR.modeName) || modes.contains("car_no_park")
    }
}
