package com.garlato.navitia.sdk.engine.router.module

import com.google.android.gms.maps.model.LatLng
import com.garlato.navitia.sdk.engine.router.core.SharedData

/**
 * Implemented by the host app so that modules can ask the host to open screens and to handle data
 * events.
 */
object AppRouter {

    /**
     * Every method has an empty default except openExternalNavigation, which every implementer
     * must provide.
     */
    interface UI {

        /**
         * Will be called to open the account screen through the host.
         */
        fun openAccountViaHost() {}

        /**
         * Will be called to open the favorites through the host.
         * @param tabPosition the tab to preselect
         */
        fun openFavoritesViaHost(tabPosition: Int) {}

        /**
         * Will be called to open the journeys list through the host.
         * @param origin the origin
         * @param destination the destination
         */
        fun openJourneysViaHost(origin: SharedData.JourneyPoint?, destination: SharedData.JourneyPoint?) {}

        /**
         * Will be called to open the traffic screen through the host.
         */
        fun openTrafficViaHost() {}

        /**
         * Will be called to open the roadmap screen through the host.
         * @param travelId The journey id
         */
        fun openRoadmapViaHost(travelId: String) {}

        /**
         * Will be called when ask for an external navigation
         * @param fromCoords origin coordinates
         * @param fromLabel origin label
         * @param toCoords destination coordinates
         * @param toLabel destination label
         * @param mode navigation mode
         */
        fun openExternalNavigation(
            fromCoords: LatLng,
            fromLabel: String,
            toCoords: LatLng,
            toLabel: String,
            mode: ExternalNavigationMode
        )

        /**
         * Travel mode passed to openExternalNavigation; it has only bike, car and walking values.
         */
        enum class ExternalNavigationMode { BIKE, CAR, WALKING }
    }

    /**
     * All methods have empty defaults, so an implementer overrides only the events it handles.
     */
    interface Data {

        fun onUpdateFavoriteStations() {}

        fun onBuyJourney() {}

        fun onBookFreeFloating(id: String) {}

        fun onBookPoi(id: String) {}
    }
}
