/*
 * Reports, as a successful Boolean, whether the bookmark repository holds a journey for the given
 * travel id.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.engine.toolbox.base.BaseAsyncUseCase
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.journey.domain.repository.BookmarkRepository

import javax.inject.Inject

class FetchIsJourneyBookmarkedUseCase @Inject constructor(private val bookmarkRepository: BookmarkRepository) :
    BaseAsyncUseCase<Boolean, FetchIsJourneyBookmarkedUseCase.Params>() {

    override suspend fun execute(params: Params): Result<Boolean> {
        val result = bookmarkRepository.fetchJourney(params.travelId)
        // The answer is true when the repository returns a non-null journey for this id, and false
        // when it returns null.
        return Result.success(result.get() != null)
    }

    data class Params(val travelId: String)
}
