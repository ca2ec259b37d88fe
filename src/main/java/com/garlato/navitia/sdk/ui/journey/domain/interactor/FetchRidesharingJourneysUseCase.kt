/*
 * Fetches ridesharing journeys by calling the general journey search with the ridesharing flag
 * forced on, then reduces the repository result to its journey list. The request, its parameters
 * and the screen pass through from Params unchanged.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.engine.toolbox.base.BaseAsyncUseCase
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.util.JourneysRequestParams
import com.garlato.navitia.sdk.ui.journey.domain.JourneyDomain
import com.garlato.navitia.sdk.ui.journey.domain.JourneysResultDomain
import com.garlato.navitia.sdk.ui.journey.domain.repository.JourneyRepository
import javax.inject.Inject

class FetchRidesharingJourneysUseCase @Inject constructor(private val journeyRepository: JourneyRepository) :
    BaseAsyncUseCase<List<JourneyDomain>, FetchRidesharingJourneysUseCase.Params>() {

    override suspend fun execute(params: Params): Result<List<JourneyDomain>> {

        // isRidesharing is fixed to true for every call, whatever journeysRequestParams holds,
        // which is the only thing separating this from a plain journey fetch.
        val result =
            journeyRepository.fetchJourneys(
                params.journeysRequest,
                params.journeysRequestParams,
                isRidesharing = true,
                screen = params.screen
            )
        // A failure is forwarded with its cause, while a success is cast to JourneysResultDomain
        // and only its journeys are kept, dropping every other field of the result.
        return if (result.hasFailed()) Result.fail(result.failure()) else Result.success(
            (result.get() as JourneysResultDomain).journeys
        )
    }

    data class Params(
        val journeysRequest: JourneysRequest,
        val journeysRequestParams: JourneysRequestParams,
        val screen: JourneyScreen
    )
}
