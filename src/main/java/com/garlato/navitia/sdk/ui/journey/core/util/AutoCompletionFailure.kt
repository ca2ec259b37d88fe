/*
 * Failure subtype whose reason is set once, when built, to a fixed auto-completion message.
 */
package com.garlato.navitia.sdk.ui.journey.core.util

import com.garlato.navitia.sdk.engine.toolbox.io.Failure

/**
 * Carries a fixed text reason, like FetchDeparturesFailure.
 */
class AutoCompletionFailure : Failure() {

    init {
        reason = "unable to fetch auto-completion places"
    }
}
