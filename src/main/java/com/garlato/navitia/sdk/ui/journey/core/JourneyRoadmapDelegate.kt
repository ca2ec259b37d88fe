/*
 * Lets a host supply optional primary and secondary roadmap actions for given shared screen data,
 * and is called back with that same data when either action is triggered.
 */
package com.garlato.navitia.sdk.ui.journey.core

import androidx.annotation.StringRes

interface JourneyRoadmapDelegate {

    fun allowedRoadmapScreenActionsFor(inputData: SharedRoadmapScreenData): AllowedRoadmapScreenActions

    fun onPrimaryButtonActionTriggered(inputData: SharedRoadmapScreenData)

    fun onSecondaryButtonActionTriggered(inputData: SharedRoadmapScreenData)

    /**
     * Either slot may be null, and each action carries only a title resource.
     */
    data class AllowedRoadmapScreenActions constructor(
        val primary: InjectableRoadmapScreenAction?,
        val secondary: InjectableRoadmapScreenAction?
    )

    data class InjectableRoadmapScreenAction constructor(@StringRes val titleRes: Int)
}
