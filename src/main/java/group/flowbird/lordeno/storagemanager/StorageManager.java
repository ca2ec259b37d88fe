package group.flowbird.lordeno.storagemanager;

import androidx.annotation.Nullable;

import group.flowbird.lordeno.storagemanager.room_database.CachedData;

/**
 * Persistence contract for stored objects and cached HTTP-style data keyed by url. Implementations
 * are picked by StorageManagerFactory.
 */
public interface StorageManager {
    /**
     * Store an object associated to an id
     * @param id the id to associate with the object
     * @param object the object to store
     * @see #fetch(String)
     */
    String store(Object object, String type, String category, String operatorId, String id);

    /**
     * Store an object associated to an id
     * @param id the id to associate with the object
     * @param object the object to store
     * @see #update(String, Object)
     * @see #fetch(String)
     */
    String store(Object object, String type, String category, String operatorId, String id, String dataBlockId);

    /**
     * Replaces the stored content of the object with the given id.
     */
    void update(String id, Object object);

    /**
     * Fetch an object associated to an id
     * @param id the id of the stored object
     * @return the stored object
     * @see #store(Object, String, String, String, String)
     */
    StoredObject fetch(String id);

    void delete(String id);

    StoredObject[] fetchByType(String... type);

    /**
     * Null arrays are declared allowed for every filter argument.
     */
    StoredObject[] fetchBy(@Nullable String[] operatorIds, @Nullable String[] types, @Nullable String[] categories);

    StoredObject[] fetchAll();

    void clearAllCachedData();

    void clearLifeEndedCachedData();

    StoredObject[] fetchByOperatorIdAndByType(String mOperatorId, String activeConnectionsType);

    StoredObject[] fetchByOperatorId(String mOperatorId);

    /**
     * Returns null when nothing is cached for the url.
     */
    @Nullable
    CachedData fetchCachedData(String url);

    /**
     * Inserting a url that is already present replaces the previous entry in the Room
     * implementation.
     */
    void putCachedData(CachedData data);
}
