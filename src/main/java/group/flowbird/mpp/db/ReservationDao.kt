/*
 * Room queries over the history_searches table, read newest first by time_stamp.
 */
package group.flowbird.mpp.db

import androidx.room.Dao
import androidx.room.Query
import group.flowbird.mpp.db.dao.BaseDao
import group.flowbird.mpp.db.entities.HistorySearches
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface ReservationDao: BaseDao<HistorySearches> {

    @Query("SELECT * FROM history_searches ORDER BY time_stamp DESC ")
    fun getAllQueries(): Single<List<HistorySearches>>

    @Query(value = "DELETE FROM history_searches WHERE query_search LIKE :query")
    fun delete(query: String): Completable

    @Query(value = "DELETE FROM history_searches")
    fun deleteAll(): Completable

    /**
     * Deletes the rows holding the smallest time_stamp only while more than five rows exist; after
     * a sixth insert the oldest goes, leaving five, and tied oldest rows all go together.
     */
    @Query(value = "DELETE FROM history_searches WHERE"+" time_stamp = (SELECT MIN(time_stamp) FROM history_searches)"+
            " AND (SELECT count(*) FROM history_searches) > 5")
    fun deleteOldest(): Completable
}
