/*
 * Stores objects and cached data as Gson JSON strings in the two SharedPreferences files supplied
 * by the base class. Each object is wrapped in a StoredObject whose payload is itself a JSON
 * string, and the wrapper is written under the object's id. Cached data is keyed by its URL. Every
 * object fetch except fetch(id) loads all objects through fetchAll and filters them in memory.
 * Writes use apply, so they are committed in memory at once and reach disk asynchronously.
 */
package group.flowbird.lordeno.storagemanager.shared_preferences;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import group.flowbird.lordeno.storagemanager.StoredObject;
import group.flowbird.lordeno.storagemanager.room_database.CachedData;
import group.flowbird.lordeno.storagemanager.util.DatabaseUtil;
import group.flowbird.lordeno.storagemanager.util.zip.StoredObjectZipper;
import group.flowbird.lordeno.storagemanager.util.zip.data.ParamsObjectModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class SharedPreferencesImpl extends BaseSharedPreferencesImpl {

    /**
     * One date pattern is used for both writing and reading, so dates stored by this instance
     * parse back with the same format.
     */
    private final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss ZZZZZ").create();

    public SharedPreferencesImpl(Context context, int mode) {
        super(context, mode);
    }

    @Override
    public void clearAllCachedData() {
        getPrefsForCache().edit().clear().apply();
    }

    @Override
    public void clearLifeEndedCachedData() {
        SharedPreferences prefs = getPrefsForCache();
        // The whole cache map is read once, and every value is treated as a CachedData JSON
        // string. Removals are collected in one editor and applied together after the loop.
        Map<String, ?> all = prefs.getAll();
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            CachedData cachedData = gson.fromJson((String) entry.getValue(), CachedData.class);
            if (cachedData.isLifeEnded()) {
                editor.remove(entry.getKey());
            }
        }
        editor.apply();
    }

    @Override
    public void delete(String id) {
        SharedPreferences prefs = getPrefsForObjects();
        // Deleting an id that has no entry raises an error instead of being ignored.
        if (prefs.getString(id, null) == null) {
            throw new RuntimeException("Object not found.");
        }
        prefs.edit().remove(id).apply();
    }

    @Override
    public StoredObject fetch(String id) {
        String string = getPrefsForObjects().getString(id, null);
        // Returns null when no entry exists for the id.
        return string != null ? gson.fromJson(string, StoredObject.class) : null;
    }

    @Override
    public StoredObject[] fetchAll() {
        SharedPreferences prefs = getPrefsForObjects();

        // The loop is driven by the keys of getAll. Each value is read again with getString, and
        // null values are skipped.
        Set<String> keys = prefs.getAll().keySet();
        ArrayList<StoredObject> storedObjects = new ArrayList<>(keys.size());
        for (String id : keys) {
            String string = prefs.getString(id, null);
            if (string != null) {
                storedObjects.add(gson.fromJson(string, StoredObject.class));
            }
        }
        // Result order follows the key set returned by getAll, not the order in which objects were
        // stored.
        return storedObjects.toArray(new StoredObject[0]);
    }

    @Override
    public StoredObject[] fetchBy(@Nullable String[] types, @Nullable String[] categories, @Nullable String[] operatorIds) {
        StoredObject[] storedObjects = fetchAll();
        // A null filter array places no restriction on that field, and results keep one object per
        // id.
        return StoredObjectZipper.zipFoundObjects(
                new ParamsObjectModel(types, categories, operatorIds),
                storedObjects
        );
    }

    @Override
    public StoredObject[] fetchByOperatorId(String operatorId) {
        StoredObject[] storedObjects = fetchAll();
        ArrayList<StoredObject> result = new ArrayList<>();
        for (StoredObject storedObject : storedObjects) {
            // Compared null-safely, so an object saved without an operator id matches only a null
            // operator id.
            if (Objects.equals(storedObject.getOperatorId(), operatorId)) {
                result.add(storedObject);
            }
        }
        return result.toArray(new StoredObject[0]);
    }

    @Override
    public StoredObject[] fetchByOperatorIdAndByType(String operatorId, String type) {
        StoredObject[] storedObjects = fetchAll();
        ArrayList<StoredObject> result = new ArrayList<>();
        for (StoredObject storedObject : storedObjects) {
            if (Objects.equals(storedObject.getOperatorId(), operatorId) && Objects.equals(storedObject.getType(), type)) {
                result.add(storedObject);
            }
        }
        return result.toArray(new StoredObject[0]);
    }

    @Override
    public StoredObject[] fetchByType(String... type) {
        StoredObject[] storedObjects = fetchAll();
        // An empty varargs call gives an empty list, so nothing matches. This differs from
        // fetchBy, where an empty array matches everything.
        List<String> listTypes = Arrays.asList(type);
        ArrayList<StoredObject> result = new ArrayList<>();
        for (StoredObject storedObject : storedObjects) {
            if (listTypes.contains(storedObject.getType())) {
                result.add(storedObject);
            }
        }
        return result.toArray(new StoredObject[0]);
    }

    @Nullable
    @Override
    public CachedData fetchCachedData(String url) {
        String string = getPrefsForCache().getString(url, null);
        return string != null ? gson.fromJson(string, CachedData.class) : null;
    }

    @Override
    public void putCachedData(CachedData data) {
        String jsonCachedData = gson.toJson(data);
        // Keyed by URL, so a second put for the same URL replaces the first entry.
        getPrefsForCache().edit().putString(data.getUrl(), jsonCachedData).apply();
    }

    @Override
    public String store(Object object, String category, String type, String operatorId, String name) {
        // The id is derived from the category and name. For example, category "ticket" and name
        // "a" give id "ticket&a", and storing again with the same pair overwrites that entry.
        return store(object, DatabaseUtil.prepareKey(category, name), category, type, operatorId, name);
    }

    @Override
    public void update(String id, Object object) {
        SharedPreferences prefs = getPrefsForObjects();
        String string = prefs.getString(id, null);
        if (string == null) {
            throw new RuntimeException("Object not found.");
        }
        StoredObject storedObject = gson.fromJson(string, StoredObject.class);

        // Only the payload and the modification date change. Id, category, type, operator id and
        // name keep their stored values.
        storedObject.setObject(gson.toJson(object));
        storedObject.setLastModificationDate(new Date());

        prefs.edit().putString(id, gson.toJson(storedObject)).apply();
    }

    @Override
    public String store(
            Object object,
            String id,
            String category,
            String type,
            String operatorId,
            String name
    ) {
        String jsonObject = gson.toJson(object);
        // The payload is already JSON here, so the object is encoded once on its own and again
        // inside the wrapper.
        StoredObject storedObject = new StoredObject(jsonObject, id, category, type, operatorId, name);
        String jsonStoredObject = gson.toJson(storedObject);
        getPrefsForObjects().edit().putString(
                storedObject.getId(),
                jsonStoredObject
        ).apply();
        // The returned id is the key that fetch, update and delete expect.
        return storedObject.getId();
    }
}
