/*
 * Decides whether cached data, which may be null, is fresh enough to display.
 */
package lordeno.domain.cache

interface CacheDataVerifier<T> {
    fun isDataActualToShow(cachedData: CachedData<T>?): Boolean
    fun isDataActualToShowInCaseOfRemoteError(cachedData: CachedData<T>?): Boolean
}
