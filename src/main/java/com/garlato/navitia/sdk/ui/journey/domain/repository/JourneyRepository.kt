/*
 * Declares journey-planning data access. Suspending calls request journeys and nearby stop points,
 * each tagged with the calling screen. Plain synchronous calls look up a ridesharing journey or a
 * roadmap by id and take no screen.
 */
package com.garlato.navitia.sdk.ui.journey.domain.repository

import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.JourneysRequestParams
import com.garlato.navitia.sdk.ui.journey.domain.JourneyDomain
import com.garlato.navitia.sdk.ui.journey.domain.JourneysResultDomain
import com.garlato.navitia.sdk.ui.journey.domain.NearbyStopDomain
import com.garlato.navitia.sdk.ui.journey.domain.RoadmapDomain

interface JourneyRepository {

    /**
     * Only the request, its params and the screen must be passed; both flags default to false and
     * travelId to an empty string.
     */
    suspend fun fetchJourneys(
        journeysRequest: JourneysRequest,
        journeysRequestParams: JourneysRequestParams,
        isBikeSpecific: Boolean = false,
        isRidesharing: Boolean = false,
        travelId: String = "",
        screen: JourneyScreen
    ): Result<JourneysResultDomain>

    suspend fun fetchNearbyStopPoints(
        stopAreaId: String,
        screen: JourneyScreen
    ): Result<List<NearbyStopDomain>>

    /**
     * Unlike its neighbours this returns the domain object directly, not a Result, so no failure
     * can be reported through the return value.
     */
    fun fetchRidesharing(journeyId: String): JourneyDomain

    fun fetchRoadmap(
        journeyId: String,
        journeyType: JourneyType,
        ridesharingOfferIndex: Int
    ): Result<RoadmapDomain>

    fun fetchRoadmapByTravelId(travelId: String): Result<RoadmapDomain>
}
