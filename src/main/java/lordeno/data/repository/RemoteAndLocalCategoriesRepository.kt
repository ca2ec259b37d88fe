package lordeno.data.repository

import lordeno.data.cache.CacheDataTimeVerifier
import lordeno.data.time.KotlinCurrentTimeProvider
import lordeno.domain.Success
import lordeno.domain.TicketingResult
import lordeno.domain.cache.CacheDataVerifier
import lordeno.domain.datasource.RemoteCategoriesDataSource
import lordeno.domain.datasource.local.LocalCategoriesDataSource
import lordeno.domain.repository.CategoriesRepository
import lordeno.domain.time.CurrentTimeProvider
import lordeno.response.error.GetCategoriesError
import lordeno.response.model.CategoriesData

/**
 * Serves categories from the local cache while fresh and falls back to the remote source
 * otherwise. A successful remote fetch is always written to the cache before the caller hears
 * back, and the caller's callback runs exactly once per request.
 */
class RemoteAndLocalCategoriesRepository(
        private val remote: RemoteCategoriesDataSource,
        private val cache: LocalCategoriesDataSource,
        timeProvider: CurrentTimeProvider = KotlinCurrentTimeProvider()
) : CategoriesRepository {

    // Cached categories are shown for 30 minutes, or up to 1 hour when the remote call fails
    private val cacheVerifier: CacheDataVerifier<CategoriesData> =
        CacheDataTimeVerifier(1800L, 3600L, timeProvider)

    override fun getCategories(operatorId: String?, noCache: Boolean, result: (TicketingResult<CategoriesData, GetCategoriesError>) -> Unit) {
        // noCache skips the cache read but not the write, so a successful forced fetch still
        // refreshes the cache.
        if(noCache) {
            fetchRemoteCategories(operatorId, remote, cache, result)
        } else {
            fetchCachedCategories(operatorId, result)
        }
    }

    private fun fetchRemoteCategories(
        operatorId: String?,
        remote: RemoteCategoriesDataSource,
        cache: LocalCategoriesDataSource,
        result: (TicketingResult<CategoriesData, GetCategoriesError>) -> Unit
    ) {
        remote.getCategories(operatorId) { remoteResponse ->
            if(remoteResponse is Success)
                cacheRemoteCategories(cache, operatorId, remoteResponse, result)
            else
                result(remoteResponse)
        }
    }

    private fun fetchCachedCategories(
        operatorId: String?,
        result: (TicketingResult<CategoriesData, GetCategoriesError>) -> Unit
    ) {
        // Get cached data
        cache.getCategories(operatorId) { localResponse ->
            val localCategories = localResponse.get()

            // A null value means nothing is stored for this operatorId; no expiry check applies
            // then.
            if (localCategories==null) // If cache is empty, get from remote
                fetchRemoteCategories(operatorId, remote, cache, result)
            else { // If NOT empty
                // An empty mainCategories list counts as unusable even when fresh, so an empty
                // cached entry triggers a remote fetch instead of being shown.
                if (cacheVerifier.isDataActualToShow(localResponse) && localCategories.mainCategories.isNotEmpty())
                // If cache data IS actual, return it
                    result(Success(localCategories))
                else { // If NOT actual, fetch remote data
                    // The stale local entry stays captured here so it can still serve as a
                    // fallback if the remote call fails.
                    remote.getCategories(operatorId) { remoteResponse: TicketingResult<CategoriesData, GetCategoriesError> ->
                        if (remoteResponse is Success) // If remote IS SUCCESS, cache with returning, else logic below will be performed
                            cacheRemoteCategories(cache, operatorId, remoteResponse, result)
                        else {
                            // The second window, 3600 s, only applies after the remote call
                            // failed. Cached data that is 45 minutes old is returned here, while
                            // data 61 minutes old yields the remote error.
                            if (cacheVerifier.isDataActualToShowInCaseOfRemoteError(localResponse)
                                && localCategories.mainCategories.isNotEmpty()) {
                                // If cache is NOT valid, but remote HAS error, try return cached data again, even if expired
                                result(Success(localCategories))
                            } else {
                                // Remote is error, cache is expired, so handle remote response
                                result(remoteResponse)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun cacheRemoteCategories(
        cache: LocalCategoriesDataSource,
        operatorId: String?,
        remoteResponse: Success<CategoriesData, GetCategoriesError>,
        result: (TicketingResult<CategoriesData, GetCategoriesError>) -> Unit
    ) {
        // The caller gets what the cache returns after the write. If the cache hands back null or
        // an empty mainCategories list, the remote data is returned as received instead.
        cache.putCategories(operatorId, remoteResponse.data) { localResponse ->
            val localCategories = localResponse.get()

            // Return freshly cached data
            result(
                localCategories?.let { cached ->
                    if(cached.mainCategories.isNotEmpty()) Success(cached) else remoteResponse
                } ?: remoteResponse
            )
        }
    }

    companion object
}
