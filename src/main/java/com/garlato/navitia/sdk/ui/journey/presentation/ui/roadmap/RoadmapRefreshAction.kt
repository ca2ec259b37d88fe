/*
 * Callback that delegates a refresh request to the roadmap fragment.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap

internal class RoadmapRefreshAction(
    private val fragment: RoadmapFragment
) : () -> Unit {
    override fun invoke() {
        fragment.refreshRoadmap()
    }
}
