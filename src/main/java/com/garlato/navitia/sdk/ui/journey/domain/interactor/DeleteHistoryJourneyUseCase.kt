/*
 * Deletes one journey from the history repository, not the bookmark one, by its history id, and
 * reports a value-less success when the call returns.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.engine.toolbox.base.BaseAsyncUseCase
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.journey.domain.repository.HistoryRepository
import javax.inject.Inject

class DeleteHistoryJourneyUseCase @Inject constructor(
    private val historyRepository: HistoryRepository
) : BaseAsyncUseCase<Unit, DeleteHistoryJourneyUseCase.Params>() {

    /**
     * The history id is forwarded as given, and an exception from deleteJourney is not caught, so
     * it skips the success result.
     */
    override suspend fun execute(params: Params): Result<Unit> {
        historyRepository.deleteJourney(params.historyId)
        return Result.success()
    }

    data class Params(val historyId: String)
}
