/*
 * Turns the stored offers of one journey into the model the ridesharing screen observes.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.ridesharing

import androidx.lifecycle.MutableLiveData
import com.garlato.navitia.sdk.engine.design.base.BaseViewModel
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRidesharingUseCase
import com.garlato.navitia.sdk.ui.journey.presentation.model.RidesharingModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.toRidesharingModel
import javax.inject.Inject

/**
 * State of the ridesharing screen: the offers of one cached journey.
 */
internal class RidesharingViewModel @Inject constructor(
    private val fetchRidesharingUseCase: FetchRidesharingUseCase
) : BaseViewModel() {

    val ridesharing: MutableLiveData<RidesharingModel> = MutableLiveData()

    fun fetchRidesharing(journeyId: String) {
        // The use case returns its result directly, without a callback, and setValue needs the
        // main thread, so this must be called from it.
        ridesharing.value = fetchRidesharingUseCase(FetchRidesharingUseCase.Params(journeyId)).toRidesharingModel()
    }
}
