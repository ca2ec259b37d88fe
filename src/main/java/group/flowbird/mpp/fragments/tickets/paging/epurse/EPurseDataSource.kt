/*
 * Loads a paged list of e-purse operations for the account and operation type held in
 * EPurseSearchObject, calling Rest.getOperationList in the given coroutine scope. loadInitial
 * fetches page 1 and reads the total count from the X-Pagination-Total-Count header. loadRange
 * then fetches the page after currentPage until loadedCount reaches that total. currentPage is
 * shared by both methods and reset by loadInitial.
 */
package group.flowbird.mpp.fragments.tickets.paging.epurse

import androidx.paging.PositionalDataSource

import group.flowbird.mpp.account.AccountRepository
import group.flowbird.mpp.fragments.base_recycler.BasePositionalDataSource
import group.flowbird.mpp.fragments.base_recycler.NetworkState
import group.flowbird.mpp.fragments.epurse.EPurseSearchObject
import group.flowbird.mpp.model.epurse.EPurseOperationModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EPurseDataSource(private val accountRepository: AccountRepository, private val scope: CoroutineScope) : BasePositionalDataSource<EPurseOperationModel>(scope){

    /**
     * Counts the operations received so far and is compared with totalCount to decide when to
     * stop.
     */
    private var loadedCount = 0
    /**
     * Stays 0 if the header is missing or not a number, or if the response data was null.
     */
    private var totalCount = 0

    internal var currentPage = 1

    override fun loadInitial(params: PositionalDataSource.LoadInitialParams, callback: PositionalDataSource.LoadInitialCallback<EPurseOperationModel>) {
        // With no account uid the load returns without calling the callback.
        val accountUid = EPurseSearchObject.paymentAccountUid?:run{
            return
        }
        initialLoad.postValue(NetworkState.LOADING)
        currentPage = 1

        scope.launch {
            when (val itemsModel = BaseRepository.safeApiCall {
                Rest.getOperationList(
                    currentPage,
                    params.pageSize,
                    accountUid,
                    EPurseSearchObject.operationType
                )
            }) {
                is HttpResult.Success -> {
                    // total number of operations is reported in a response header
                    val totalCountTemp = itemsModel.headers?.get("X-Pagination-Total-Count")?.toIntOrNull()?:0

                    val items = ArrayList<EPurseOperationModel>()

                    itemsModel.data?.let {
                        totalCount = totalCountTemp
                        items.addAll(it)
                    }

                    initialLoadComplete()

                    loadedCount = items.size
                    // The items are placed at position 0 with no total given, so the list grows
                    // only through loadRange.
                    callback.onResult(items, 0)
                }
                is HttpResult.Error -> retryInitial(params, callback, errorMsg = itemsModel.parkeonApiError.rawMessage)
            }
        }
    }

    override fun loadRange(params: PositionalDataSource.LoadRangeParams, callback: PositionalDataSource.LoadRangeCallback<EPurseOperationModel>) {
        val accountUid = EPurseSearchObject.paymentAccountUid?:run{
            return
        }

        // Example: a total of 25 with pages of 10 keeps loading at 10 and 20 and stops at 25. A
        // total of 0 stops right after the first page.
        if(loadedCount >= totalCount){
            afterLoadComplete()
            callback.onResult(ArrayList())
        }else {

            networkState.postValue(NetworkState.LOADING)

            scope.launch {
                when (val itemsModel = BaseRepository.safeApiCall {
                    // currentPage is advanced only on success, so after an error the same page is
                    // requested again.
                    Rest.getOperationList(
                        currentPage + 1,
                        params.loadSize,
                        accountUid,
                        EPurseSearchObject.operationType
                    )
                }) {
                    is HttpResult.Success -> {
                        val items = itemsModel.data ?: mutableListOf()
                        loadedCount += items.size
                        currentPage++
                        afterLoadComplete()
                        callback.onResult(items)
                    }
                    is HttpResult.Error -> retryAfter(
                        params,
                        callback,
                        errorMsg = itemsModel.parkeonApiError.rawMessage
                    )
                }
            }
        }
    }
}
