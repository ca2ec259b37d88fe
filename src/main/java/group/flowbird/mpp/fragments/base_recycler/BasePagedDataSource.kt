/*
 * Tracks load state for page-keyed paging in two LiveData fields: initialLoad for the first page
 * and networkState for later pages. When a load fails, the subclass calls retryInitial or
 * retryAfter, which stores a closure that reruns that load and posts an error. When a load
 * succeeds, it calls the matching complete helper, which drops the closure and posts LOADED.
 * retryAllFailed runs the stored closure once in the given scope.
 */
package group.flowbird.mpp.fragments.base_recycler

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class BasePagedDataSource<T>(private val scope: CoroutineScope) : PageKeyedDataSource<Int, T>() {

    // keep a function reference for the retry event
    protected var retry: (() -> Any)? = null
    val networkState = MutableLiveData<NetworkState>()
    val initialLoad = MutableLiveData<NetworkState>()

    /**
     * Posts LOADED to both fields before invalidating, so observers are not left showing an error
     * from this source.
     */
    override fun invalidate() {
        initialLoadComplete()
        afterLoadComplete()
        super.invalidate()
    }

    fun retryAllFailed() {
        val prevRetry = retry
        // Cleared before launching, so a second call cannot rerun the same load. A repeated
        // failure stores a new closure.
        retry = null
        prevRetry?.let {
            scope.launch {
                it.invoke()
            }
        }
    }

    protected fun afterLoadComplete() {
        retry = null
        // postValue lets this be called from a background thread.
        networkState.postValue(NetworkState.LOADED)
    }

    protected fun initialLoadComplete() {
        retry = null
        initialLoad.postValue(NetworkState.LOADED)
    }

    protected fun retryAfter(params: LoadParams<Int>, callback: LoadCallback<Int, T>, errorMsg: String) {
        // Only the latest failure is kept; a later one overwrites it.
        retry = {
            loadAfter(params, callback)
        }
        networkState.postValue(NetworkState.error(errorMsg))
    }

    protected fun retryInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, T>, errorMsg: String) {
        retry = {
            loadInitial(params, callback)
        }
        val error = NetworkState.error(errorMsg)
        initialLoad.postValue(error)
    }

}
