/*
 * Async use case that loads a roadmap by one of two repository lookups: by journey id, with
 * journey type and ridesharing offer index, or by travel id. Params decides which lookup runs. The
 * repository's Result is then unpacked and rebuilt as a new success or failure.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.engine.toolbox.base.BaseAsyncUseCase
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import com.garlato.navitia.sdk.ui.journey.domain.RoadmapDomain
import com.garlato.navitia.sdk.ui.journey.domain.repository.JourneyRepository
import javax.inject.Inject

class FetchRoadmapUseCase @Inject constructor(
    private val journeyRepository: JourneyRepository
) : BaseAsyncUseCase<RoadmapDomain, FetchRoadmapUseCase.Params>() {

    override suspend fun execute(params: Params): Result<RoadmapDomain> {
        val result: Result<RoadmapDomain> =
            if (params.journeyId.isNotBlank()) {
                journeyRepository.fetchRoadmap(
                    params.journeyId,
                    params.journeyType,
                    params.ridesharingOfferIndex
                )
            } else {
                journeyRepository.fetchRoadmapByTravelId(params.travelId)
            }
        // The failure or value from the repository is passed on unchanged inside a newly built
        // Result.
        return if (result.hasFailed()) {
            Result.fail(result.failure())
        } else {
            Result.success(result.get())
        }
    }

    /**
     * The defaults let callers fill in only the fields of the lookup they want. When not given,
     * the journey-id lookup receives TRANSPORTS and an offer index of -1.
     */
    data class Params(
        val journeyId: String = "",
        val journeyType: JourneyType = JourneyType.TRANSPORTS,
        val ridesharingOfferIndex: Int = -1,
        val travelId: String = ""
    )
}
