/*
 * No-argument callback that calls the fragment's startLocationUpdates each time it is invoked.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance

private class FragmentActionLambda(private val fragment: GuidanceFragment) : () -> Unit {

    override fun invoke() {
        fragment.startLocationUpdates()
    }
}
