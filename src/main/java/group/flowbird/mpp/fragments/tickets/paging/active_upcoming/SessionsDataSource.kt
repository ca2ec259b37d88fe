/*
 * Pages parking sessions from the server with one request mode, fetching the first page in
 * loadInitial and later pages in loadRange. The total from the first response decides when
 * loadRange stops asking for more. Each response is mirrored into
 * accountRepository.parkingSessions: loadInitial resets it, and loadRange appends to it. For the
 * active tab, the whole set gathered so far is passed to updateWidgetData. Failed requests that
 * were not cancelled go to the base class retry helpers, and invalidate cancels both in-flight
 * calls first.
 */
package group.flowbird.mpp.fragments.tickets.paging.active_upcoming

import androidx.paging.PositionalDataSource
import group.flowbird.mpp.account.AccountRepository
import group.flowbird.mpp.fragments.base_recycler.BasePositionalDataSource
import group.flowbird.mpp.fragments.base_recycler.NetworkState
import group.flowbird.mpp.model.offstreet.models.ParkingSessionRespModel
import group.flowbird.mpp.model.offstreet.models.ParkingSessions
import group.flowbird.mpp.rest.ParkingSessionMode
import group.flowbird.mpp.rest.Rest
import kotlinx.coroutines.CoroutineScope
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SessionsDataSource(private var accountRepository: AccountRepository,
                         private val tabMode: ParkingSessionMode,
                         private val requestMode: ParkingSessionMode,
                         scope: CoroutineScope,
                         private val updateWidgetData: (ParkingSessions) -> Unit) : BasePositionalDataSource<ParkingSessionRespModel>(scope) {

    /**
     * Kept so invalidate can cancel a request still in flight, and each new load replaces it.
     */
    private var activeCall: Call<ParkingSessions>? = null
    private var rangeCall: Call<ParkingSessions>? = null
    /**
     * This is the total reported by the first page's response, and it stays zero until then.
     */
    private var totalCount = 0
    /**
     * Counts the sessions received so far, and loadRange compares it with totalCount to end
     * paging.
     */
    private var loadedCount = 0

    override fun invalidate() {
        activeCall?.cancel()
        rangeCall?.cancel()
        super.invalidate()
    }

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<ParkingSessionRespModel>) {
        initialLoad.postValue(NetworkState.LOADING)
        activeCall = Rest.getParkingSessions(startIndex = 0,
                count = params.requestedLoadSize,
                mode = requestMode)
        activeCall?.enqueue(object : Callback<ParkingSessions?> {
            override fun onFailure(call: Call<ParkingSessions?>, t: Throwable) {
                // A call cancelled by invalidate is not retried.
                if (!call.isCanceled) retryInitial(params, callback, "error")

            }

            override fun onResponse(call: Call<ParkingSessions?>, response: Response<ParkingSessions?>) {
                if (!response.isSuccessful) {
                    retryInitial(params, callback, "error")
                    return
                }
                // Cleared before the body is read, so a successful response with no body leaves no
                // sessions from an earlier load behind.
                accountRepository.parkingSessions = null
                initialLoadComplete()
                val sessions: MutableList<ParkingSessionRespModel> = mutableListOf()
                response.body()?.let {
                    accountRepository.parkingSessions = it
                    if (tabMode == ParkingSessionMode.ACTIVE) updateWidgetData(it)
                    totalCount = it.totalCount
                    // A body with a null list adds no sessions.
                    sessions.addAll(it.listOfResponses.orEmpty())
                }
                loadedCount = sessions.size
                // Position 0 matches the request, which always starts at index 0.
                callback.onResult(sessions, 0)
            }
        })
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<ParkingSessionRespModel>) {
        // For example, totalCount 12 and loadedCount 12 end paging with an empty page and no
        // request. The same happens while totalCount is still 0.
        if (loadedCount >= totalCount) {
            afterLoadComplete()
            callback.onResult(mutableListOf())
        } else {
            networkState.postValue(NetworkState.LOADING)
            rangeCall = Rest.getParkingSessions(startIndex = params.startPosition,
                    count = params.loadSize,
                    mode = requestMode)
            rangeCall?.enqueue(object : Callback<ParkingSessions?> {
                override fun onFailure(call: Call<ParkingSessions?>, t: Throwable) {
                    // As in loadInitial, a call cancelled by invalidate is not retried.
                    if (!call.isCanceled) retryAfter(params, callback, "")
                }

                override fun onResponse(call: Call<ParkingSessions?>, response: Response<ParkingSessions?>) {
                    if (!response.isSuccessful) {
                        retryAfter(params, callback, "")
                        return
                    }
                    afterLoadComplete()
                    // A missing body or list gives an empty page.
                    val sessions: MutableList<ParkingSessionRespModel> = response.body()?.listOfResponses ?: mutableListOf()
                    // Appends to the list stored by loadInitial, so the repository holds every
                    // page loaded so far. Nothing is added if that list is null.
                    accountRepository.parkingSessions?.listOfResponses?.addAll(sessions)
                    if (tabMode == ParkingSessionMode.ACTIVE) accountRepository.parkingSessions?.let { updateWidgetData(it) }
                    // For example, 10 loaded plus a page of 10 gives 20, which the next loadRange
                    // checks against totalCount.
                    loadedCount += sessions.size
                    callback.onResult(sessions)
                }
            })
        }
    }
}
