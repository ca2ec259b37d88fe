package group.flowbird.lordeno.storagemanager.cache.policy;

import java.util.Date;

/**
 * Decides when cached data goes stale and when it must be dropped.
 */
public interface CachePolicy {
    /**
     * Calculate expired date when cache is still valid.
     *
     * @return the date when cache data is expired
     */
    Date calculateExpiredDate();
    /**
     * Calculate life date when cache is still valid.
     *
     * @return the date when cache data is no longer valid
     */
    Date calculateLifeDate();
}
