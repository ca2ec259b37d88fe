/*
 * Async use case that collects saved journeys from history and, when the SDK config enables
 * bookmark mode, from bookmarks. It returns both lists together in one SavedJourneysDomain, and
 * the shown code always wraps that in a success.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.engine.toolbox.base.BaseAsyncUseCase
import com.garlato.navitia.sdk.engine.toolbox.io.None
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.domain.SavedJourneysDomain
import com.garlato.navitia.sdk.ui.journey.domain.repository.BookmarkRepository
import com.garlato.navitia.sdk.ui.journey.domain.repository.HistoryRepository
import javax.inject.Inject

class FetchSavedJourneysUseCase @Inject constructor(
    private val historyRepository: HistoryRepository,
    private val bookmarkRepository: BookmarkRepository
) : BaseAsyncUseCase<SavedJourneysDomain, None>() {

    override suspend fun execute(params: None): Result<SavedJourneysDomain> {
        // History is fetched on every call, whatever the bookmark setting is.
        val history = historyRepository.fetchJourneys().get()
        // Bookmark mode is read from the global JourneyUI configuration on each call. When it is
        // off, the bookmark repository is not queried and an empty list is used instead.
        val bookmarks = if (!JourneyUI.instance.config.features.bookmarkMode) {
            emptyList()
        } else {
            bookmarkRepository.fetchJourneys().get()
        }
        return Result.success(SavedJourneysDomain(history, bookmarks))
    }
}
