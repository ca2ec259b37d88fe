/*
 * Failure for nearby stop point fetches, storing the nullable NavitiaError passed in as reason.
 */
package com.garlato.navitia.sdk.ui.journey.core.util

import com.garlato.navitia.sdk.engine.toolbox.io.Failure
import com.garlato.navitia.sdk.engine.toolbox.io.NavitiaError

class FetchNearbyStopPointsFailure(navitiaError: NavitiaError?) : Failure() {

    init {
        reason = navitiaError
    }
}
