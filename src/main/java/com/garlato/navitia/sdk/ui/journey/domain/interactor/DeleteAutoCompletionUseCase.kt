/*
 * Deletes one auto-completion entry from the history repository by its id, and reports success
 * once that call returns.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.engine.toolbox.base.BaseAsyncUseCase
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.journey.domain.repository.HistoryRepository
import javax.inject.Inject

class DeleteAutoCompletionUseCase @Inject constructor(
    private val historyRepository: HistoryRepository
) : BaseAsyncUseCase<Unit, DeleteAutoCompletionUseCase.Params>() {

    /**
     * Nothing is caught here, so an exception from the repository propagates instead of a success
     * result.
     */
    override suspend fun execute(params: Params): Result<Unit> {
        historyRepository.deleteAutoCompletion(params.id)
        return Result.success()
    }

    data class Params(val id: String)
}
