/*
 * Deletes one bookmarked poi entry from the bookmark repository by its id, and returns an empty
 * success result afterwards.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.engine.toolbox.base.BaseAsyncUseCase
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.journey.domain.repository.BookmarkRepository
import javax.inject.Inject

class DeleteFavoritePoiUseCase @Inject constructor(
    private val bookmarkRepository: BookmarkRepository
) : BaseAsyncUseCase<Unit, DeleteFavoritePoiUseCase.Params>() {

    /**
     * Success is returned only after deletePoi returns, and a thrown error is left to the caller.
     */
    override suspend fun execute(params: Params): Result<Unit> {
        bookmarkRepository.deletePoi(params.poiId)
        return Result.success()
    }

    data class Params(val poiId: String)
}
