/*
 * Loads all stations through the injected UI proxy and publishes them on stationsLiveData, with
 * failures sent to getError as StationErrorType.
 */
package group.flowbird.transit.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData

import lordeno.UI
import lordeno.response.model.Station

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.transit.error.StationErrorType

import javax.inject.Inject

@StabilityInferred(parameters = 0)
class StationViewModel() : BaseViewModel() {
    val stationsLiveData = MutableLiveData<List<Station>>()

    @Inject
    lateinit var proxy: UI

    /**
     * proxy is lateinit, so stations() only works if rootComponent was non-null when this
     * ViewModel was built.
     */
    init {
        ApplicationParkeon.rootComponent?.inject(this)
    }

    fun stations() {
        proxy.getStations(
            onSuccess = {
                stationsLiveData.value = it.stations
            },
            onError = {
                getError.postValue(StationErrorType(it.message))
            },
        )
    }
}
