/*
 * Keeps the account notification settings screen in step with the server. patchCustomerReminders
 * sends the reminder changes, reloads the customer, stores it in the repository and then publishes
 * the patch response. fetchCustomer reloads the customer and publishes it through latestCustomer.
 * Both paths report failures through requestError, and each launched job is passed to
 * manageProgressbarVisibility.
 */
package group.flowbird.mpp.viewModel.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.customer.PatchedCustomerResponse
import group.flowbird.mpp.model.pojo.backup.AccountNotificationData
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils.manageProgressbarVisibility
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError

import javax.inject.Inject

import kotlinx.coroutines.launch

class AccountNotificationViewModel @Inject constructor(
    private val repository: FlowbirdRepository
) : ViewModel() {

    private val customerData: MutableLiveData<CustomerModel> = MutableLiveData()
    val latestCustomer: LiveData<CustomerModel> = customerData

    private val patchCustomerData: MutableLiveData<PatchedCustomerResponse> = MutableLiveData()
    val patchCustomer: LiveData<PatchedCustomerResponse> = patchCustomerData

    private val requestErrorData = MutableLiveData<ParkeonApiError?>()
    val requestError: LiveData<ParkeonApiError?> = requestErrorData

    /**
     * Read from the repository on every access rather than cached here, so it is null whenever the
     * repository holds no customer.
     */
    val currentCustomer: CustomerModel?
        get() = repository.accountRepository.currentCustomer

    fun patchCustomerReminders(
        customer: CustomerModel,
        changes: AccountNotificationData
    ) {
        // The customer is refetched only after the patch succeeds, so a failed patch leaves the
        // repository's customer untouched.
        viewModelScope.launch {
            when (val patchResult = BaseRepository.safeApiCall {
                Rest.patchCustomerReminders(customer, changes)
            }) {
                is HttpResult.Success -> {
                    // The login comes from the repository's current customer, not from the
                    // customer argument. If none is stored, the coroutine ends without publishing
                    // a result or an error.
                    val customer = repository.accountRepository.currentCustomer?.login
                        ?: return@launch
                    when (val fetchResult = BaseRepository.safeApiCall {
                        Rest.getCustomerAfterLogin(customer)
                    }) {
                        is HttpResult.Success -> {
                            // A successful fetch with no body publishes nothing, so the patch
                            // response is dropped as well.
                            fetchResult.data?.let {
                                repository.accountRepository.currentCustomer = it
                                // The repository is updated before this value is set, so an
                                // observer that reads currentCustomer on this update already gets
                                // the refetched customer.
                                patchResult.data?.let {
                                    patchCustomerData.value = it
                                }
                            }
                        }
                        is HttpResult.Error -> {
                            // Observers cannot tell a failed refetch from a failed patch, since
                            // both are set on requestError.
                            requestErrorData.value = fetchResult.parkeonApiError
                        }
                    }
                }
                is HttpResult.Error -> {
                    requestErrorData.value = patchResult.parkeonApiError
                }
            }
        }.manageProgressbarVisibility()
    }

    // Reloads the current customer from the server and publishes it
    fun fetchCustomer() {
        viewModelScope.launch {
            val customer = currentCustomer?.login
                ?: return@launch
            when (val result = BaseRepository.safeApiCall {
                Rest.getCustomerAfterLogin(customer)
            }) {
                is HttpResult.Success -> {
                    result.data?.let {
                        repository.accountRepository.currentCustomer = it
                        // Unlike the patch path, this path publishes the customer itself.
                        customerData.value = it
                    }
                }
                is HttpResult.Error -> {
                    requestErrorData.value = result.parkeonApiError
                }
            }

        }.manageProgressbarVisibility()
    }
}
