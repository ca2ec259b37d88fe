/*
 * Accepts a transport category when the ride-sharing mode name appears among its direct-path,
 * first-section or last-section modes.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.ui.journey.core.JourneyTransportCategory

object RideSharingTransportFilter : (JourneyTransportCategory) -> Boolean {
    override fun invoke(transportCategory: JourneyTransportCategory): Boolean {
        // When all three lists are empty, the result is false.
        val modes = transportCategory.directPathModes + transportCategory.firstSectionModes + transportCategory.lastSectionModes
        return modes.contains(SectionMode.RIDESHARING.modeName)
    }
}
