/*
 * Loads the signed-in customer's billing account and exposes it, or the API error, through two
 * read-only LiveData streams. getBillingAccount reads the current login, runs the billing request
 * in viewModelScope through safeApiCall, and hands the launched job to ProgressBarJobUtils. A
 * success payload is serialized back to JSON with Gson and parsed into a BillingAccount. An error
 * result carries its ParkeonApiError to the error stream, so observers should watch both streams,
 * since each call updates at most one.
 */
package group.flowbird.mpp.viewModel.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson

import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.pojo.payment.billing.BillingAccount
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError

import javax.inject.Inject

import kotlinx.coroutines.launch

class PaymentSectionViewModel @Inject constructor(
    private val repository: FlowbirdRepository
) : ViewModel() {

    /**
     * Private mutable backing field; the public property below exposes it read-only so only this
     * view model posts values.
     */
    private val mutableBillingAccount = MutableLiveData<BillingAccount>()
    val billingAccountLiveData: LiveData<BillingAccount> = mutableBillingAccount
    private val mutableErrorMessageAccount = MutableLiveData<ParkeonApiError>()
    val errorMessageAccount: LiveData<ParkeonApiError> = mutableErrorMessageAccount

    fun getBillingAccount() {
        // Without a current customer or login, nothing is launched and neither stream changes.
        repository.accountRepository.getCurrentCustomer()?.login?.let {
            ProgressBarJobUtils.manageProgressbarVisibility(
                viewModelScope.launch {
                    // The request runs inside safeApiCall, so an exception it throws becomes an
                    // HttpResult.Error.
                    val result =
                        BaseRepository.safeApiCall { Rest.getBillingAccount(it) }
                    when (result) {
                        is HttpResult.Success -> {
                            // A null payload on success leaves both streams untouched.
                            result.data?.let {
                                // Serializing and reparsing turns whatever object type data holds
                                // into a BillingAccount.
                                val gson = Gson()
                                // A list response contributes only its first entry
                                val json = if (result.data is ArrayList<*>) {
                                    (result.data as? ArrayList<*>)?.firstOrNull()
                                        ?.let { gson.toJson(it) }
                                } else {
                                    gson.toJson(result.data)
                                }
                                // json is null for an empty list, so nothing is posted in that
                                // case.
                                json?.let {
                                    // If Gson cannot map the payload, the empty catch keeps the
                                    // previous billing account and reports no error.
                                    try {
                                        // Setting value directly works here because viewModelScope
                                        // runs on the main dispatcher.
                                        mutableBillingAccount.value =
                                            gson.fromJson(it, BillingAccount::class.java)
                                    } catch (e: Exception) {
                                    }
                                }
                            }
                        }

                        is HttpResult.Error -> mutableErrorMessageAccount.value =
                            result.parkeonApiError
                    }
                },
                false
            )
        }
    }
}
