package com.garlato.navitia.sdk.ui.journey.core

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.garlato.navitia.sdk.engine.design.navigation.navigateTo
import com.garlato.navitia.sdk.engine.router.core.SharedData
import com.garlato.navitia.sdk.engine.router.module.JourneyRouter
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysFragment
import com.garlato.navitia.sdk.ui.journey.presentation.ui.ridesharing.RidesharingFragment
import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.RoadmapFragment

/**
 * Entry point for host code into the journey screens; it builds the screen fragments and passes
 * back presses to them.
 */
class JourneyUiDelegate: JourneyRouter.UI {
    /**
     * Should be called when back is pressed
     * @param currentFragment is the current fragment that is being displayed
     */
    override fun onBackPressed(currentFragment: Fragment) {
        // Only these three screens handle back; any other fragment is ignored, so the press is
        // dropped silently.
        if (currentFragment is JourneysFragment) {
            currentFragment.onBackPressed()
        } else if (currentFragment is RidesharingFragment) {
            currentFragment.onBackPressed()
        } else if (currentFragment is RoadmapFragment) {
            currentFragment.onBackPressed()
        }
    }

    /**
     * Should be called from the outside to open the journey engine.
     * When the back is pressed onBack will be called.
     * @param fragmentManager
     * @param viewId
     * @param origin
     * @param destination
     * @param onBack is called when the user press back
     */
    override fun openJourneys(fragmentManager: FragmentManager, viewId: Int, origin: SharedData.JourneyPoint?, destination: SharedData.JourneyPoint?, onBack: () -> Unit) {
        // A missing origin or destination becomes an empty id and name, so the screen opens with
        // that field unfilled.
        val journeysFragment = JourneysFragment.newInstance(
            JourneysRequest(
                originId = origin?.id ?: "",
                originLabel = origin?.name ?: "",
                destinationId = destination?.id ?: "",
                destinationLabel = destination?.name ?: ""
            ),
            fromIsUserLocation = origin?.isUserLocation ?: false,
            toIsUserLocation = destination?.isUserLocation ?: false,

            // From external, we can always go to the journey engine.
            true
        )
        // Set before navigating so the fragment can hand back control to the host when the user
        // leaves the engine.
        journeysFragment.onBackExternal = onBack

        // replace = true asks navigateTo to replace what the container already holds, so this screen
        // is the root of the flow.
        fragmentManager.navigateTo(viewId, journeysFragment, replace = true)
        val ui = JourneyUI.instance
        // The listener is optional; when none is registered the navigation happens without notice.
        ui.navigationListener?.onNavigate(JourneyNavigationListener.Event.EXTERNAL_TO_JOURNEYS)
    }

    /**
     * Should be called from the outside to open the journey roadmap.
     * When the back is pressed onBack will be called.
     * @param fragmentManager
     * @param viewId
     * @param travelId
     * @param onBack is called when the user press back
     */
    override fun openRoadmap(fragmentManager: FragmentManager, viewId: Int, travelId: String, onBack: () -> Unit) {
        // Only the travel id is known here, so the request uses fixed standard traveller and
        // departure-time settings.
        val roadmapFragment = RoadmapFragment.newInstanceFromFavorite(
            travelId = travelId,
            journeysRequest = JourneysRequest(
                travelerType = JourneysRequest.TravelerType.STANDARD,
                dateTimeRepresents = JourneysRequest.DateTimeRepresents.DEPARTURE
            )
        )
        roadmapFragment.onBackExternal = onBack

        fragmentManager.navigateTo(viewId, roadmapFragment, replace = true)
        val ui = JourneyUI.instance
        ui.navigationListener?.onNavigate(JourneyNavigationListener.Event.EXTERNAL_TO_ROADMAP)
    }
}
