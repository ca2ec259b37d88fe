/*
 * Async use case that fetches real-time vehicle positions for one line from the real-time
 * repository, passing along the screen making the request. The repository's Result is unpacked and
 * returned as a new success or failure with the same content.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.engine.toolbox.base.BaseAsyncUseCase
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen
import com.garlato.navitia.sdk.ui.journey.domain.VehiclePositionDomain
import com.garlato.navitia.sdk.ui.journey.domain.repository.RealTimeRepository
import javax.inject.Inject

class FetchVehiclePositionsUseCase @Inject constructor(
    private val realTimeRepository: RealTimeRepository
) : BaseAsyncUseCase<List<VehiclePositionDomain>, FetchVehiclePositionsUseCase.Params>() {

    override suspend fun execute(params: Params): Result<List<VehiclePositionDomain>> {
        // The screen is only forwarded to the repository; this class does not read it itself.
        val result = realTimeRepository.fetchVehiclePositions(params.lineId, params.screen)

        return if (result.hasFailed()) {
            Result.fail(result.failure())
        } else {
            Result.success(result.get())
        }
    }

    /**
     * Neither field has a default, so callers must supply both the line id and the screen.
     */
    data class Params(val lineId: String, val screen: JourneyScreen)
}
