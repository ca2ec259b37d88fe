/*
 * fetchGuidance loads the roadmap and publishes it as guidance. From that roadmap it starts a
 * one-off fetch of nearby stop points and, when the feature is configured, one polling loop per
 * line for vehicle positions. The screen then starts departures and car park loops for each card
 * with fetchNextDepartures and fetchCarParkAvailability. It passes the card's index, which comes
 * back as the first element of each Pair. Every loop goes through repeatEvery on one main-thread
 * Handler, and each kind keeps its runnables in its own list, so it can be cancelled on its own or
 * all together in onCleared.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.garlato.navitia.sdk.engine.design.base.BaseViewModel
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.RealTimeType
import com.garlato.navitia.sdk.ui.journey.domain.RoadmapDomain
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchDeparturesUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchNearbyStopPointsUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRealTimeAvailabilityUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRoadmapUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchVehiclePositionsUseCase
import com.garlato.navitia.sdk.ui.journey.presentation.model.AvailabilityModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.CarGuidanceItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.DeparturesModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.GuidanceModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.NearbyStopPointModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.PublicTransportGuidanceItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.VehiclePositionModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.toAvailabilityModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.toDeparturesModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.toGuidanceModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.toNearbyStopPointModels
import com.garlato.navitia.sdk.ui.journey.presentation.model.toVehiclePositionModels
import javax.inject.Inject

/**
 * State of the guidance screen: the cards built from the cached journey, then the live data that
 * refreshes them (next departures of each transport card, car park places, vehicle positions).
 * Refreshes repeat on the main thread until the screen cancels them.
 */
