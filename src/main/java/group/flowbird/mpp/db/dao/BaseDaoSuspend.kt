/*
 * Declares suspending writes for any entity type T: two REPLACE inserts, one of which takes any
 * number of entities, plus an update and a delete.
 */
package group.flowbird.mpp.db.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

/**
 * The suspending form of [BaseDao]: Room generates each write from the entity bound to T.
 */
interface BaseDaoSuspend<T> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(obj: T)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(vararg obj: T)

    @Update
    suspend fun update(obj: T)

    @Delete
    suspend fun delete(obj: T)
}
