package com.garlato.navitia.sdk.ui.journey.core

/**
 * Both methods have empty default bodies, so an implementation overrides only the callbacks it
 * needs. onBack receives the events that return to the external screen, such as
 * JOURNEYS_BACK_TO_EXTERNAL and ROADMAP_BACK_TO_EXTERNAL. onNavigate receives every other
 * transition between screens.
 */
interface JourneyNavigationListener {

    /**
     * Liste les évènements de navigation.
     */
    enum class Event {
        /** Vers [com.garlato.navitia.sdk.ui.journey.journeys.JourneysScreen]. */
        EXTERNAL_TO_JOURNEYS,
        /** Vers [com.garlato.navitia.sdk.ui.journey.roadmaps.RoadmapScreen]. */
        EXTERNAL_TO_ROADMAP,
        /** Vers [com.garlato.navitia.sdk.ui.journey.roadmaps.RoadmapScreen] depuis [com.garlato.navitia.sdk.ui.journey.guidances.GuidanceScreen]. */
        GUIDANCE_BACK_TO_ROADMAP,
        /** Vers l'écran externe depuis [com.garlato.navitia.sdk.ui.journey.journeys.JourneysScreen]. */
        JOURNEYS_BACK_TO_EXTERNAL,
        /** Vers [com.garlato.navitia.sdk.ui.journey.rideshare.RideshareScreen]. */
        JOURNEYS_TO_RIDESHARING,
        /** Vers [com.garlato.navitia.sdk.ui.journey.roadmaps.RoadmapScreen]. */
        JOURNEYS_TO_ROADMAP,
        /** Vers [com.garlato.navitia.sdk.ui.journey.journeys.JourneysScreen] depuis [com.garlato.navitia.sdk.ui.journey.rideshare.RideshareScreen]. */
        RIDESHARING_BACK_TO_JOURNEYS,
        /** Vers [com.garlato.navitia.sdk.ui.journey.roadmaps.RoadmapScreen] depuis [com.garlato.navitia.sdk.ui.journey.rideshare.RideshareScreen]. */
        RIDESHARING_TO_ROADMAP,
        /** Vers [com.garlato.navitia.sdk.ui.journey.guidances.GuidanceScreen]. */
        ROADMAP_TO_GUIDANCE,
        /** Vers l'écran externe depuis [com.garlato.navitia.sdk.ui.journey.roadmaps.RoadmapScreen]. */
        ROADMAP_BACK_TO_EXTERNAL,
        /** Vers [com.garlato.navitia.sdk.ui.journey.journeys.JourneysScreen] depuis [com.garlato.navitia.sdk.ui.journey.roadmaps.RoadmapScreen]. */
        ROADMAP_BACK_TO_JOURNEYS,
        /** Vers [com.garlato.navitia.sdk.ui.journey.rideshare.RideshareScreen] depuis [com.garlato.navitia.sdk.ui.journey.roadmaps.RoadmapScreen]. */
        ROADMAP_BACK_TO_RIDESHARING;
    }

    /**
     * Appelé lors d'un événement de navigation.
     */
    fun onNavigate(event: Event) {}

    /**
     * Appelé lors du back vers l'écran externe.
     *
     * @param event Identifie la navigation à réaliser.
     */
    fun onBack(event: Event) {}
}