internal class GuidanceViewModel @Inject constructor(
    private val fetchDeparturesUseCase: FetchDeparturesUseCase,
    private val fetchNearbyStopPointsUseCase: FetchNearbyStopPointsUseCase,
    private val fetchRealTimeAvailabilityUseCase: FetchRealTimeAvailabilityUseCase,
    private val fetchRoadmapUseCase: FetchRoadmapUseCase,
    private val fetchVehiclePositionsUseCase: FetchVehiclePositionsUseCase
) : BaseViewModel() {

    val guidance: MutableLiveData<GuidanceModel> = MutableLiveData()
    val nearbyStopPoints: MutableLiveData<List<NearbyStopPointModel>> = MutableLiveData()
    val nextDepartures: MutableLiveData<Pair<Int, DeparturesModel>> = MutableLiveData()
    val realTimeAvailability: MutableLiveData<Pair<Int, AvailabilityModel>> = MutableLiveData()
    val realTimePRMAvailability: MutableLiveData<Pair<Int, AvailabilityModel>> = MutableLiveData()
    val vehiclePositions: MutableLiveData<List<VehiclePositionModel>> = MutableLiveData()

    /**
     * Built on the main looper, so every delayed run of a loop happens on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Runnables stay in these lists until cancelled, so removeCallbacks can find and drop their
     * pending posts.
     */
    private val availabilityTimers = mutableListOf<Runnable>()
    private val nextDeparturesTimers = mutableListOf<Runnable>()
    private val vehiclePositionsTimers = mutableListOf<Runnable>()

    /**
     * Only valid once guidance holds a value.
     */
    fun guidanceValue(): GuidanceModel = guidance.value!!

    fun fetchGuidance(journeyId: String, journeyType: JourneyType, ridesharingOfferIndex: Int) =
        fetchGuidance(FetchRoadmapUseCase.Params(journeyId = journeyId, journeyType = journeyType, ridesharingOfferIndex = ridesharingOfferIndex))

    fun fetchGuidance(travelId: String) = fetchGuidance(FetchRoadmapUseCase.Params(travelId = travelId))

    private fun fetchGuidance(params: FetchRoadmapUseCase.Params) {
        // A failure goes to handleFailure and stops there, so nothing else is fetched or
        // scheduled.
        fetchRoadmapUseCase(params) { result ->
            if (result.hasFailed()) handleFailure(result.failure())
            else onRoadmap(result.get())
        }
    }

    private fun onRoadmap(roadmap: RoadmapDomain) {
        // Set first, so guidanceValue no longer fails once this line has run.
        guidance.value = roadmap.toGuidanceModel()
        // A failed nearby fetch is ignored and leaves any earlier value in place.
        fetchNearbyStopPointsUseCase(FetchNearbyStopPointsUseCase.Params(roadmap.sections, JourneyScreen.GUIDANCE)) { result ->
            if (!result.hasFailed()) nearbyStopPoints.value = result.get().toNearbyStopPointModels()
        }
        // With no vehiclePositions settings, no vehicle loop starts. Empty line IDs are dropped
        // and duplicates merged, giving one loop per distinct line. frequency is multiplied by
        // 1000, so 15 gives 15000 ms.
        JourneyUI.instance.config.features.vehiclePositions?.let { settings ->
            roadmap.sections.map { it.lineId }.filter { it.isNotEmpty() }.distinct().forEach { lineId ->
                repeatEvery(settings.frequency * 1000L, { vehiclePositionsTimers.add(it) }) {
                    // Every line writes to the same LiveData, so it holds the positions of
                    // whichever line answered last.
                    fetchVehiclePositionsUseCase(FetchVehiclePositionsUseCase.Params(lineId, JourneyScreen.GUIDANCE)) { result ->
                        if (!result.hasFailed()) vehiclePositions.value = result.get().toVehiclePositionModels()
                    }
                }
            }
        }
    }

    fun fetchNextDepartures(index: Int, item: PublicTransportGuidanceItemModel) {
        // Each call adds a new loop. Calling again for the same index without
        // cancelNextDeparturesTimer runs two loops for that card.
        repeatEvery(JourneyUI.instance.config.nextDeparturesFrequency(), { nextDeparturesTimers.add(it) }) {
            fetchDeparturesUseCase(FetchDeparturesUseCase.Params(item.line.id, item.fromStopAreaId, item.routeId, JourneyScreen.GUIDANCE)) { result ->
                if (!result.hasFailed()) nextDepartures.value = index to result.get().toDeparturesModel()
            }
        }
    }

    fun fetchCarParkAvailability(index: Int, item: CarGuidanceItemModel) {
        // A card without carRealTimeCoord starts no loop.
        val coord = item.carRealTimeCoord ?: return
        repeatEvery(AVAILABILITY_FREQUENCY, { availabilityTimers.add(it) }) {
            fetchRealTimeAvailabilityUseCase(FetchRealTimeAvailabilityUseCase.Params(RealTimeType.CAR_PARK, coord, JourneyScreen.GUIDANCE)) { result ->
                if (!result.hasFailed()) {
                    // Both LiveData get the same index, from one response mapped in two ways.
                    realTimeAvailability.value = index to result.get().toAvailabilityModel(RealTimeType.CAR_PARK)
                    realTimePRMAvailability.value = index to result.get().toAvailabilityModel(RealTimeType.CAR_PARK_PRM)
                }
            }
        }
    }

    fun cancelAvailabilityTimers() {
        // removeCallbacks drops only pending posts. A fetch that has already started still
        // delivers its result to the LiveData.
        availabilityTimers.forEach { handler.removeCallbacks(it) }
        // Clearing the list lets later calls start fresh loops without keeping the old runnables.
        availabilityTimers.clear()
    }

    fun cancelNextDeparturesTimer() {
        nextDeparturesTimers.forEach { handler.removeCallbacks(it) }
        nextDeparturesTimers.clear()
    }

    fun cancelVehiclePositionsTimer() {
        vehiclePositionsTimers.forEach { handler.removeCallbacks(it) }
        vehiclePositionsTimers.clear()
    }

    override fun onCleared() {
        // Stops every loop when the ViewModel is cleared. Otherwise the handler would keep posting
        // runnables that hold this ViewModel.
        cancelAvailabilityTimers()
        cancelNextDeparturesTimer()
        cancelVehiclePositionsTimer()
        super.onCleared()
    }

    // Runs action now, then again every periodMillis until the runnable handed to keep is removed.
    private fun repeatEvery(periodMillis: Long, keep: (Runnable) -> Unit, action: () -> Unit) {
        val runnable = object : Runnable {
            override fun run() {
                action()
                // The next run is posted right after action returns. With periodMillis 30000, runs
                // start at 0, 30 s and 60 s.
                handler.postDelayed(this, periodMillis)
            }
        }
        // Registered before the first run, so a cancel made at any point finds it. That first run
        // happens at once on the calling thread, and later runs come from the handler.
        keep(runnable)
        runnable.run()
    }

    private companion object {
        /**
         * 30000 ms, so car park places refresh every 30 seconds.
         */
        const val AVAILABILITY_FREQUENCY = 30000L
    }
}
