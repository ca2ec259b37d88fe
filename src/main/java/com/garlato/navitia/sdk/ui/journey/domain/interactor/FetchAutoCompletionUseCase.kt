/*
 * Builds the suggestion list for a place search. An empty search reads the stored history; any
 * other text is sent with the screen to the autocompletion repository, and a failed lookup becomes
 * an empty list. When the bookmark feature is on, saved addresses and POIs are fetched and added
 * beside the suggestions. Otherwise both bookmark lists are empty. The result is always a success.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.engine.toolbox.base.BaseAsyncUseCase
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.domain.AutoCompletionDomain
import com.garlato.navitia.sdk.ui.journey.domain.repository.AutoCompletionRepository
import com.garlato.navitia.sdk.ui.journey.domain.repository.BookmarkRepository
import com.garlato.navitia.sdk.ui.journey.domain.repository.HistoryRepository
import javax.inject.Inject

class FetchAutoCompletionUseCase @Inject constructor(private val autoCompletionRepository: AutoCompletionRepository,
                                                     private val historyRepository: HistoryRepository,
                                                     private val bookmarkRepository: BookmarkRepository)
    : BaseAsyncUseCase<AutoCompletionDomain, FetchAutoCompletionUseCase.Params>() {

    override suspend fun execute(params: Params): Result<AutoCompletionDomain> {
        // An empty search shows the history instead of remote suggestions
        val autoCompletions = if (params.search.isEmpty()) {
            historyRepository.fetchAutoCompletions().get()
        } else {
            val result = autoCompletionRepository.autoComplete(params.search, params.screen)
            // A remote failure is not passed on. For example, a network error while typing "gare"
            // shows no suggestions instead of an error.
            if (result.hasFailed()) {
                emptyList()
            } else {
                result.get()
            }
        }

        // The global config is read on every call, so changing bookmarkMode takes effect at the
        // next search without a new use case.
        if (!JourneyUI.instance.config.features.bookmarkMode) {
            return Result.success(AutoCompletionDomain(autoCompletions, emptyList(), emptyList()))
        }
        // Addresses are fetched before POIs, and both are awaited one after the other inside this
        // suspend call.
        val addresses = bookmarkRepository.fetchAddresses().get()
        val pois = bookmarkRepository.fetchPois().get()

        return Result.success(AutoCompletionDomain(autoCompletions, addresses, pois))
    }

    data class Params(val search: String, val screen: JourneyScreen)
}
