/*
 * Room database holding one StoredTask table at schema version 1, reached through the taskDAO
 * accessor; its schema is not exported.
 */
package group.flowbird.lordeno.sdk.schedule.cash.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import group.flowbird.lordeno.sdk.schedule.cash.database.model.StoredTask;

@Database(entities = {StoredTask.class}, version = 1, exportSchema = false)
public abstract class ScheduleDataBase extends RoomDatabase {
    public abstract StoredTaskDAO taskDAO();
}
