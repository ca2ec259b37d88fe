/*
 * Gives positional paging the same failure and retry handling as the page-keyed source.
 * initialLoad reports the first load and networkState reports range loads. Failure helpers store a
 * closure that reruns loadInitial or loadRange with the same params and callback, then post an
 * error. Success helpers clear the closure and post LOADED, and retryAllFailed launches the stored
 * closure once in the scope.
 */
package group.flowbird.mpp.fragments.base_recycler

import androidx.lifecycle.MutableLiveData
import androidx.paging.PositionalDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class BasePositionalDataSource<T>(private val scope: CoroutineScope) : PositionalDataSource<T>() {

    // keep a function reference for the retry event
    protected var retry: (() -> Any)? = null
    val networkState = MutableLiveData<NetworkState>()
    val initialLoad = MutableLiveData<NetworkState>()

    /**
     * Resets both fields to LOADED before invalidating, so an error is not shown for a source that
     * is being replaced.
     */
    override fun invalidate() {
        initialLoadComplete()
        afterLoadComplete()
        super.invalidate()
    }

    fun retryAllFailed() {
        val prevRetry = retry
        // Taking and clearing the closure first means that repeated calls launch it at most once.
        retry = null
        prevRetry?.let {
            scope.launch {
                it.invoke()
            }
        }
    }

    protected fun afterLoadComplete() {
        retry = null
        // postValue is used because loads may finish off the main thread.
        networkState.postValue(NetworkState.LOADED)
    }

    protected fun initialLoadComplete() {
        retry = null
        initialLoad.postValue(NetworkState.LOADED)
    }

    protected fun retryAfter(params: LoadRangeParams, callback: LoadRangeCallback<T>, errorMsg: String) {
        // Overwrites any earlier pending retry, so only the last failed range is rerun.
        retry = {
            loadRange(params, callback)
        }
        networkState.postValue(NetworkState.error(errorMsg))
    }

    protected fun retryInitial(params: LoadInitialParams, callback: LoadInitialCallback<T>, errorMsg: String) {
        retry = {
            loadInitial(params, callback)
        }
        val error = NetworkState.error(errorMsg)
        initialLoad.postValue(error)
    }

}
