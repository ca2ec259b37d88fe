/*
 * Declares suspending storage of two kinds of history: past journeys, saved from origin and
 * destination names with their ids, and picked auto-completion items. Each kind can be listed,
 * saved and deleted by id, and every call reports through a Result.
 */
package com.garlato.navitia.sdk.ui.journey.domain.repository

import com.google.android.gms.maps.model.LatLng
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.journey.core.util.AutoCompletionType
import com.garlato.navitia.sdk.ui.journey.domain.AutoCompletionItemDomain
import com.garlato.navitia.sdk.ui.journey.domain.HistoryJourneyDomain
import com.garlato.navitia.sdk.ui.journey.domain.LineDomain

interface HistoryRepository {

    suspend fun fetchJourneys(): Result<List<HistoryJourneyDomain>>

    suspend fun fetchAutoCompletions(): Result<List<AutoCompletionItemDomain>>

    suspend fun saveJourney(
        from: String,
        fromId: String,
        to: String,
        toId: String
    ): Result<Unit>

    /**
     * Coordinates are nullable, so an item can be saved without a position, and the lines list is
     * stored alongside it.
     */
    suspend fun saveAutoCompletion(
        id: String,
        osmRegionId: String,
        name: String,
        type: AutoCompletionType,
        address: String,
        coords: LatLng?,
        lines: List<LineDomain>
    ): Result<Unit>

    suspend fun deleteJourney(historyId: String): Result<Unit>

    suspend fun deleteAutoCompletion(id: String): Result<Unit>

}
