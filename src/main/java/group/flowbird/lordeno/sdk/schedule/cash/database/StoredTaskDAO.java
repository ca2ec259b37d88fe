/*
 * Room data access for the StoredTask table, keyed by task name. It offers one write that
 * overwrites any row with the same name, a single-row lookup and a delete by name.
 */
package group.flowbird.lordeno.sdk.schedule.cash.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import group.flowbird.lordeno.sdk.schedule.cash.database.model.StoredTask;

@Dao
public interface StoredTaskDAO {

    /**
     * Replaces the stored result of a task with the same name.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveBasket(StoredTask task);

    /**
     * Returns null when the task has no stored result.
     */
    @Query("SELECT * FROM StoredTask WHERE name = :name")
    StoredTask getTask(String name);

    @Query("DELETE FROM StoredTask WHERE name = :name")
    void deleteByName(String name);
}
