/*
 * Synchronous use case that asks the journey repository for the ridesharing data of one journey,
 * identified only by its id.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.engine.toolbox.base.BaseSyncUseCase
import com.garlato.navitia.sdk.ui.journey.domain.JourneyDomain
import com.garlato.navitia.sdk.ui.journey.domain.repository.JourneyRepository
import javax.inject.Inject

class FetchRidesharingUseCase @Inject constructor(
    private val journeyRepository: JourneyRepository
) : BaseSyncUseCase<JourneyDomain, FetchRidesharingUseCase.Params>() {

    /**
     * The repository's JourneyDomain is returned directly, not wrapped in a Result as the async
     * use cases here do.
     */
    override fun execute(params: Params): JourneyDomain {
        return journeyRepository.fetchRidesharing(
            params.journeyId
        )
    }

    data class Params(val journeyId: String)
}
