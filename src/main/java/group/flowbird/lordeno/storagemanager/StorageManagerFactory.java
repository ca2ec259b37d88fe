package group.flowbird.lordeno.storagemanager;

import android.content.Context;

import androidx.room.Room;

import group.flowbird.lordeno.storagemanager.room_database.Database;
import group.flowbird.lordeno.storagemanager.room_database.RoomDatabaseImpl;
import group.flowbird.lordeno.storagemanager.shared_preferences.SharedPreferencesImpl;

/**
 * Hands out one process-wide StorageManager; the first call decides the backing type.
 */
public class StorageManagerFactory {

    public enum StorageType {
        SHARED_PREFERENCES,
        DATABASE,
    }

    /**
     * Not synchronized, so concurrent first calls can each build an instance.
     */
    private static StorageManager instance;

    private final static String DB_NAME = "group.flowbird.lordeno.storagemanager.LORDENO_DATABASE";

    /**
     * Get an instance of a StorageManager which take care of the physical storage.
     * Use only ONE instance at any time to avoid synchronisation problems
     *
     * @param context the Android context
     * @param type the expected type of the StorageManager
     * @return the desired StorageManager
     */
    public static StorageManager getStorageManager(Context context, StorageType type) {
        // Once set, later calls return the same instance even when a different type is requested.
        if (instance == null) {
            switch (type) {
                case SHARED_PREFERENCES:
                    instance = new SharedPreferencesImpl(context, 0);
                    break;
                case DATABASE:
                    // Both migrations must be registered so databases at version 1 or 2 reach
                    // version 3 without Room failing to open them.
                    Database database = Room.databaseBuilder(context, Database.class, DB_NAME)
                            .addMigrations(Database.MIGRATION_1_2, Database.MIGRATION_2_3)
                            .allowMainThreadQueries()
                            .build();
                    instance = new RoomDatabaseImpl(database);
                    break;
            }
        }

        return instance;
    }

    /**
     * Only drops the reference; the next call builds a fresh instance, possibly of another type.
     */
    public static void deleteInstance() {
        instance = null;
    }
}
