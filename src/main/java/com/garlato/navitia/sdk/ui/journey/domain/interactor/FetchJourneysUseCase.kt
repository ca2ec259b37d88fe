/*
 * Fetches journeys for a search and sets two flags on the result before returning it. After a
 * successful repository call, it records whether real-time POI data applies and whether a direct
 * bike-only route came back. A failure is returned as is, and no flags are set.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.engine.toolbox.base.BaseAsyncUseCase
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.ui.journey.core.AddPoiInfos
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.util.JourneysRequestParams
import com.garlato.navitia.sdk.ui.journey.core.util.extension.timezoned
import com.garlato.navitia.sdk.ui.journey.domain.JourneysResultDomain
import com.garlato.navitia.sdk.ui.journey.domain.repository.JourneyRepository

import javax.inject.Inject

import kotlin.math.abs

import org.joda.time.DateTime
import org.joda.time.Duration

class FetchJourneysUseCase @Inject constructor(private val journeyRepository: JourneyRepository) :
    BaseAsyncUseCase<JourneysResultDomain, FetchJourneysUseCase.Params>() {

    override suspend fun execute(params: Params): Result<JourneysResultDomain> {
        val result = journeyRepository.fetchJourneys(
            journeysRequest = params.journeysRequest,
            journeysRequestParams = params.journeysRequestParams,
            screen = params.screen
        )

        if (result.hasFailed()) {
            return Result.fail(result.failure())
        }

        val journeysResult = result.get()
        val travelDuration = params.journeysRequest.dateTime
        val dateNow = DateTime.now().timezoned()
        // This is true when the requested date-time lies within two hours (7200 seconds) of now,
        // before or after, because abs drops the sign. For example, a trip 90 minutes ahead or 30
        // minutes ago gives true, while one 3 hours ahead gives false.
        val isBeforeTwoHours =
            abs(Duration(travelDuration, dateNow).standardSeconds) <= 2 * 60 * 60

        // Real time is flagged only when bike-share stands or car parks were requested and the
        // trip falls inside that two-hour window.
        journeysResult.hasRealTimeRequested = (params.journeysRequestParams.addPoiInfos.contains(
            AddPoiInfos.BSS_STANDS
        ) || params.journeysRequestParams.addPoiInfos.contains(
            AddPoiInfos.CAR_PARK
        )) && isBeforeTwoHours

        // A journey with exactly one section, in bike mode, counts as a direct bike path.
        journeysResult.hasDirectPathBikeResult = result.get().journeys.any {
            (it.sections.size == 1 && it.sections.first().mode == SectionMode.BIKE.modeName)
        }

        return Result.success(journeysResult)
    }


    data class Params(
        val journeysRequest: JourneysRequest,
        val journeysRequestParams: JourneysRequestParams,
        val screen: JourneyScreen
    )

}
