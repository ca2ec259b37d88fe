/*
 * Holds the journeys screen state and calls the use cases: the fragment edits journeysRequest in
 * place and replaces journeysRequestParams, then calls fetchJourneys, which reads both. Results
 * come back through use case callbacks into LiveData the fragment observes: suggestions, journeys,
 * saved journeys and the loading flag. Deletions fetch the saved list again once the use case
 * calls back, so the screen shows the stored state afterwards.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import androidx.lifecycle.MutableLiveData
import com.garlato.navitia.sdk.engine.design.base.BaseViewModel
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.util.AutoCompletionListType
import com.garlato.navitia.sdk.ui.journey.core.util.JourneysRequestParams
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteAutoCompletionUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteFavoriteAddressUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteFavoriteJourneyUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteFavoritePoiUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteHistoryJourneyUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchAutoCompletionUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchBikeJourneysUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchDeparturesUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchFavoriteJourneyUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchJourneysUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRidesharingJourneysUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchSavedJourneysUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.SaveHistoryAutoCompletionUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.SaveHistoryJourneyUseCase
import com.garlato.navitia.sdk.ui.journey.presentation.model.AutoCompletionItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.AutoCompletionModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneyListItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneysModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.toAutoCompletionModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.toJourneysModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.toSavedJourneyModels
import javax.inject.Inject

/**
 * State of the journeys screen: the request being edited, the place suggestions while a field is
 * searched, the saved journeys (history and favorites) and the journeys found.
 */
internal class JourneysViewModel @Inject constructor(
    private val deleteAutoCompletionUseCase: DeleteAutoCompletionUseCase,
    private val deleteFavoriteAddressUseCase: DeleteFavoriteAddressUseCase,
    private val deleteFavoriteJourneyUseCase: DeleteFavoriteJourneyUseCase,
    private val deleteFavoritePoiUseCase: DeleteFavoritePoiUseCase,
    private val deleteHistoryJourneyUseCase: DeleteHistoryJourneyUseCase,
    private val fetchAutoCompletionUseCase: FetchAutoCompletionUseCase,
    private val fetchBikeJourneysUseCase: FetchBikeJourneysUseCase,
    private val fetchFavoriteJourneyUseCase: FetchFavoriteJourneyUseCase,
    private val fetchDeparturesUseCase: FetchDeparturesUseCase,
    private val fetchJourneysUseCase: FetchJourneysUseCase,
    private val fetchRidesharingJourneysUseCase: FetchRidesharingJourneysUseCase,
    private val fetchSavedJourneysUseCase: FetchSavedJourneysUseCase,
    private val saveHistoryAutoCompletionUseCase: SaveHistoryAutoCompletionUseCase,
    private val saveHistoryJourneyUseCase: SaveHistoryJourneyUseCase
) : BaseViewModel() {

    /**
     * One mutable request shared with the fragment and the screens it opens, which change its
     * fields directly rather than replacing it.
     */
    var journeysRequest: JourneysRequest = JourneysRequest()
    /**
     * Replaced on each loadJourneys; the defaults are used only until then.
     */
    var journeysRequestParams: JourneysRequestParams = JourneysRequestParams()

    val autoCompletion: MutableLiveData<AutoCompletionModel> = MutableLiveData()
    val journeys: MutableLiveData<JourneysModel> = MutableLiveData()
    val savedJourneys: MutableLiveData<List<JourneyListItemModel>> = MutableLiveData()
    /**
     * Starts false so the progress bar is hidden before any fetch.
     */
    val loading: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * May run on a timer thread, so the result is posted. An empty search gives the history list
     * (recent places, then favorite addresses and places).
     */
    fun fetchAutoCompletion(search: String, showMyPosition: Boolean) {
        // Any non-empty text, even one letter, maps to RESULTS; the chosen type and showMyPosition
        // shape the model built from the result.
        val listType = if (search.isEmpty()) AutoCompletionListType.HISTORY else AutoCompletionListType.RESULTS
        fetchAutoCompletionUseCase(FetchAutoCompletionUseCase.Params(search, JourneyScreen.AUTO_COMPLETION)) { result ->
            if (result.hasFailed()) handleFailure(result.failure())
            else autoCompletion.postValue(result.get().toAutoCompletionModel(listType, showMyPosition))
        }
    }

    /**
     * Asks for journeys once both ends are set, and records the search in the history.
     */
    fun fetchJourneys() {
        val request = journeysRequest
        // Without both ids no request is sent and the loading flag is left alone.
        if (request.originId.isEmpty() || request.destinationId.isEmpty()) return
        loading.value = true
        // The search is saved to history before the fetch and whatever its result.
        saveHistoryJourneyUseCase(SaveHistoryJourneyUseCase.Params(request.originLabel, request.originId, request.destinationLabel, request.destinationId))
        fetchJourneysUseCase(FetchJourneysUseCase.Params(request, journeysRequestParams, JourneyScreen.JOURNEYS)) { result ->
            loading.value = false
            // The flag was cleared just above for both outcomes; a failure goes to the base
            // handler and keeps the previous journeys value.
            if (result.hasFailed()) handleFailure(result.failure())
            else journeys.value = result.get().toJourneysModel()
        }
    }

    fun fetchSavedJourneys() {
        // A failed fetch is dropped silently and the previous list stays.
        fetchSavedJourneysUseCase { result ->
            if (!result.hasFailed()) savedJourneys.value = result.get().toSavedJourneyModels()
        }
    }

    fun saveAutoCompletion(item: AutoCompletionItemModel) {
        // Items without a type are not saved.
        val type = item.type ?: return
        saveHistoryAutoCompletionUseCase(
            SaveHistoryAutoCompletionUseCase.Params(item.address, item.coords, item.id, emptyList(), item.name, item.osmRegionId, type)
        )
    }

    fun deleteHistoryJourney(historyId: String) {
        // The saved list is fetched again when the deletion calls back, whatever its outcome,
        // which reaches the fragment through savedJourneys.
        deleteHistoryJourneyUseCase(DeleteHistoryJourneyUseCase.Params(historyId)) { fetchSavedJourneys() }
    }

    fun deleteFavoriteJourney(travelId: String) {
        // Same refresh as deleteHistoryJourney, keyed by the favorite's travelId.
        deleteFavoriteJourneyUseCase(DeleteFavoriteJourneyUseCase.Params(travelId)) { fetchSavedJourneys() }
    }
}
