/*
 * Failure whose reason message includes the travel id that had no favorite journey.
 */
package com.garlato.navitia.sdk.ui.journey.core.util

import com.garlato.navitia.sdk.engine.toolbox.io.Failure

class NoFavoriteJourneyFoundFailure(travelId: String) : Failure() {

    init {
        reason = "favorite journey for travel id: $travelId not found"
    }
}
