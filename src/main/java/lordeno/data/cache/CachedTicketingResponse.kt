/*
 * Keeps one value in memory and stamps it with the system clock each time it is put.
 */
package lordeno.data.cache

import kotlinx.datetime.Clock
import lordeno.domain.cache.CachedData

/**
 * In-memory cache entry; the update time is taken when data is put. Empty until put.
 */
class CachedTicketingResponse<T> : CachedData<T> {
    private var data: T? = null
    /**
     * Stays -1 until the first put, so the time verifier rejects an empty entry.
     */
    private var lastUpdate: Long = -1L

    override fun put(data: T): T? {
        this.data = data
        // Uses Clock.System directly, not a CurrentTimeProvider, so tests cannot shift this stamp.
        lastUpdate = Clock.System.now().epochSeconds
        return data
    }

    override fun get(): T? = data

    override fun lastUpdateInEpochSeconds(): Long = lastUpdate
}
