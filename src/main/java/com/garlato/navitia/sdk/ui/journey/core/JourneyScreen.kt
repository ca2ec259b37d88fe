/*
 * Lists the journey UI's five screens as Screen values and nests one ScreenObject enum for each
 * screen, naming the elements that can be reported on it. JourneyTracker.onJourney takes a Screen
 * and an optional ScreenObject, so a screen and an element are reported together.
 */
package com.garlato.navitia.sdk.ui.journey.core

import com.garlato.navitia.sdk.engine.toolbox.io.Screen
import com.garlato.navitia.sdk.engine.toolbox.io.ScreenObject

/**
 * Screens collection
 */
enum class JourneyScreen : Screen {
    AUTO_COMPLETION, GUIDANCE, JOURNEYS, RIDESHARING_OFFERS, ROADMAP;

    /**
     * Nothing in the types ties these values to JOURNEYS, so callers must pair each object enum
     * with its matching screen.
     */
    enum class JourneysObject : ScreenObject {
        BACK, BOOKMARK, DATE_PICKER, DELETE_BOOKMARK, EARLIER, INVERTER, JOURNEY, LATER, LIST, MORE, REFRESH, TRANSPORT_MODE, TRANSPORT_TAB, TRAVELER_TYPE, WALKING_SPEED
    }

    enum class GuidanceObject : ScreenObject {
        CARDS, CLOSE, LOCATION, MAP, MAP_TYPE, ZOOM
    }

    enum class AutoCompletionObject : ScreenObject {
        ARRIVAL, BACK, BOOKMARK, DELETE_BOOKMARK, DELETE_HISTORY, DEPARTURE, HISTORY, LIST, MY_POSITION, RESULT
    }

    enum class RoadmapObject : ScreenObject {
        BACK, BOOKMARK, BOTTOM_SHEET, CENTER, CHART, EXTERNAL_NAVIGATION, DISRUPTION_AVOIDANCE, GO, LOCATION, MAP, RIDESHARING_BOOKING, STATIONS
    }

    enum class RidesharingOffersObject : ScreenObject {
        BACK, LIST, OFFER
    }
}
