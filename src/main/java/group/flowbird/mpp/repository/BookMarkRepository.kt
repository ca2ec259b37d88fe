/*
 * Wraps remote bookmark and order calls and keeps the local bookmark table in step with them.
 * Remote calls go through safeApiCall and come back as an HttpResult. On success, delete and
 * update copy the change into the database on the IO dispatcher. refreshBookmarks hands the
 * fetched list, mapped for the login, to the DAO's refresh. Observers read the stored rows through
 * getListLiveData.
 */
package group.flowbird.mpp.repository

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import group.flowbird.mpp.db.FlowbirdDB
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.bookmarks.Bookmark
import group.flowbird.mpp.model.pojo.bookmarks.LocalBookmark
import group.flowbird.mpp.model.pojo.bookmarks.toLocalBookmark
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BookMarkRepository @Inject constructor(private val database: FlowbirdDB) :
    BaseRepository() {

    suspend fun callOrderCreate(
        bookmark: Bookmark,
        force: Boolean,
        login: String
    ): HttpResult<OrderConfirmationJson?> {
        return safeApiCall { Rest.orderCreateCoroutine(login, bookmark.id, force) }
    }

    /**
     * A null login yields a new, empty MutableLiveData that nothing here ever sets, so observers
     * get no value instead of a query.
     */
    fun getListLiveData(login: String?): LiveData<List<LocalBookmark>> =
        login?.let{database.bookmarkDao().getByLoginLiveData(login)} ?: MutableLiveData()


    suspend fun getPaymentAccountList(customerId: String):HttpResult<List<PaymentMethodModel>?> {
        return safeApiCall{Rest.getPaymentMethodsSuspend(customerId)}
    }

    suspend fun refreshBookmarks(login: String) {
        // Failures while fetching or storing are only logged
        try {
            val bookmarkList = Rest.getBookmarks(login)
            withContext(Dispatchers.IO) {
                // A null response becomes an empty list, so refresh still runs, with no bookmarks.
                database.bookmarkDao()
                    .refresh(bookmarkList.orEmpty().map { it.toLocalBookmark(login) })
            }
        } catch (throwable: Throwable) {
            Log.e("BookMarkRepository", throwable.message, throwable)
        }
    }

    suspend fun removeBookmark(bookmarkId: Int, login: String): HttpResult<Unit> {
        val result = safeApiCall { Rest.deleteBookmark(login, bookmarkId) }
        // The local row is removed only after the server confirms. On failure the stored bookmark
        // stays and the error result goes back to the caller.
        if (result is HttpResult.Success)
            withContext(Dispatchers.IO) {
                database.bookmarkDao().deleteById(bookmarkId)
            }
        return result
    }

    suspend fun updateBookmark(login: String, bookmark: Bookmark): HttpResult<Bookmark?> {
        val result = safeApiCall { Rest.updateBookmark(login, bookmark) }
        if (result is HttpResult.Success)
            withContext(Dispatchers.IO) {
                // A successful response with no body leaves the local table unchanged.
                result.data?.let {
                    database.bookmarkDao().insert(it.toLocalBookmark(login))
                }
            }
        return result
    }
}
