/*
 * Records an autocompletion choice in history by handing all seven Params fields to the history
 * repository by name, then returning a success that carries no value.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.ui.journey.domain.interactor.SaveHistoryAutoCompletionUseCase.Params
import com.google.android.gms.maps.model.LatLng
import com.garlato.navitia.sdk.engine.toolbox.base.BaseAsyncUseCase
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.journey.core.util.AutoCompletionType
import com.garlato.navitia.sdk.ui.journey.domain.LineDomain
import com.garlato.navitia.sdk.ui.journey.domain.repository.HistoryRepository

import javax.inject.Inject

class SaveHistoryAutoCompletionUseCase @Inject constructor(private val historyRepository: HistoryRepository) : BaseAsyncUseCase<Unit, Params>() {

    /**
     * The arguments are named, so the alphabetical field order of Params does not have to match
     * the repository's parameter order.
     */
    override suspend fun execute(params: Params): Result<Unit> {
        historyRepository.saveAutoCompletion(
            id = params.id,
            osmRegionId = params.osmRegionId,
            name = params.name,
            type = params.type,
            address = params.address,
            coords = params.coords,
            lines = params.lines)
        return Result.success()
    }

    /**
     * coords is nullable and is forwarded unchanged, so an entry without a position reaches the
     * repository as null.
     */
    data class Params(
        val address: String,
        val coords: LatLng?,
        val id: String,
        val lines: List<LineDomain>,
        val name: String,
        val osmRegionId: String,
        val type: AutoCompletionType
    )

}
