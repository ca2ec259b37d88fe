/*
 * Function object that passes each GuidanceModel it receives to the fragment's renderGuidance, so
 * the fragment fits a (GuidanceModel) -> Unit callback.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance

import com.garlato.navitia.sdk.ui.journey.presentation.model.GuidanceModel

private class HandleGuidanceReference(private val receiver: GuidanceFragment) :
    (GuidanceModel) -> Unit {

    override fun invoke(p1: GuidanceModel) {
        receiver.renderGuidance(p1)
    }
}
