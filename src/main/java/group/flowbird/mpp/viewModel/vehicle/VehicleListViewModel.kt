/*
 * Backs a searchable, paged vehicle list: each search value resets paging and requests the first
 * page, and loadVehicles fetches a page for the current customer and query, reporting whether
 * everything is loaded.
 */
package group.flowbird.mpp.viewModel.vehicle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle
import group.flowbird.mpp.repository.VehicleRepository
import group.flowbird.mpp.searchDelegate.SearchDelegate
import group.flowbird.mpp.searchDelegate.SearchDelegateImpl
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

open class VehicleListViewModel @Inject constructor(
    private val repository: VehicleRepository,
    private val flowbirdRepository: FlowbirdRepository
) : ViewModel(), SearchDelegate<String> by SearchDelegateImpl<String>(1500L) {
    val pagedListLiveData: LiveData<PagedList<LocalVehicle>> = repository.pagedListLiveData

    val hasLoadedAllItems: MutableLiveData<Boolean> = MutableLiveData()
    val isInitialLoad: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Next page number to request; reset to 1 on each search.
     */
    var page = 1;
    var query = ""

    init {
        subscribeOnSearchResult { it }
            .onEach {
                isInitialLoad.value = true
                page = 1
                query = it
                // Passes 1 and leaves page at 2, so a later load can continue with the next page.
                loadVehicles(page++)
            }
            .launchIn(viewModelScope)
    }

    fun loadVehicles(pageNumber: Int) {
        viewModelScope.launch {
            // With no current customer or login the coroutine returns early, leaving both flags
            // untouched, so isInitialLoad stays true after a search.
            hasLoadedAllItems.value =repository.loadPage(flowbirdRepository.accountRepository.currentCustomer?.login ?: return@launch,pageNumber, query)
            isInitialLoad.value = false
        }
    }

    fun onSearchVehicle(query: String) {
        viewModelScope.launch {
            emitQuery(query)
        }
    }
}
