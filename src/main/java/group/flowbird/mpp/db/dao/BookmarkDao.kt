/*
 * Room data access for the bookmark table: reads filtered by login and ordered oldest first, as a
 * one-shot list or as observable LiveData, plus inserts, deletes and a full refresh.
 */
package group.flowbird.mpp.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import group.flowbird.mpp.model.pojo.bookmarks.LocalBookmark

@Dao
abstract class BookmarkDao {

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  abstract suspend fun insertAll(bookmarks: List<LocalBookmark>)

  /**
   * LIKE without wildcards matches ASCII text case-insensitively, but any % or _ in the login
   * still acts as a wildcard.
   */
  @Query("SELECT * FROM bookmark WHERE login LIKE :login ORDER BY time_stamp ASC")
  abstract suspend fun getByLogin(login: String): List<LocalBookmark>

  @Query("SELECT * FROM bookmark WHERE login LIKE :login ORDER BY time_stamp ASC")
  abstract fun getByLoginLiveData(login: String): LiveData<List<LocalBookmark>>

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  abstract suspend fun insert(bookmark: LocalBookmark)

  @Query("DELETE FROM bookmark")
  abstract suspend fun deleteAll()

  /**
   * Both steps run in one transaction, so they commit together, and an empty list leaves the table
   * empty.
   */
  @Transaction
  open suspend fun refresh(bookmarks: List<LocalBookmark>) {
    deleteAll()
    insertAll(bookmarks)
  }

  @Query("DELETE FROM bookmark WHERE id LIKE :id")
  abstract fun deleteById(id: Int)

  @Query("DELETE FROM bookmark WHERE vehicleid LIKE :vehicleId")
  abstract fun deleteByVehicleId(vehicleId: Int)

}
