/*
 * Loads the data a direct-debit setup screen needs and submits an IBAN check. It fetches the
 * customer's favourite country, their legal entity, a payment service provider and the customer's
 * payment methods, each in a coroutine launched in viewModelScope. Every request is wrapped in
 * BaseRepository.safeApiCall, and a Success payload is published to that request's own LiveData.
 * Error results from every request except the country lookup go to the one shared errorMessage
 * stream. The calls do not depend on each other and may run in any order; those that read the
 * current customer do nothing when it, or the field they need, is null.
 */
package group.flowbird.mpp.viewModel.directDebit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.directDebit.IBanRedirect
import group.flowbird.mpp.model.directDebit.LegalEntity
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.model.pojo.payment.PaymentServiceProvider
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import javax.inject.Inject
import kotlinx.coroutines.launch

class AddDirectDebitViewModel @Inject constructor(private val repository: FlowbirdRepository) : ViewModel() {

    private val countryMutable: MutableLiveData<Country?> = MutableLiveData()
    val countryLiveData: LiveData<Country?> = countryMutable

    private val legalEntityMutable: MutableLiveData<LegalEntity?> = MutableLiveData()
    val legalEntityLiveData: LiveData<LegalEntity?> = legalEntityMutable

    private val paymentProviderMutable: MutableLiveData<PaymentServiceProvider?> =
        MutableLiveData()
    val paymentProviderLiveData: LiveData<PaymentServiceProvider?> = paymentProviderMutable

    private val iBanValidationMutable: MutableLiveData<IBanRedirect?> =
        MutableLiveData()
    val iBanValidationLiveData: LiveData<IBanRedirect?> = iBanValidationMutable

    private val paymentMethodsMutable: MutableLiveData<List<PaymentMethodModel>?> =
        MutableLiveData()
    val paymentMethodsLiveData: LiveData<List<PaymentMethodModel>?> = paymentMethodsMutable

    /**
     * Shared by four requests, so an observer cannot tell which call failed, and a later error
     * overwrites an earlier one.
     */
    private val errorMessageMutable: MutableLiveData<ParkeonApiError> = MutableLiveData()
    val errorMessage: LiveData<ParkeonApiError> = errorMessageMutable

    /**
     * Runs only when the current customer has a favouriteCountryCode. No progress bar is managed
     * here, and an Error result is ignored, so countryLiveData keeps its previous value.
     */
    fun getCountry() {
        repository.accountRepository.getCurrentCustomer()?.let { customerModel ->
            customerModel.favouriteCountryCode?.let { id ->
                viewModelScope.launch {
                    val result = BaseRepository.safeApiCall {
                        Rest.getCountry(country = id)
                    }
                    if (result is HttpResult.Success) {
                        // Assigning value directly is allowed because viewModelScope dispatches on
                        // the main thread.
                        countryMutable.value = result.data
                    }
                }
            }
        }
    }

    /**
     * The request needs both a person and a legalEntityId on the current customer; if either is
     * null, no request is made and no LiveData changes.
     */
    fun getLegalEntity() {
        repository.accountRepository.getCurrentCustomer()?.let { customerModel ->
            customerModel.person?.legalEntityId?.let { id ->
                ProgressBarJobUtils.manageProgressbarVisibility(
                    viewModelScope.launch {
                        val result = BaseRepository.safeApiCall {
                            Rest.getLegalEntity(id)
                        }
                        if (result is HttpResult.Success) {
                            legalEntityMutable.value = result.data
                        } else if (result is HttpResult.Error) {
                            errorMessageMutable.value = result.parkeonApiError
                        }

                    }
                )
            }
        }
    }

    /**
     * Unlike the customer-based loaders, this one always launches, using the caller's psp string
     * unchanged as the provider identifier.
     */
    fun getPSPReference(psp: String) {
        ProgressBarJobUtils.manageProgressbarVisibility(
            viewModelScope.launch {
                val result = BaseRepository.safeApiCall {
                    Rest.getPaymentServiceProvider(psp)
                }
                if (result is HttpResult.Success) {
                    paymentProviderMutable.value = result.data
                } else if (result is HttpResult.Error) {
                    errorMessageMutable.value = result.parkeonApiError
                }
            }
        )

    }

    /**
     * The customer's login is sent as the customerId of the billing-account query; without a login
     * nothing is requested.
     */
    fun getPaymentMethods() {
        repository.accountRepository.getCurrentCustomer()?.let { customerModel ->
            customerModel.login?.let { login ->
                ProgressBarJobUtils.manageProgressbarVisibility(
                    viewModelScope.launch {
                        val result = BaseRepository.safeApiCall {
                            Rest.getPaymentMethodsForBillingAccount(customerId = login)
                        }
                        if (result is HttpResult.Success) {
                            paymentMethodsMutable.value = result.data
                        } else if (result is HttpResult.Error) {
                            errorMessageMutable.value = result.parkeonApiError
                        }
                    }
                )
            }
        }
    }

    /**
     * Sends the given model to the IBAN endpoint; the validation result comes back through
     * iBanValidationLiveData rather than as a return value.
     */
    fun performIBanValidation(paymentMethodModel: PaymentMethodModel) {
        ProgressBarJobUtils.manageProgressbarVisibility(
            viewModelScope.launch {
                val result = BaseRepository.safeApiCall {
                    Rest.performIBAN(paymentMethodModel)
                }
                if (result is HttpResult.Success) {
                    // Each success replaces the previous result, so observers see only the latest
                    // validation.
                    iBanValidationMutable.value = result.data
                } else if (result is HttpResult.Error) {
                    errorMessageMutable.value = result.parkeonApiError
                }
            }
        )
    }
}
