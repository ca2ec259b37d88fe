/*
 * Fetches bike journeys from the journey repository and returns only the list of journeys. Any
 * failure from the repository is passed through unchanged.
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

class FetchBikeJourneysUseCase @Inject constructor(private val journeyRepository: JourneyRepository)
    : BaseAsyncUseCase<List<JourneyDomain>, FetchBikeJourneysUseCase.Params>() {

    override suspend fun execute(params: Params): Result<List<JourneyDomain>> {
        // The third argument is always true here; only the request, its params and the screen
        // change from call to call.
        val result = journeyRepository.fetchJourneys(params.journeysRequest, params.journeysRequestParams,
                true, screen = params.screen)
        // The failure is wrapped in a new Result because the repository's result type is not
        // List<JourneyDomain>. On success, only the journeys field is kept and the rest of the
        // response is dropped.
        return if (result.hasFailed()) {
            Result.fail(result.failure())
        } else {
            Result.success(result.get().journeys)
        }
    }

    data class Params(val journeysRequest: JourneysRequest, val journeysRequestParams: JourneysRequestParams,
                      val screen: JourneyScreen)
}
