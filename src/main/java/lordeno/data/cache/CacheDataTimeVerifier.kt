/*
 * Decides whether a cache entry is still fresh by comparing its age with one of two limits, using
 * the injected time source rather than the system clock.
 */
package lordeno.data.cache

import lordeno.domain.cache.CacheDataVerifier
import lordeno.domain.cache.CachedData
import lordeno.domain.time.CurrentTimeProvider

/**
 * Cached data is actual while it is younger than the given ages in seconds: the first one for
 * showing it, the second, longer one when the remote call failed.
 */
class CacheDataTimeVerifier<T>(
    private val actualTimeInSeconds: Long,
    private val actualTimeInCaseOfRemoteErrorInSeconds: Long,
    private val timeProvider: CurrentTimeProvider
) : CacheDataVerifier<T> {

    private fun isYoungerThan(cachedData: CachedData<T>?, seconds: Long): Boolean {
        // A missing entry, empty data or a negative timestamp, such as the -1 of a never-filled
        // entry, is never actual.
        if (cachedData?.get() == null || cachedData.lastUpdateInEpochSeconds() < 0) {
            return false
        }
        // The comparison is strict: at now 1000 and last update 940, the age is 60, so a limit of
        // 60 gives false and a limit of 61 gives true.
        return timeProvider.currentEpochSeconds - cachedData.lastUpdateInEpochSeconds() < seconds
    }

    override fun isDataActualToShow(cachedData: CachedData<T>?): Boolean =
        isYoungerThan(cachedData, actualTimeInSeconds)

    override fun isDataActualToShowInCaseOfRemoteError(cachedData: CachedData<T>?): Boolean =
        isYoungerThan(cachedData, actualTimeInCaseOfRemoteErrorInSeconds)
}
