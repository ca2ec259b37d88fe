/*
 * Supports editing a bookmark using the current customer's reminder settings and payment methods.
 * The reminder getters read straight from the customer held by the account repository and return
 * null when no customer is set. updateBookmark and getPaymentMethods(Boolean) run in
 * viewModelScope and post to updatedBookmark and to the LiveData returned by getPaymentMethods().
 * After the first successful fetch, payment methods are cached on the account repository, so later
 * calls reuse that list without a network request.
 */
package group.flowbird.mpp.viewModel.bookmark

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.customer.MppReminderModel
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.pojo.bookmarks.Bookmark
import group.flowbird.mpp.repository.BookMarkRepository
import group.flowbird.mpp.rest.HttpResult

import javax.inject.Inject

import kotlinx.coroutines.launch

class BookmarkEditViewModel @Inject constructor(
    private val bookmarkRepository: BookMarkRepository,
    private val flowbirdRepository: FlowbirdRepository,
) : ViewModel() {
    /**
     * Holds the raw HttpResult so observers handle success and error themselves; it is only set
     * when the customer has a login.
     */
    val updatedBookmark = MutableLiveData<HttpResult<Bookmark?>>()
    private val paymentMethods = MutableLiveData<List<PaymentMethodModel>>()
    fun getMppReminderModel(): MppReminderModel? {
        return flowbirdRepository.accountRepository.getCurrentCustomer()?.mpp
    }

    /**
     * Returns the mutable LiveData itself, so callers can also write to it.
     */
    fun getPaymentMethods() = paymentMethods

    fun getReminderDelayLongTerm() : DateHolder? {
        return flowbirdRepository.accountRepository.getCurrentCustomer()?.reminderDelayLongTermPush
    }
    fun getReminderDelayMinute() : Int? {
        // Only the minute field of the hourly delay is returned; null if the customer or delay is
        // missing.
        return flowbirdRepository.accountRepository.getCurrentCustomer()?.reminderDelayHourlyPush?.minute
    }

    fun updateBookmark(bookmark: Bookmark) {
        viewModelScope.launch {
            flowbirdRepository.accountRepository.getCurrentCustomer()?.login?.let {
                updatedBookmark.value = bookmarkRepository.updateBookmark(it, bookmark)
            }
        }
    }

    fun getPaymentMethods(isPCardEnabled: Boolean) {
        viewModelScope.launch {
            flowbirdRepository.accountRepository.getCurrentCustomer()?.let { customer ->
                if (customer.customerCategory == CustomerCategory.EMPLOYEE) return@launch
                // A non-null cached list on the shared account repository is reused as is.
                if (flowbirdRepository.accountRepository.paymentMethods != null){
                    paymentMethods.value = flowbirdRepository.accountRepository.paymentMethods
                }else {
                    when (val result = bookmarkRepository.getPaymentAccountList(customer.login)) {
                        is HttpResult.Success -> {
                            // The safe cast stores null when data is not an ArrayList, so another
                            // List type is posted below but not cached and is fetched again next
                            // call.
                            flowbirdRepository.accountRepository.paymentMethods = result.data as? ArrayList<PaymentMethodModel>
                            (result.data as List<PaymentMethodModel>?)?.let {
                                paymentMethods.value = it
                            }
                        }
                        is HttpResult.Error -> {}
                    }
                }
            }

        }
    }
}
