/*
 * Holds one cached value together with its last update time in epoch seconds.
 */
package lordeno.domain.cache

interface CachedData<T> {
    fun put(data: T): T?
    fun get(): T?
    fun lastUpdateInEpochSeconds(): Long
}
