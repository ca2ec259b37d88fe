/*
 * Accepts a transport category when any of its direct-path, first-section or last-section modes is
 * bike sharing or bike.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.ui.journey.core.JourneyTransportCategory

object BikeTransportFilter : (JourneyTransportCategory) -> Boolean {
    override fun invoke(transportCategory: JourneyTransportCategory): Boolean {
        // Joins the three lists, so a match in any one is enough; all empty gives false.
        val modes = transportCategory.directPathModes + transportCategory.firstSectionModes + transportCategory.lastSectionModes
        return modes.contains(SectionMode.BSS.modeName) || modes.contains(SectionMode.BIKE.modeName)
    }
}
