/*
 * Loads a user's saved bookmarks from the bookmark DAO on the IO dispatcher, converts each row
 * into a Bookmark, and answers lookups over that list: by id, the two last stored, and whether an
 * order confirmation matches one. Each lookup reloads the full list.
 */
package group.flowbird.mpp.db

import group.flowbird.mpp.db.dao.BookmarkDao
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.bookmarks.Bookmark
import group.flowbird.mpp.model.pojo.bookmarks.LocalBookmark
import group.flowbird.mpp.utils.ParkFacilityIdGrabber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Deprecated(message = "Use group.flowbird.mpp.repository.BookMarkRepository when refactor to MVVM")
class BookmarksRepository(private val bookmarkDao: BookmarkDao){

    // A bookmark matches when POS number, park code and vehicle plate all agree with the order
    private fun matchesBookmark(it: ConfirmationModel, bookmark: Bookmark): Pair<Boolean, Bookmark> {

        // Requires an OrderConfirmationJson; any other ConfirmationModel throws ClassCastException
        // here.
        val orderConfirmation = it as OrderConfirmationJson

        // A null ticket or facility yields null on the left side, so that part matches only when
        // the bookmark's field is also null.
        val isBookmarked =
            orderConfirmation.parkingTicket?.posNumber == bookmark.posNumber &&
                    (it.parkFacility?.let { facility -> ParkFacilityIdGrabber(facility).grabParkFacilityIdNumber() } == bookmark.parkCode) &&
                    orderConfirmation.vehiclePlate == bookmark.vehicle.plate

       return Pair(isBookmarked, bookmark)
    }

    suspend fun getAllBookmarks(login:String): List<Bookmark> = withContext(Dispatchers.IO) {
        // Copies each row fetched for the login into a Bookmark field by field, keeping the DAO's
        // order.
        return@withContext bookmarkDao.getByLogin(login).map {
            Bookmark(
                it.id, it.type,
                it.userType, it.userTypeLabel, it.vehicle,
                it.parkCode, it.posNumber, it.posLabel, it.city,
                it.paymentAccountUid, it.duration, it.reminderDelay, it.label
            )
        }
    }

    suspend fun getBookmarkById(login:String, id: Int) = withContext(Dispatchers.IO) {
        return@withContext getAllBookmarks(login).find { it.id == id }
    }

    /**
     * Returns at most two bookmarks, last one first: stored [a, b, c] gives [c, b], [a] gives [a]
     * because index -1 yields null, and an empty list gives an empty list.
     */
    suspend fun getLastTwoBookmarks(login:String): List<Bookmark> = withContext(Dispatchers.IO) {
        val lastTwoBookmarks = ArrayList<Bookmark>()
        val bookmarks = getAllBookmarks(login)
        val listLastIndex = bookmarks.lastIndex

        if (listLastIndex>=0) {
            bookmarks.getOrNull(listLastIndex)?.let { lastTwoBookmarks.add(it) }
            bookmarks.getOrNull(listLastIndex - 1)?.let { lastTwoBookmarks.add(it) }
        }

        return@withContext lastTwoBookmarks

    }

    /**
     * Scans bookmarks in stored order and returns the first match, whose first value is always
     * true; null means no bookmark matched.
     */
    suspend fun isOrderBookmarked(login: String, it: ConfirmationModel): Pair<Boolean,Bookmark>? = withContext(Dispatchers.IO) {
        val allBookmarks = getAllBookmarks(login)

        var result: Pair<Boolean,Bookmark>

        for (bookmark in allBookmarks) {
            result = matchesBookmark(it, bookmark)

            if (result.first) {
                return@withContext result
            }
        }
        return@withContext null
    }

    suspend fun refreshBookmarks(localBookmarks: List<LocalBookmark>) {
        bookmarkDao.refresh(localBookmarks)
    }
}
