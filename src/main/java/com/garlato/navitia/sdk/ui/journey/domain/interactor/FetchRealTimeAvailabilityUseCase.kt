/*
 * Fetches live availability for a point of interest at the given coordinates and returns it as a
 * PoiDomain. The requested RealTimeType picks the repository call: both bike-share types go to the
 * bike-share lookup, and both car-park types go to the car-park lookup.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.google.android.gms.maps.model.LatLng
import com.garlato.navitia.sdk.engine.toolbox.base.BaseAsyncUseCase
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen
import com.garlato.navitia.sdk.ui.journey.core.util.RealTimeType
import com.garlato.navitia.sdk.ui.journey.domain.PoiDomain
import com.garlato.navitia.sdk.ui.journey.domain.repository.RealTimeRepository
import javax.inject.Inject

class FetchRealTimeAvailabilityUseCase @Inject constructor(
    private val realTimeRepository: RealTimeRepository
) : BaseAsyncUseCase<PoiDomain, FetchRealTimeAvailabilityUseCase.Params>() {

    override suspend fun execute(params: Params): Result<PoiDomain> {
        // This when is used as an expression, so it must cover every RealTimeType, and a new type
        // needs a branch here.
        val result = when (params.type) {
            RealTimeType.BSS_PUT_BACK, RealTimeType.BSS_RENT -> realTimeRepository.fetchBssAvailabililty(
                params.poiCoords,
                params.screen
            )

            RealTimeType.CAR_PARK_PRM, RealTimeType.CAR_PARK -> realTimeRepository.fetchCarParkAvailabililty(
                params.poiCoords,
                params.screen
            )
        }
        // A failure is forwarded with its original cause, while a success value is cast to
        // PoiDomain, which both repository calls must return.
        return if (result.hasFailed()) Result.fail(result.failure()) else Result.success(result.get() as PoiDomain)
    }

    data class Params(val type: RealTimeType, val poiCoords: LatLng, val screen: JourneyScreen)
}
