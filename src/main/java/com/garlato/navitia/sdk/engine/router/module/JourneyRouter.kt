package com.garlato.navitia.sdk.engine.router.module

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.garlato.navitia.sdk.engine.router.core.SharedData

/**
 * Contracts for opening the journeys and roadmap screens and for starting a journey search.
 */
object JourneyRouter {

    /**
     * Origin and destination in openJourneys are nullable, so the screen may open with either
     * endpoint unset.
     */
    interface UI {

        /**
         * Will be called when opening the journeys module.
         * @param manager The displaying fragment manager
         * @param containerId The displaying fragment container ID
         * @param callback Will be called after opening
         */
        fun openJourneys(manager: FragmentManager,
                         containerId: Int,
                         origin: SharedData.JourneyPoint?,
                         destination: SharedData.JourneyPoint?,
                         callback: () -> Unit = {})

        /**
         * Will be called when opening the roadmap of the selected journey.
         * @param manager The displaying fragment manager
         * @param containerId The displaying fragment container ID
         * @param travelId The journey id
         * @param callback Will be called after opening
         */
        fun openRoadmap(manager: FragmentManager,
                        containerId: Int,
                        travelId: String,
                        callback: () -> Unit = {})

        /**
         * Will be called when a back press is captured in the Fragment.
         * @param fragment The initialized fragment
         */
        fun onBackPressed(fragment: Fragment)
    }

    /**
     * Unlike openJourneys, searchJourneys requires both endpoints to be non-null.
     */
    interface Data {

        /**
         * Will be called to launch the SDK's journey computation.
         * @param apiKey The current region API key
         * @param origin The origin coordinate
         * @param destination The destination coordinate
         * @param callback Will be called once the search is done
         * @param excludedModes The transport modes to exclude
         * @param modes The transport modes
         */
        fun searchJourneys(
            apiKey: String,
            origin: SharedData.JourneyPoint,
            destination: SharedData.JourneyPoint,
            modes: List<String>,
            excludedModes: Set<String>,
            useAllTransport: Boolean,
            callback: (Boolean) -> Unit
        )
    }
}
