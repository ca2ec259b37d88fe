/*
 * Pages the signed-in customer's order history from the server by position for the Paging library.
 * loadInitial fetches the first page from position 0 and stores the server's total count in the
 * shared HistoryTicketSearchObject. loadRange then fetches further pages with the same shared
 * request parameters, and stops calling the server once loadedCount reaches that total. Both calls
 * are kept so invalidate can cancel them, and their failure handlers ignore cancelled calls, so
 * cancelling does not start a retry.
 */
package group.flowbird.mpp.fragments.tickets.paging.history

import group.flowbird.mpp.account.AccountRepository
import group.flowbird.mpp.fragments.base_recycler.BasePositionalDataSource
import group.flowbird.mpp.fragments.base_recycler.NetworkState
import group.flowbird.mpp.fragments.tickets.history.HistoryTicketSearchObject
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.history.model.HistoryJson
import group.flowbird.mpp.rest.Rest
import kotlinx.coroutines.CoroutineScope
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HistoryDataSource(private val accountRepository: AccountRepository, scope: CoroutineScope):
    BasePositionalDataSource<HistoryJson>(
        scope
    ) {
    /**
     * Number of items handed to the paging callbacks so far; set by the initial load and grown by
     * each range load.
     */
    private var loadedCount = 0

    private var initialCall: Call<List<HistoryJson>>? = null
    private var rangeCall: Call<List<HistoryJson>>? = null

    /**
     * Resets the shared total and cancels any request still in flight before the base class
     * invalidates.
     */
    override fun invalidate() {
        HistoryTicketSearchObject.totalSizeOfHistoryList = 0
        initialCall?.cancel()
        rangeCall?.cancel()
        super.invalidate()
    }

    override fun loadInitial(
        params: LoadInitialParams,
        callback: LoadInitialCallback<HistoryJson>
    ) {
        val customer: CustomerModel? = accountRepository.currentCustomer
        // Requests are made only while a customer with a login is present.
        if (customer != null && customer.login != null) {
            initialLoad.postValue(NetworkState.LOADING)
            val startPosition = 0
            initialCall = Rest.searchOrders(startPosition, params.requestedLoadSize, HistoryTicketSearchObject.requestParams)
            initialCall?.enqueue(object: Callback<List<HistoryJson>> {
                override fun onFailure(call: Call<List<HistoryJson>>, t: Throwable) {
                    if (!call.isCanceled) retryInitial(params, callback, "error")
                }

                override fun onResponse(call: Call<List<HistoryJson>>, response: Response<List<HistoryJson>>) {
                    if(response.isSuccessful) {
                        // A missing or non-numeric header gives 0, which makes the first loadRange
                        // return an empty page at once.
                        val totalCount =
                            response.headers()["X-Pagination-Total-Count"]?.toIntOrNull() ?: 0
                        val resultList = ArrayList<HistoryJson>()
                        val listFromServer = response.body()
                        // The total is stored only when a body arrived; with a null body the page
                        // is empty and loadedCount becomes 0.
                        listFromServer?.let {
                            HistoryTicketSearchObject.totalSizeOfHistoryList = totalCount
                            resultList.addAll(it)
                        }
                        initialLoadComplete()
                        loadedCount = resultList.size
                        // Position 0 matches startPosition, and this two-argument form of onResult
                        // passes no total count.
                        callback.onResult(resultList, 0)
                    } else retryInitial(params, callback, "error")
                }
            })
        }
    }

    override fun loadRange(
        params: LoadRangeParams,
        callback: LoadRangeCallback<HistoryJson>
    ) {
        val customer: CustomerModel? = accountRepository.currentCustomer
        if (customer != null && customer.login != null) {
            // Example: with a total of 45 and pages of 20, loadedCount goes 20, 40, then 45, after
            // which this branch answers with an empty list and sends no request.
            if (loadedCount >= HistoryTicketSearchObject.totalSizeOfHistoryList) {
                afterLoadComplete()
                callback.onResult(arrayListOf())
            } else {
                networkState.postValue(NetworkState.LOADING)
                // startPosition from the paging library is sent as the offset, with loadSize as
                // the page size.
                rangeCall = Rest.searchOrders(params.startPosition, params.loadSize, HistoryTicketSearchObject.requestParams)
                rangeCall?.enqueue(object: Callback<List<HistoryJson>> {
                    override fun onFailure(call: Call<List<HistoryJson>>, t: Throwable) {
                        // Unlike the initial load, range retries get an empty message.
                        if (!call.isCanceled) retryAfter(params, callback, "")
                    }

                    override fun onResponse(
                        call: Call<List<HistoryJson>>,
                        response: Response<List<HistoryJson>>
                    ) {
                        if(response.isSuccessful) {
                            val resultList = response.body() ?: arrayListOf()
                            loadedCount += resultList.size
                            afterLoadComplete()
                            callback.onResult(resultList)
                        } else retryAfter(params, callback, "")
                    }
                })
            }
        }
    }
}
