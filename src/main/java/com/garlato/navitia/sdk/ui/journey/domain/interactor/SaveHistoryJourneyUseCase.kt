/*
 * Stores a searched journey in history by forwarding its origin and destination labels and ids to
 * the history repository, then returning a value-less success.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.ui.journey.domain.interactor.SaveHistoryJourneyUseCase.Params
import com.garlato.navitia.sdk.engine.toolbox.base.BaseAsyncUseCase
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.journey.domain.repository.HistoryRepository

import javax.inject.Inject

class SaveHistoryJourneyUseCase @Inject constructor(private val historyRepository: HistoryRepository) : BaseAsyncUseCase<Unit, Params>() {

    override suspend fun execute(params: Params): Result<Unit> {
        // These arguments are positional and all four are String, so a reordering would swap
        // values without a compile error.
        historyRepository.saveJourney(params.from, params.fromId, params.to, params.toId)
        return Result.success()
    }

    data class Params(
        val from: String,
        val fromId: String,
        val to: String,
        val toId: String
    )

}
