/*
 * Exposes stored Event rows as a paging data source and writes events through an upsert.
 */
package group.flowbird.mpp.db

import androidx.paging.DataSource
import androidx.paging.PagedList
import group.flowbird.mpp.db.dao.DataBaseRepository
import group.flowbird.mpp.db.dao.EventDao
import group.flowbird.mpp.model.pojo.events.Event
import io.reactivex.Completable

class EventRepository(private val reservationDao: EventDao) : DataBaseRepository<Event>(reservationDao) {

    val listOfRecentSearches: DataSource.Factory<Int, Event>
    get() {
        return reservationDao.getAllQueries()
    }

    var historyList: PagedList<Event>? = null

    /**
     * Runs delete by id, insert, then deleteOldest strictly in sequence; if any step fails, later
     * steps are skipped and the error reaches the subscriber.
     */
    fun upsert(item: Event): Completable? {
        return reservationDao.delete(item.id)
            .andThen(reservationDao.insert(item))
            .andThen(reservationDao.deleteOldest())
    }
}
