/*
 * Room database at schema version 3 holding the StoredObject and CachedData tables, with Date
 * columns converted by Converters. Its two migrations bring older files forward one step at a
 * time: 1 to 2 adds the CachedData table, and 2 to 3 rebuilds StoredObject with new ids. The
 * builder needs both registered, as the factory does, so that a version 1 file runs them in order.
 */
package group.flowbird.lordeno.storagemanager.room_database;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import group.flowbird.lordeno.storagemanager.StoredObject;

@androidx.room.Database(entities = {StoredObject.class, CachedData.class}, version = 3, exportSchema = false)
@TypeConverters(Converters.class)
public abstract class Database extends RoomDatabase {
	public abstract StoredObjectDAO dao();
	public abstract CachedDataDAO cachedDataDao();

	public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
		@Override
		public void migrate(@NonNull SupportSQLiteDatabase database) {
			// This table definition must match what Room expects for the CachedData entity, or the
			// schema check fails when the database is opened.
			database.execSQL("CREATE TABLE IF NOT EXISTS `CachedData` (`url` TEXT PRIMARY KEY NOT NULL, `data` TEXT, `expired_date` INTEGER, `life_date` INTEGER)");
		}
	};

	public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
		@Override
		public void migrate(@NonNull SupportSQLiteDatabase database) {

			// Create new table
			database.execSQL("CREATE TABLE `NewStoredObject` (`id` TEXT PRIMARY KEY NOT NULL, `dataBlockId` TEXT, `object` TEXT, `type` TEXT, `category` TEXT, `operator_id` TEXT DEFAULT '', `creation_date` INTEGER, `last_modification_date` INTEGER)");

			// Populate new table
			database.execSQL("UPDATE `StoredObject` SET `operator_id` = '' WHERE `operator_id` IS NULL");
			// Each new id joins the old id, the bound '&' and the operator id, so id a1 with
			// operator op becomes a1&op, and the old id moves to dataBlockId. The UPDATE above
			// first replaces NULL operator ids with ''. This is needed because concatenating NULL
			// gives NULL, and the NOT NULL primary key would reject that row.
			database.execSQL("INSERT INTO `NewStoredObject`(`id`, `dataBlockId`, `object`, `type`, `category`, `operator_id`, `creation_date`, `last_modification_date`)" +
					"SELECT `id` || ? || `operator_id`, `id`, `object`, `type`, `category`, `operator_id`, `creation_date`, `last_modification_date` FROM `StoredObject`", new String[]{"&"});

			// Remove old table
			database.execSQL("DROP TABLE `StoredObject`");

			// Rename new table
			database.execSQL("ALTER TABLE `NewStoredObject` RENAME TO `StoredObject`");
		}
	};
}
