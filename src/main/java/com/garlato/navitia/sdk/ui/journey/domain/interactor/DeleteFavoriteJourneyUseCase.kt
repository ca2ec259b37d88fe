/*
 * Removes a bookmarked journey from the bookmark repository by its travel id, then returns a
 * success result that carries no value.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.engine.toolbox.base.BaseAsyncUseCase
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.journey.domain.repository.BookmarkRepository
import javax.inject.Inject

class DeleteFavoriteJourneyUseCase @Inject constructor(
    private val bookmarkRepository: BookmarkRepository
) : BaseAsyncUseCase<Unit, DeleteFavoriteJourneyUseCase.Params>() {

    /**
     * Any exception thrown by deleteJourney propagates out of execute, since this method has no
     * error handling.
     */
    override suspend fun execute(params: Params): Result<Unit> {
        bookmarkRepository.deleteJourney(params.travelId)
        return Result.success()
    }

    data class Params(val travelId: String)
}
