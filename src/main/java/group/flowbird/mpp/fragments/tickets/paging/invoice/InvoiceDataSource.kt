/*
 * Loads invoice search results page by page into a positional paged list. The initial load fetches
 * page 1 and records the server's total from the X-Pagination-Total-Count header. Each range load
 * fetches the page after pageIndex and advances pageIndex on success. totalCount and loadedCount
 * are shared by both loads, so range loads stop once as many items as the total have arrived. Both
 * loads return without requesting anything when there is no current customer or it has no login.
 */
package group.flowbird.mpp.fragments.tickets.paging.invoice

import group.flowbird.mpp.account.AccountRepository
import group.flowbird.mpp.fragments.account.invoice.InvoiceHistorySearchObject
import group.flowbird.mpp.fragments.base_recycler.BasePositionalDataSource
import group.flowbird.mpp.fragments.base_recycler.NetworkState
import group.flowbird.mpp.model.invoice.InvoiceModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class InvoiceDataSource(private val accountRepository: AccountRepository, private val scope: CoroutineScope) :
    BasePositionalDataSource<InvoiceModel>(scope) {

    private var totalCount = 0
    private var loadedCount = 0
    var pageIndex: Int = 1

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<InvoiceModel>) {
        val customer = accountRepository.currentCustomer ?: return
        customer.login ?: return

        initialLoad.postValue(NetworkState.LOADING)
        // Reset so that every initial load starts from the first page, whatever earlier range
        // loads advanced it to.
        pageIndex = 1

        scope.launch {
            val currentResult = BaseRepository.safeApiCall {
                Rest.searchInvoices(
                    pageIndex,
                    params.requestedLoadSize,
                    InvoiceHistorySearchObject.getRequestParams(),
                )
            }

            when (currentResult) {

                is HttpResult.Success -> {

                    // A missing or non-numeric header gives 0, and then the next range load sees
                    // loadedCount >= 0 and ends paging without a request.
                    val totalCountStr = currentResult.headers?.get("X-Pagination-Total-Count")?.toIntOrNull() ?: 0
                    val resultModels = arrayListOf<InvoiceModel>()
                    (currentResult.data as List<InvoiceModel>?)?.let {
                        // totalCount is updated only when the body is non-null; a null body leaves
                        // the previous total and an empty list.
                        totalCount = totalCountStr
                        resultModels.addAll(it)
                    }

                    initialLoadComplete()
                    loadedCount = resultModels.size
                    // Position 0 because the initial load always starts at the first invoice.
                    callback.onResult(resultModels, 0)

                }
                is HttpResult.Error -> {
                    retryInitial(params, callback, currentResult.parkeonApiError.rawMessage)
                }
            }
        }
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<InvoiceModel>) {

        val customer = accountRepository.currentCustomer ?: return
        customer.login?: return

        // For example, with a total of 45 and 45 items loaded, an empty result is delivered and no
        // request is made.
        if(loadedCount >= totalCount){
            afterLoadComplete()
            callback.onResult(arrayListOf())
            return
        }

        networkState.postValue(NetworkState.LOADING)

        scope.launch {
            // Ranges after the initial load request the page after the current one
            val currentResult = BaseRepository.safeApiCall {
                Rest.searchInvoices(
                    pageIndex + 1,
                    params.loadSize,
                    InvoiceHistorySearchObject.getRequestParams(),
                )
            }

            when (currentResult) {

                is HttpResult.Success -> {

                    val resultModels = currentResult.data as List<InvoiceModel>? ?: arrayListOf()



                    loadedCount += resultModels.size
                    // pageIndex moves only after a successful page, so after an error it still
                    // points at the last page that loaded.
                    pageIndex += 1

                    afterLoadComplete()
                    callback.onResult(resultModels)
                }
                is HttpResult.Error -> {
                    retryAfter(params, callback, currentResult.parkeonApiError.rawMessage)
                }
            }
        }
    }

}
