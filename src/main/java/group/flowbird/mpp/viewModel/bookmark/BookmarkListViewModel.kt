package group.flowbird.mpp.viewModel.bookmark

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.pojo.bookmarks.Bookmark
import group.flowbird.mpp.model.pojo.bookmarks.LocalBookmark
import group.flowbird.mpp.repository.BookMarkRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.analytics.PaymentTimeTracker
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import javax.inject.Inject
import kotlinx.coroutines.launch

class BookmarkListViewModel @Inject constructor(
    private val repository: BookMarkRepository,
    private val flowbirdRepository: FlowbirdRepository
): ViewModel() {

    val bookmarksForOrderCreation = MutableLiveData<Bookmark>()
    val errorBodyCreationOrder = MutableLiveData<ParkeonApiError>()
    val resultDeleteBookmark = MutableLiveData<HttpResult<Unit>>()

    /**
     * Live Data containing the list of local bookmarks to update the view.
     */
    val bookmarks: LiveData<List<LocalBookmark>> = repository.getListLiveData(flowbirdRepository.accountRepository.getCurrentCustomer()?.login)

    /**
     * Create an order from the given bookmark.
     * @param bookmark: Bookmark
     * @param isSilent: Boolean
     */
    fun createOrder(bookmark: Bookmark, isSilent: Boolean = false) {
        // Use the viewModelScope coroutine scope
        viewModelScope.launch {
            // Fetch the current user login
            val login = flowbirdRepository.accountRepository.getCurrentCustomer()?.login ?: return@launch
            // Call order create from the repository
            val resource = repository.callOrderCreate(bookmark, isSilent, login)
            // Handle the response from the order POST
            when(resource) {
                is HttpResult.Success -> {
                    // The confirmation is stored before the bookmark is posted, so an observer of
                    // bookmarksForOrderCreation can already read it.
                    flowbirdRepository.accountRepository.setOrderConfirmation(resource.data)
                    // Setting value directly works here because viewModelScope runs on the main
                    // dispatcher.
                    bookmarksForOrderCreation.value = bookmark
                }
                is HttpResult.Error -> {
                    // A failed order leaves bookmarksForOrderCreation unchanged; only this error
                    // is emitted.
                    errorBodyCreationOrder.value = resource.parkeonApiError
                }
            }
        }
    }

    /**
     * Without a current customer nothing is deleted and resultDeleteBookmark is not updated, so
     * observers get no result.
     */
    fun removeBookmark(bookmark: Bookmark){
        viewModelScope.launch {
            val login = flowbirdRepository.accountRepository.getCurrentCustomer()?.login ?: return@launch
            resultDeleteBookmark.value = repository.removeBookmark(bookmark.id, login)
        }
    }

    /**
     * Set up the time tracker for order duration
     * @param tracker: PaymentTimeTracker
     */
    fun setOrderTimeTracker(tracker: PaymentTimeTracker){
        // Passed through as given; this ViewModel keeps no reference to the tracker.
        flowbirdRepository.analyticsRepository.orderTimeTracker = tracker
    }

    /**
     * Does nothing when no customer is logged in.
     */
    fun updateBookmarks(){
        // Launch a coroutine on the ViewModel scope to data refresh
        viewModelScope.launch {
            // Fetch the current user login
            val login = flowbirdRepository.accountRepository.getCurrentCustomer()?.login ?: return@launch
            // Method from the repository to retrieve fresh data from API
            repository.refreshBookmarks(login)
        }
    }
}
