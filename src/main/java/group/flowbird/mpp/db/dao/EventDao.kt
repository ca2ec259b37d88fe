/*
 * Event DAO that adds a newest-first paging source and Completable deletes to the inherited
 * writes.
 */
package group.flowbird.mpp.db.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query

import group.flowbird.mpp.model.pojo.events.Event

import io.reactivex.Completable

@Dao
interface EventDao : BaseDao<Event> {
    @Query("SELECT * FROM event ORDER BY time_stamp DESC ")
    fun getAllQueries(): DataSource.Factory<Int,Event>

    /**
     * Drops every row sharing the earliest time_stamp, but only when more than five rows exist:
     * six rows lose the oldest, and five all stay.
     */
    @Query("DELETE FROM event WHERE time_stamp = (SELECT MIN(time_stamp) FROM event) AND (SELECT count(*) FROM event) > 5")
    fun deleteOldest(): Completable

    @Query("DELETE FROM event WHERE id LIKE :id")
    fun delete(id: Int):Completable

    @Query("DELETE FROM event")
    fun deleteAll(): Completable


}
