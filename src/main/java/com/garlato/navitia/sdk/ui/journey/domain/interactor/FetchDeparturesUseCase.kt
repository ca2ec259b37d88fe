/*
 * Fetches real-time departures for one line, stop area and route through the real-time repository.
 * Its failure or value is wrapped in a new Result.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.engine.toolbox.base.BaseAsyncUseCase
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen
import com.garlato.navitia.sdk.ui.journey.domain.DeparturesDomain
import com.garlato.navitia.sdk.ui.journey.domain.repository.RealTimeRepository
import javax.inject.Inject

class FetchDeparturesUseCase @Inject constructor(private val realTimeRepository: RealTimeRepository)
    : BaseAsyncUseCase<DeparturesDomain, FetchDeparturesUseCase.Params>() {

    override suspend fun execute(params: Params): Result<DeparturesDomain> {
        val result = realTimeRepository.fetchDepartures(params.lineId, params.stopAreaId, params.routeId, params.screen)
        return if (result.hasFailed()) Result.fail(result.failure()) else Result.success(result.get())
    }

    /**
     * All three ids are Strings, so passing them in the wrong order still compiles. The repository
     * receives them as line, stop area, then route.
     */
    data class Params(val lineId: String, val stopAreaId: String, val routeId: String, val screen: JourneyScreen)
}
