/*
 * Failure for ridesharing journey fetches, with the given nullable NavitiaError stored as reason.
 */
package com.garlato.navitia.sdk.ui.journey.core.util

import com.garlato.navitia.sdk.engine.toolbox.io.Failure
import com.garlato.navitia.sdk.engine.toolbox.io.NavitiaError

class FetchRidesharingJourneysFailure(navitiaError: NavitiaError?) : Failure() {

    init {
        reason = navitiaError
    }
}
