/*
 * A Failure whose reason names the given lineId, set once at construction.
 */
package com.garlato.navitia.sdk.ui.journey.core.util

import com.garlato.navitia.sdk.engine.toolbox.io.Failure

class VehiclePositionsFailure(lineId: String) : Failure() {

    init {
        this.reason = "unable to fetch vehicle positions for $lineId"
    }
}
