/*
 * Function object that passes each Int and DeparturesModel pair unchanged to the fragment's
 * renderNextDepartures, so the fragment fits a pair-taking callback.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance

import com.garlato.navitia.sdk.ui.journey.presentation.model.DeparturesModel

private class HandleNextDeparturesReference(private val receiver: GuidanceFragment) :
    (Pair<Int, DeparturesModel>) -> Unit {

    override fun invoke(p1: Pair<Int, DeparturesModel>) {
        receiver.renderNextDepartures(p1)
    }
}
