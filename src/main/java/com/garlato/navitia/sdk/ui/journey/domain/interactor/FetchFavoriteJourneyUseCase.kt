/*
 * Fetches journeys through the repository for one saved trip and keeps only the first journey, or
 * null when the list is empty. Params carries the request, its parameters, the travel id, the bike
 * flag and the screen, and all of them are passed straight to fetchJourneys. A failure from the
 * repository is passed on unchanged.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.engine.toolbox.base.BaseAsyncUseCase
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.util.JourneysRequestParams
import com.garlato.navitia.sdk.ui.journey.domain.JourneyDomain
import com.garlato.navitia.sdk.ui.journey.domain.repository.JourneyRepository

import javax.inject.Inject

class FetchFavoriteJourneyUseCase @Inject constructor(private val journeyRepository: JourneyRepository) :
    BaseAsyncUseCase<JourneyDomain?, FetchFavoriteJourneyUseCase.Params>() {

    override suspend fun execute(params: Params): Result<JourneyDomain?> {
        val result = journeyRepository.fetchJourneys(
            journeysRequest = params.journeysRequest,
            journeysRequestParams = params.journeysRequestParams,
            isBikeSpecific = params.isBikeSpecific,
            travelId = params.travelId,
            screen = params.screen
        )

        return if (result.hasFailed()) {
            Result.fail(result.failure())
        } else {
            // An empty journeys list gives a successful null rather than a failure, so callers
            // must handle a null journey.
            Result.success(result.get().journeys.firstOrNull())
        }
    }

    data class Params(
        val journeysRequest: JourneysRequest,
        val journeysRequestParams: JourneysRequestParams,
        val travelId: String,
        val isBikeSpecific: Boolean,
        val screen: JourneyScreen
    )
}
