/*
 * Saves a journey as a favorite by passing each Params field to the bookmark repository in one
 * suspending call, then returning a success that carries no value.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.ui.journey.domain.interactor.SaveFavoriteJourneyUseCase.Params
import com.garlato.navitia.sdk.engine.router.core.SharedData
import com.garlato.navitia.sdk.engine.toolbox.base.BaseAsyncUseCase
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.journey.domain.repository.BookmarkRepository

import javax.inject.Inject

class SaveFavoriteJourneyUseCase @Inject constructor(
    private val bookmarkRepository: BookmarkRepository) : BaseAsyncUseCase<Unit, Params>() {

    /**
     * The success result is reached only when saveJourney returns without throwing, so a
     * repository failure never turns into a success here.
     */
    override suspend fun execute(params: Params): Result<Unit> {
        bookmarkRepository.saveJourney(
            travelId = params.travelId,
            from = params.from,
            to = params.to,
            sectionBookmarks = params.sections,
            isBikeSpecific = params.isBikeSpecific
        )
        return Result.success()
    }

    /**
     * sections is forwarded as sectionBookmarks, and an empty list is passed on unchanged.
     */
    data class Params(
        val travelId: String,
        val from: Pair<String, String>,
        val to: Pair<String, String>,
        val sections: List<SharedData.SectionBookmark>,
        val isBikeSpecific: Boolean)

}
