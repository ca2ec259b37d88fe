/*
 * Looks up places matching the search text on the Navitia places endpoint for the configured
 * coverage and maps them to auto-completion items. When stop-point search is enabled, results are
 * limited to four place types; otherwise no type filter is sent. Each request carries the journey
 * module's package id and the calling screen's name. A successful lookup also stores the
 * response's timezone on JourneyUI.instance. TLS errors become NetworkFailure, and every other
 * error or failed response becomes AutoCompletionFailure.
 */
package com.garlato.navitia.sdk.ui.journey.data.repository

import com.garlato.navitia.sdk.engine.toolbox.io.NetworkFailure
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.engine.toolbox.util.NavitiaMobileModule
import com.garlato.navitia.sdk.data.expert.Places
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.core.util.AutoCompletionFailure
import com.garlato.navitia.sdk.ui.journey.core.util.extension.handleNavitiaResponse
import com.garlato.navitia.sdk.ui.journey.data.toAutoCompletionDomains
import com.garlato.navitia.sdk.ui.journey.domain.AutoCompletionItemDomain
import com.garlato.navitia.sdk.ui.journey.domain.repository.AutoCompletionRepository

import javax.inject.Inject
import javax.net.ssl.SSLException

/**
 * Repository to process auto-completion requests using expert network components
 */
internal class ExpertAutoCompletionRepository @Inject constructor() : AutoCompletionRepository {
    /**
     * Sent as the request's count, capping how many places one search returns.
     */
    private val MAX_RESULTS: Int = 20

    override suspend fun autoComplete(
        search: String,
        screen: JourneyScreen
    ): Result<List<AutoCompletionItemDomain>> {
        try {
            val result = (
                JourneyUI.instance.expertSdk.placesApi.getCoverageRegionPlaces(
                    region = JourneyUI.instance.config.coverage,
                    q = search,
                    type = if (JourneyUI.instance.config.features.stopPointSearch) listOf(
                        "address",
                        "administrative_region",
                        "poi",
                        "stop_point"
                    ) else null,
                    count = MAX_RESULTS,
                    depth = 3,
                    appId = NavitiaMobileModule.JOURNEY.packageId(),
                    screenId = screen.name
                )
            ).handleNavitiaResponse()

            // A failed response is turned into a generic AutoCompletionFailure, and its own error
            // details are not passed on.
            return if (result.hasFailed()) Result.fail(AutoCompletionFailure())
            else {
                // Each successful search overwrites the shared timezone, setting it to an empty
                // string when the response has no context or timezone.
                JourneyUI.instance.timezone = (result.get() as Places).context?.timezone ?: ""

                Result.success(
                    (result.get() as Places).places.toAutoCompletionDomains()
                )
            }
        } catch (e: SSLException) {
            // This catch must stay before the general Exception catch, because SSLException is an
            // Exception subclass and would otherwise be reported as AutoCompletionFailure.
            return Result.fail(NetworkFailure())
        } catch (e: Exception) {
            e.printStackTrace()
            return Result.fail(AutoCompletionFailure())
        }
    }
}
