/*
 * Answers the journey UI's bookmark requests by delegating to the router's shared bookmark store,
 * mapping stored records to domain models and wrapping each outcome in a success result. Address
 * and POI lists are capped by limits from the UI config. Writes and single-item lookups pass the
 * fixed router key together with the id.
 */
package com.garlato.navitia.sdk.ui.journey.data.repository

import com.garlato.navitia.sdk.engine.router.Router
import com.garlato.navitia.sdk.engine.router.core.SharedData
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.data.toFavoriteAddressDomains
import com.garlato.navitia.sdk.ui.journey.data.toFavoriteJourneyDomains
import com.garlato.navitia.sdk.ui.journey.data.toFavoritePoiDomains
import com.garlato.navitia.sdk.ui.journey.domain.FavoriteAddressDomain
import com.garlato.navitia.sdk.ui.journey.domain.FavoriteJourneyDomain
import com.garlato.navitia.sdk.ui.journey.domain.FavoritePoiDomain
import com.garlato.navitia.sdk.ui.journey.domain.repository.BookmarkRepository

import javax.inject.Inject

class JourneyBookmarkRepository @Inject constructor() : BookmarkRepository {

    /**
     * The store and both limits are read once at construction, so this instance does not see later
     * config changes.
     */
    private val bookmark = Router.getInstance().data.bookmark

    private val maxFavoriteAddresses = JourneyUI.instance.config.features.maxFavoriteAddresses
    private val maxFavoritePois = JourneyUI.instance.config.features.maxFavoritePois

    override suspend fun fetchAddresses(): Result<List<FavoriteAddressDomain>> {
        // Sorting comes before the cap, so the kept entries favour home, then work. A limit of 0
        // or below keeps every entry. With a limit of 3, up to 5 addresses come back, two beyond
        // the configured value.
        return Result.success(
            bookmark.fetchAddresses()
                .sortedWith(AddressBookmarkComparator)
                .let { if (maxFavoriteAddresses > 0) it.take(maxFavoriteAddresses + 2) else it }
                .toFavoriteAddressDomains()
        )
    }

    override suspend fun fetchPois(): Result<List<FavoritePoiDomain>> {
        return Result.success(
            bookmark.fetchPois()
                .let { if (maxFavoritePois > 0) it.take(maxFavoritePois) else it }
                .toFavoritePoiDomains()
        )
    }

    override suspend fun fetchJourneys(): Result<List<FavoriteJourneyDomain>> {
        return Result.success(bookmark.fetchJourneys().toFavoriteJourneyDomains())
    }

    override suspend fun fetchJourney(travelId: String): Result<SharedData.JourneyBookmark?> {
        return Result.success(bookmark.fetchJourney(JourneyUI.ROUTER_KEY, travelId))
    }

    override suspend fun deleteAddress(id: String): Result<Unit> {
        bookmark.deleteAddress(JourneyUI.ROUTER_KEY, id)
        // There is no failure path: success is returned as soon as the store call returns.
        return Result.success()
    }

    override suspend fun deletePoi(id: String): Result<Unit> {
        bookmark.deletePoi(JourneyUI.ROUTER_KEY, id)
        return Result.success()
    }

    override suspend fun saveJourney(
        travelId: String,
        from: Pair<String, String>,
        to: Pair<String, String>,
        sectionBookmarks: List<SharedData.SectionBookmark>,
        isBikeSpecific: Boolean
    ): Result<Unit> {
        // The pairs come in as (first, second), but the store takes second before first for both
        // ends, so each pair's order is swapped here.
        bookmark.saveJourney(
            JourneyUI.ROUTER_KEY,
            travelId,
            from.second,
            from.first,
            to.second,
            to.first,
            sectionBookmarks,
            isBikeSpecific
        )
        return Result.success()
    }

    override suspend fun deleteJourney(travelId: String): Result<Unit> {
        bookmark.deleteJourney(JourneyUI.ROUTER_KEY, travelId)
        return Result.success()
    }
}
