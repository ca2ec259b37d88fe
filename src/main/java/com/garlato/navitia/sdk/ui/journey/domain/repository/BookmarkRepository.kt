/*
 * Declares suspending access to saved favorites. Journeys, addresses and points of interest can
 * each be listed and deleted by id, while only journeys can also be fetched singly or saved. Every
 * call wraps its outcome in a Result, with Unit for writes.
 */
package com.garlato.navitia.sdk.ui.journey.domain.repository

import com.garlato.navitia.sdk.engine.router.core.SharedData
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.journey.domain.FavoriteAddressDomain
import com.garlato.navitia.sdk.ui.journey.domain.FavoriteJourneyDomain
import com.garlato.navitia.sdk.ui.journey.domain.FavoritePoiDomain

interface BookmarkRepository {

    suspend fun fetchJourneys(): Result<List<FavoriteJourneyDomain>>

    suspend fun fetchAddresses(): Result<List<FavoriteAddressDomain>>

    suspend fun fetchPois(): Result<List<FavoritePoiDomain>>

    /**
     * A success may carry null, which callers must handle apart from a failed Result.
     */
    suspend fun fetchJourney(travelId: String): Result<SharedData.JourneyBookmark?>

    suspend fun saveJourney(
        travelId: String,
        from: Pair<String, String>,
        to: Pair<String, String>,
        sectionBookmarks: List<SharedData.SectionBookmark>,
        isBikeSpecific: Boolean
    ): Result<Unit>

    suspend fun deleteJourney(travelId: String): Result<Unit>

    suspend fun deleteAddress(id: String): Result<Unit>

    suspend fun deletePoi(id: String): Result<Unit>
}
