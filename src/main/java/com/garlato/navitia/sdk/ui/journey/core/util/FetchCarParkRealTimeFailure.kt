/*
 * Failure subtype whose reason is set once, when built, to a fixed car-park message.
 */
package com.garlato.navitia.sdk.ui.journey.core.util

import com.garlato.navitia.sdk.engine.toolbox.io.Failure

/**
 * Carries a fixed text reason, like FetchDeparturesFailure.
 */
class FetchCarParkRealTimeFailure : Failure() {

    init {
        reason = "unable to fetch car park availability"
    }
}
