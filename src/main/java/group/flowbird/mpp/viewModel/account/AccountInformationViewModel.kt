/*
 * Runs the customer update and post code lookup on viewModelScope and publishes each HttpResult
 * from BaseRepository.safeApiCall to a LiveData. Each value is a private mutable field exposed
 * through a read-only property. Every launched job is handed to manageProgressbarVisibility.
 */
package group.flowbird.mpp.viewModel.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.rateplan.PostCodeResponse
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils.manageProgressbarVisibility

import javax.inject.Inject

import kotlinx.coroutines.launch

class AccountInformationViewModel @Inject constructor() : ViewModel() {
    private val _customerLanguage = MutableLiveData<HttpResult<CustomerModel>>()
    val updatedCustomerLanguage: LiveData<HttpResult<CustomerModel>> =
        _customerLanguage

    private val _updatedCustomer = MutableLiveData<HttpResult<CustomerModel>>()
    val updatedCustomer: LiveData<HttpResult<CustomerModel>> =
        _updatedCustomer

    private val _postCode = MutableLiveData<HttpResult<PostCodeResponse?>>()
    val postCode: LiveData<HttpResult<PostCodeResponse?>> =
        _postCode

    /**
     * Both branches make the same Rest call. isLanguageChange only picks which LiveData gets the
     * result, so language changes and other updates are observed apart.
     */
    fun updateFacebookCustomer(
        customer: CustomerModel,
        facebookToken: String? = null,
        isLanguageChange: Boolean = false
    ) {
        // viewModelScope runs on the main dispatcher, which is why assigning value directly is
        // allowed here.
        viewModelScope.launch {
            if (isLanguageChange)
                _customerLanguage.value = BaseRepository.safeApiCall {
                    Rest.updateFacebookCustomer(customer, facebookToken)
                }
            else
                _updatedCustomer.value = BaseRepository.safeApiCall {
                    Rest.updateFacebookCustomer(customer, facebookToken)
                }
        }.manageProgressbarVisibility()
    }

    /**
     * The nullable jsessionId and postCode are passed to Rest unchanged, and a successful result
     * may still carry a null response.
     */
    fun getPostCode(
        country: String,
        jsessionId: String?,
        postCode: String?
    ) {
        viewModelScope.launch {
            _postCode.value = BaseRepository.safeApiCall { Rest.getPostCode(country, jsessionId, postCode) }
        }.manageProgressbarVisibility()
    }
}
