/*
 * Serves journey searches for other modules. It turns two shared points and the mode lists into a
 * request and its parameters, runs FetchJourneysUseCase on a new repository, and reduces the
 * result to a Boolean for the callback.
 */
package com.garlato.navitia.sdk.ui.journey.core

import android.content.Context
import com.garlato.navitia.sdk.engine.router.core.SharedData
import com.garlato.navitia.sdk.engine.router.module.JourneyRouter
import com.garlato.navitia.sdk.ui.journey.core.util.JourneysRequestParams
import com.garlato.navitia.sdk.ui.journey.data.repository.ExpertJourneyRepository
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchJourneysUseCase

/**
 * The journey module's data side for the SDK's other modules (Router.data.journey): searches the
 * journeys between two points with the given modes, excluded modes forbidden unless all transport
 * is used, and reports whether any was found. The journeys found are kept in the journeys cache,
 * as those of the journeys screen are, for a roadmap opened afterwards. The region's token is the
 * one JourneyUI was given.
 */
class JourneyDataDelegate(private val context: Context) : JourneyRouter.Data {

    override fun searchJourneys(
        apiKey: String,
        origin: SharedData.JourneyPoint,
        destination: SharedData.JourneyPoint,
        modes: List<String>,
        excludedModes: Set<String>,
        useAllTransport: Boolean,
        callback: (Boolean) -> Unit
    ) {
        val request = JourneysRequest(
            originId = origin.id, originLabel = origin.name,
            destinationId = destination.id, destinationLabel = destination.name
        )
        // The same mode set constrains both ends, and duplicates collapse, e.g. [walking, bike,
        // walking] gives {walking, bike}.
        val params = JourneysRequestParams(
            firstSectionModes = modes.toSet(),
            lastSectionModes = modes.toSet(),
            forbiddenUris = if (useAllTransport) emptySet() else excludedModes
        )
        // Built on each call outside the dependency graph, so its context is set here by hand.
        val repository = ExpertJourneyRepository().apply { context = this@JourneyDataDelegate.context }
        // The callback gets false on failure and on an empty result, and true only when one
        // journey or more came back.
        FetchJourneysUseCase(repository)(FetchJourneysUseCase.Params(request, params, JourneyScreen.JOURNEYS)) { result ->
            callback(!result.hasFailed() && result.get().journeys.isNotEmpty())
        }
    }
}
