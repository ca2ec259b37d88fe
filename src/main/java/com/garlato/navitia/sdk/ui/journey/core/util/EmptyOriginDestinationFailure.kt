/*
 * Failure whose reason is always NavitiaError.NO_ORIGIN_NOR_DESTINATION, set in init.
 */
package com.garlato.navitia.sdk.ui.journey.core.util

import com.garlato.navitia.sdk.engine.toolbox.io.Failure
import com.garlato.navitia.sdk.engine.toolbox.io.NavitiaError

class EmptyOriginDestinationFailure : Failure() {

    init {
        reason = NavitiaError.NO_ORIGIN_NOR_DESTINATION
    }
}
