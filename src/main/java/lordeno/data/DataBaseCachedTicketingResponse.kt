/*
 * Holds one value loaded from the database together with the timestamp given at construction.
 * Putting data never changes that timestamp, unlike the in-memory entry.
 */
package lordeno.data

import lordeno.domain.cache.CachedData

/**
 * Cache entry read from the database, with the update time stored there (-1 when none).
 */
class DataBaseCachedTicketingResponse<T>(private val lastUpdateInEpochSeconds: Long) : CachedData<T> {
    private var data: T? = null

    override fun put(data: T): T? {
        this.data = data
        return data
    }

    /**
     * Puts nothing (null) as well, for a missing row.
     */
    @JvmName("putNullable")
    fun put(data: T?): T? {
        // Both overloads erase to the same JVM signature, which is why this one needs its own
        // JvmName.
        this.data = data
        return data
    }

    override fun get(): T? = data

    override fun lastUpdateInEpochSeconds(): Long = lastUpdateInEpochSeconds
}
