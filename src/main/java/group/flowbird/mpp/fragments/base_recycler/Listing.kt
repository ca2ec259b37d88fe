/*
 * Bundles everything a paged list screen observes: the paged data, load and refresh states, plus
 * callbacks to refresh or retry.
 */
package group.flowbird.mpp.fragments.base_recycler

import androidx.lifecycle.LiveData
import androidx.paging.PagedList

data class Listing<T>(
    val pagedList: LiveData<PagedList<T>>,
    val networkState: LiveData<NetworkState>,
    val refreshState: LiveData<NetworkState>,
    val refresh: () -> Unit,
    val retry: () -> Unit
)
