/*
 * Failure whose reason is a fixed plain-text message, not a NavitiaError.
 */
package com.garlato.navitia.sdk.ui.journey.core.util

import com.garlato.navitia.sdk.engine.toolbox.io.Failure

class FetchDeparturesFailure : Failure() {

    init {
        reason = "unable to fetch departures"
    }
}
