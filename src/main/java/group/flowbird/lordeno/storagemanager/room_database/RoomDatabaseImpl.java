/*
 * Implements StorageManager on top of the Room Database. Objects are serialised to JSON with Gson
 * and saved as StoredObject rows through the StoredObjectDAO, while URL-keyed cache entries go
 * through the CachedDataDAO. Most reads delegate directly to DAO queries, but fetchBy loads every
 * row and filters it in memory.
 */
package group.flowbird.lordeno.storagemanager.room_database;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import group.flowbird.lordeno.storagemanager.StorageManager;
import group.flowbird.lordeno.storagemanager.StoredObject;
import group.flowbird.lordeno.storagemanager.util.DatabaseUtil;
import group.flowbird.lordeno.storagemanager.util.zip.StoredObjectZipper;
import group.flowbird.lordeno.storagemanager.util.zip.data.ParamsObjectModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RoomDatabaseImpl implements StorageManager {

    /**
     * DAOs are fetched from this database on every call; the database returns the same cached
     * instance each time.
     */
    private final Database db;
    private final Gson gson = new Gson();

    public RoomDatabaseImpl(Database db) {
        this.db = db;
    }

    @Override
    public void clearAllCachedData() {
        db.cachedDataDao().clear();
    }

    @Override
    public void clearLifeEndedCachedData() {
        // Loads every cache entry, collects the URLs whose isLifeEnded() is true, and removes them
        // in a single call. When nothing has expired, an empty list is passed.
        var all = db.cachedDataDao().fetchAll();
        var urls = new ArrayList<String>();

        for (var cachedData : all) {
            if (cachedData.isLifeEnded()) {
                urls.add(cachedData.getUrl());
            }
        }

        db.cachedDataDao().removeByKeys(urls);
    }

    @Override
    public void delete(String dataBlockId) {
        // The argument is matched against the id primary key column, not the dataBlockId column. A
        // missing row raises a RuntimeException instead of silently doing nothing.
        StoredObject object = db.dao().fetch(dataBlockId);
        if (object == null)
            throw new RuntimeException("Object not found.");

        db.dao().delete(object);
    }

    @Override
    public StoredObject fetch(String dataBlockId) {
        return db.dao().fetch(dataBlockId);
    }

    @Override
    public StoredObject[] fetchAll() {
        return db.dao().fetchAll();
    }

    @Override
    public StoredObject[] fetchBy(@Nullable String[] type,
                                  @Nullable String[] category,
                                  @Nullable String[] operatorId) {
        // Filters all stored objects in memory
        var all = fetchAll();
        // Any criterion may be null; StoredObjectZipper picks the matches out of the full array,
        // so the cost grows with table size.
        var toSearch = new ParamsObjectModel(type, category, operatorId);
        return StoredObjectZipper.zipFoundObjects(toSearch, all);
    }

    @Override
    public StoredObject[] fetchByOperatorId(String operatorId) {
        return db.dao().fetchByOperatorId(operatorId);
    }

    @Override
    public StoredObject[] fetchByOperatorIdAndByType(String operatorId, String type) {
        return db.dao().fetchByOperatorIdAndByType(operatorId, type);
    }

    @Override
    public StoredObject[] fetchByType(String... type) {
        // Matches rows whose type equals any of the given values, using the DAO's IN query.
        return db.dao().fetchByType(type);
    }

    @Override
    public @Nullable CachedData fetchCachedData(String url) {
        return db.cachedDataDao().fetch(url);
    }

    @Override
    public void putCachedData(CachedData cachedData) {
        db.cachedDataDao().insert(cachedData);
    }

    @Override
    public String store(Object object, String type, String category, String operatorId, String objectId) {
        // Derives the block id from type and objectId with DatabaseUtil.prepareKey, then delegates
        // to the six-argument store.
        return store(object, DatabaseUtil.prepareKey(type, objectId),
                type, category, operatorId, objectId);
    }

    @Override
    public void update(String dataBlockId, Object object) {
        StoredObject storedObject = db.dao().fetch(dataBlockId);
        if (storedObject == null)
            throw new RuntimeException("Object not found.");

        // The whole JSON payload is replaced and only the modification date changes; the creation
        // date and other columns keep their stored values.
        String json = gson.toJson(object);
        storedObject.setObject(json);
        storedObject.setLastModificationDate(new Date());
        db.dao().update(storedObject);
    }

    @Override
    public String store(Object object, String dataBlockId, String type, String category, String operatorId, String objectId) {
        // The plain @Insert uses Room's default abort conflict strategy, so storing a row whose id
        // already exists fails instead of overwriting it.
        String json = gson.toJson(object);
        StoredObject storedObject = new StoredObject(
                json, dataBlockId, type, category, operatorId, objectId);
        db.dao().insert(storedObject);
        return storedObject.getId();
    }
}
