/*
 * Holds the roadmap and bookmark state for RoadmapFragment as LiveData. fetchRoadmap starts two
 * use-case calls whose callbacks write those values. toggleBookmark reads both values to choose
 * between saving and deleting. The roadmap must have loaded before a toggle does anything, since
 * the save needs its sections.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap

import androidx.lifecycle.MutableLiveData
import com.garlato.navitia.sdk.engine.design.base.BaseViewModel
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteFavoriteJourneyUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchIsJourneyBookmarkedUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchNearbyStopPointsUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRealTimeAvailabilityUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRoadmapUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.SaveFavoriteJourneyUseCase
import com.garlato.navitia.sdk.ui.journey.presentation.model.RoadmapModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.toRoadmapModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.toSectionBookmarks
import javax.inject.Inject

/**
 * State of the roadmap screen: the steps of one journey, read back from the journeys cache, and
 * whether the journey is bookmarked.
 */
internal class RoadmapViewModel @Inject constructor(
    private val deleteFavoriteJourneyUseCase: DeleteFavoriteJourneyUseCase,
    private val fetchIsJourneyBookmarkedUseCase: FetchIsJourneyBookmarkedUseCase,
    private val fetchNearbyStopPointsUseCase: FetchNearbyStopPointsUseCase,
    private val fetchRealTimeAvailabilityUseCase: FetchRealTimeAvailabilityUseCase,
    private val fetchRoadmapUseCase: FetchRoadmapUseCase,
    private val saveFavoriteJourneyUseCase: SaveFavoriteJourneyUseCase
) : BaseViewModel() {

    /**
     * Empty until a fetch succeeds; a failed fetch leaves the previous value in place.
     */
    val roadmap: MutableLiveData<RoadmapModel> = MutableLiveData()
    /**
     * Starts false, so the checkbox shows unchecked before the lookup answers.
     */
    val isBookmarked: MutableLiveData<Boolean> = MutableLiveData(false)

    fun fetchRoadmap(journeyId: String, journeyType: JourneyType, ridesharingOfferIndex: Int, travelId: String) {
        // A non-empty journeyId wins, and the lookup then uses the id, type and offer index. Only
        // when it is empty, as for a favorite, does travelId serve.
        val params = if (journeyId.isNotEmpty())
            FetchRoadmapUseCase.Params(journeyId = journeyId, journeyType = journeyType, ridesharingOfferIndex = ridesharingOfferIndex)
        else
            FetchRoadmapUseCase.Params(travelId = travelId)
        // Failures go to handleFailure; success maps the result into a RoadmapModel.
        fetchRoadmapUseCase(params) { result ->
            if (result.hasFailed()) handleFailure(result.failure())
            else roadmap.value = result.get().toRoadmapModel()
        }
        // Skipped for an empty travelId, which leaves the flag as it was; a failed lookup counts
        // as not bookmarked.
        if (travelId.isNotEmpty()) {
            fetchIsJourneyBookmarkedUseCase(FetchIsJourneyBookmarkedUseCase.Params(travelId)) { result ->
                isBookmarked.value = !result.hasFailed() && result.get()
            }
        }
    }

    /**
     * Saves the journey as a bookmark, or deletes the bookmark when it is already saved.
     */
    fun toggleBookmark(travelId: String, from: Pair<String, String>, to: Pair<String, String>, isBikeSpecific: Boolean) {
        // Without a roadmap nothing happens, since the save needs its sections.
        val model = roadmap.value ?: return
        // A null flag counts as not bookmarked. The flag changes only in the callbacks, so a
        // second tap before one of them answers repeats the same action.
        if (isBookmarked.value == true) {
            deleteFavoriteJourneyUseCase(DeleteFavoriteJourneyUseCase.Params(travelId)) { isBookmarked.value = false }
        } else {
            saveFavoriteJourneyUseCase(
                SaveFavoriteJourneyUseCase.Params(travelId, from, to, model.sections.toSectionBookmarks(), isBikeSpecific)
            ) { isBookmarked.value = true }
        }
    }
}
