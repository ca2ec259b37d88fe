/*
 * Loads events page by page from a REST call, using page numbers as keys that start at 1.
 * loadInitial requests page 1 and hands on key 2, and loadAfter requests params.key and hands on
 * key + 1. Each keeps its latest call so invalidate can cancel it. Failed or unsuccessful
 * responses go to the base class retry helpers.
 */
package group.flowbird.mpp.fragments.events.paging

import androidx.paging.PageKeyedDataSource
import group.flowbird.mpp.fragments.base_recycler.BasePagedDataSource
import group.flowbird.mpp.fragments.base_recycler.NetworkState
import group.flowbird.mpp.model.pojo.events.Event
import group.flowbird.mpp.rest.Rest
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EventPagedDataSource(
    private var parkFacilityId: String?,
    private var venueId: Int?,
    private var date: Date?,
    private var nameFilter: String?,
    scope: CoroutineScope
) : BasePagedDataSource<Event>(scope) {

    /**
     * Only the latest call of each kind is kept, because a new load overwrites the field.
     */
    private var initialCall: Call<List<Event>>? = null
    private var afterCall: Call<List<Event>>? = null

    override fun invalidate() {
        initialCall?.cancel()
        afterCall?.cancel()
        super.invalidate()
    }

    /**
     * Pages are only appended, since loadInitial passes no previous key, so nothing is loaded
     * here.
     */
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, Event>
    ) {

    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, Event>
    ) {
        // With a null or empty facility id, no request is made and the callback is never called.
        parkFacilityId?.takeIf { it.isNotEmpty() }?.let { okParkFacilityId ->
            networkState.postValue(NetworkState.LOADING)
            afterCall = Rest.getListOfEvents(
                okParkFacilityId,
                venueId,
                date,
                params.requestedLoadSize,
                params.key,
                nameFilter
            )
            afterCall?.enqueue(object : Callback<List<Event>> {
                override fun onFailure(call: Call<List<Event>>, t: Throwable) {
                    // Cancelling from invalidate also reports a failure, so this check stops
                    // retries for a discarded source.
                    if (!call.isCanceled)
                        retryAfter(params, callback, "")
                }

                override fun onResponse(
                    call: Call<List<Event>>,
                    response: Response<List<Event>>
                ) {
                    if (response.isSuccessful) {
                        afterLoadComplete()
                        // Key 2 fetches page 2 and hands on key 3. A null body gives an empty
                        // page.
                        callback.onResult(response.body().orEmpty(), params.key + 1)
                    } else retryAfter(params, callback, "")
                }

            })
        }
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, Event>
    ) {
        parkFacilityId?.takeIf { it.isNotEmpty() }?.let { okParkFacilityId ->
            initialLoad.postValue(NetworkState.LOADING)
            initialCall = Rest.getListOfEvents(
                okParkFacilityId,
                venueId,
                date,
                params.requestedLoadSize,
                1,
                nameFilter
            )
            initialCall?.enqueue(object : Callback<List<Event>> {

                override fun onFailure(call: Call<List<Event>>, t: Throwable) {
                    if (!call.isCanceled)
                        retryInitial(params, callback, "error")
                }

                override fun onResponse(
                    call: Call<List<Event>>,
                    response: Response<List<Event>>
                ) {
                    if (response.isSuccessful) {
                        initialLoadComplete()
                        // The next key 2 makes the first loadAfter request the page after page 1.
                        callback.onResult(response.body().orEmpty(), null, 2)
                    } else retryInitial(params, callback, "error")
                }

            })
        }
    }
}
