/*
 * Reads and writes recent search entries through ReservationDao.
 */
package group.flowbird.mpp.db

import group.flowbird.mpp.db.dao.DataBaseRepository
import group.flowbird.mpp.db.entities.HistorySearches
import io.reactivex.Completable
import io.reactivex.Single

class ReservationRepository(private val reservationDao: ReservationDao) :  DataBaseRepository<HistorySearches>(reservationDao){

    val listOfRecentSearches: Single<List<HistorySearches>>
        get() {
            return reservationDao.getAllQueries()

        }

    /**
     * Removes any row whose query matches item.query, inserts the item, then drops the oldest once
     * more than five remain, so repeating a search does not leave a duplicate.
     */
    fun upsert(item: HistorySearches):Completable? {
        return reservationDao.delete(item.query)
            .andThen(reservationDao.insert(item))
            .andThen(reservationDao.deleteOldest())
    }
}
