/*
 * Collects the stop points near both ends of every transfer section in a journey, with one
 * repository lookup for each stop area id that is not empty. Results are appended in section
 * order, the from end before the to end, and nothing removes duplicates. So a stop area shared by
 * two transfers contributes its points twice.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.engine.toolbox.base.BaseAsyncUseCase
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.engine.toolbox.model.SectionType
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen
import com.garlato.navitia.sdk.ui.journey.domain.NearbyStopDomain
import com.garlato.navitia.sdk.ui.journey.domain.SectionDomain
import com.garlato.navitia.sdk.ui.journey.domain.repository.JourneyRepository
import javax.inject.Inject

class FetchNearbyStopPointsUseCase @Inject constructor(private val journeyRepository: JourneyRepository) :
    BaseAsyncUseCase<List<NearbyStopDomain>, FetchNearbyStopPointsUseCase.Params>() {

    override suspend fun execute(params: Params): Result<List<NearbyStopDomain>> {
        val stopPoints = mutableListOf<NearbyStopDomain>()

        val sections = params.sections.filter { it.type == SectionType.TRANSFER.typeName }
        for (section in sections) {
            if (section.from.stopArea.id.isNotEmpty()) {
                val result = journeyRepository.fetchNearbyStopPoints(section.from.stopArea.id, params.screen)
                // A failed lookup is skipped rather than aborting the loop, so one bad stop area
                // only loses its own points.
                if (!result.hasFailed()) {
                    stopPoints.addAll(result.get())
                }
            }
            if (section.to.stopArea.id.isNotEmpty()) {
                val result = journeyRepository.fetchNearbyStopPoints(section.to.stopArea.id, params.screen)
                if (!result.hasFailed()) {
                    stopPoints.addAll(result.get())
                }
            }
        }

        // The result is always a success, holding an empty list when there are no transfer
        // sections or every lookup failed.
        return Result.success(stopPoints)
    }

    data class Params(val sections: List<SectionDomain>, val screen: JourneyScreen)
}
