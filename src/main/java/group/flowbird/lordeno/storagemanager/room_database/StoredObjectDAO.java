/*
 * Declares the Room operations on the StoredObject table that RoomDatabaseImpl relies on:
 * entity-based insert, update and delete, a lookup by the id primary key, and array-returning
 * filters on operator_id and type.
 */
package group.flowbird.lordeno.storagemanager.room_database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import group.flowbird.lordeno.storagemanager.StoredObject;

@Dao
interface StoredObjectDAO {
    @Insert
    void insert(StoredObject item);

    @Update
    void update(StoredObject item);

    @Delete
    void delete(StoredObject item);

    /**
     * Returns null when no row has this id, which callers check before updating or deleting.
     */
    @Query("SELECT * FROM StoredObject WHERE id = :id")
    StoredObject fetch(String id);

    @Query("SELECT * FROM StoredObject;")
    StoredObject[] fetchAll();

    @Query("SELECT * FROM StoredObject WHERE operator_id = :operatorId")
    StoredObject[] fetchByOperatorId(String operatorId);

    @Query("SELECT * FROM StoredObject WHERE operator_id = :operatorId AND type = :type")
    StoredObject[] fetchByOperatorIdAndByType(String operatorId, String type);

    /**
     * Each array element is bound as one value in the IN list.
     */
    @Query("SELECT * FROM StoredObject WHERE type IN (:types)")
    StoredObject[] fetchByType(String[] types);
}
