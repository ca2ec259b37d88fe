package lordeno.domain.cache

interface CachedData<T> {
    /**
     * Returns a nullable T; the cache entry may be empty.
     */
    fun put(entity: T): T?
    fun get(): T?
    fun lastUpdateInEpochSeconds(): Long
}
