/*
 * Backs a screen that saves or edits a payment method: it loads a country's privacy notice, lists
 * saved bank cards and submits a payment method through one of three REST routes. Each public
 * method launches one coroutine in viewModelScope, wraps its REST call in safeApiCall and passes
 * the job to ProgressBarJobUtils so progress visibility follows the call. Success values go to
 * their own LiveData, while failures from every call land in the shared callError stream.
 * updatePaymentMethod changes the model it is given before sending it, so the caller's object is
 * altered too.
 */
package group.flowbird.mpp.fragments.save_payment_method

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.R
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.enumeration.PaymentTokenAction
import group.flowbird.mpp.model.customer.PaymentAccountType
import group.flowbird.mpp.model.epurse.PatchReqModel
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.models.UpdateTokenRespModel
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.repository.BaseRepository.Companion.safeApiCall
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Only the account repository's current customer is read from the injected repository; all network
 * work goes through Rest.
 */
class SavePaymentMethodViewModel @Inject constructor(
    private val flowbirdRepository: FlowbirdRepository
): ViewModel() {

    /**
     * Every route of updatePaymentMethod ends here: create and patch responses are wrapped into an
     * UpdateTokenRespModel built from their uid.
     */
    private val _updateResult = MutableLiveData<UpdateTokenRespModel>()
    val updatedPaymentMethodResult: LiveData<UpdateTokenRespModel> = _updateResult

    /**
     * Filled by fetchSavedPaymentMethods, which asks only for bank cards.
     */
    private val _savedMethods = MutableLiveData<List<PaymentMethodModel>>()
    val savedPaymentMethods: LiveData<List<PaymentMethodModel>> = _savedMethods

    private val _privacyNotice = MutableLiveData<Country>()
    val privacyNotice: LiveData<Country> = _privacyNotice

    /**
     * Shared by all calls, so an observer cannot tell from this stream alone which request failed.
     */
    private val _callError = MutableLiveData<ParkeonApiError>()
    val callError: LiveData<ParkeonApiError> = _callError

    fun getPrivacyNoticePage(countryCode: String?) {
        // A null country code returns before any launch, so neither progress nor an error is
        // shown.
        countryCode ?: return
        with(ProgressBarJobUtils) {
            viewModelScope.launch {
                when (val result = safeApiCall {
                    Rest.getCountry(countryCode)
                }) {
                    is HttpResult.Success -> {
                        // A success with null data leaves the previous notice in place and emits
                        // nothing.
                        result.data?.let {
                            _privacyNotice.value = it
                        }
                    }

                    is HttpResult.Error -> {
                        this@SavePaymentMethodViewModel._callError.value =
                            result.parkeonApiError
                    }
                }
            }.manageProgressbarVisibility()
        }
    }

    /**
     * Picks the request from the method's type: an update for PCARD and BANK_CARD, a default-flag
     * patch for EPURSE and SMOOTH_PAYMENT, and a create for every other type.
     */
    fun updatePaymentMethod(
        unsavedPaymentMethod: PaymentMethodModel,
        isDefault: Boolean,
        isBusiness: Boolean,
        label: String?
    ) {
        // Without a current customer or customer id it returns before the model is touched.
        val customer = flowbirdRepository.accountRepository.getCurrentCustomer()?.customerId ?: return
        unsavedPaymentMethod.isDefault = isDefault
        unsavedPaymentMethod.label = label
        // The fields above are set for all three routes; for example, isBusiness false writes
        // PaymentAccountType.PERSONAL's string into data.type.
        unsavedPaymentMethod.data.type =
            when {
                isBusiness -> PaymentAccountType.BUSINESS
                else -> PaymentAccountType.PERSONAL
            }.toString()

        val method = PaymentMethodType.findForPaymentMethod(unsavedPaymentMethod)
        when {
            // Existing cards are updated under the full customer id with the UPDATE action.
            method == PaymentMethodType.PCARD ||
                    method == PaymentMethodType.BANK_CARD -> {
                with(ProgressBarJobUtils) {
                    viewModelScope.launch {
                        when (val result = safeApiCall {
                            Rest.updatePaymentAccount(
                                fullCustomerId = customer,
                                paymentMethod = unsavedPaymentMethod,
                                action = PaymentTokenAction.UPDATE
                            )
                        }) {
                            is HttpResult.Success -> {
                                result.data?.let {
                                    _updateResult.value = it
                                }
                            }

                            is HttpResult.Error -> {
                                this@SavePaymentMethodViewModel._callError.value =
                                    result.parkeonApiError
                            }
                        }
                    }.manageProgressbarVisibility()
                }
            }

            // Reached only by types that are neither cards nor EPURSE nor SMOOTH_PAYMENT; these
            // are created as new accounts.
            method != PaymentMethodType.EPURSE &&
                    method != PaymentMethodType.SMOOTH_PAYMENT ->
            {
                unsavedPaymentMethod.cls = method.clsValue
                // The trim below turns a value such as "x/v1/ab-12" into "ab12"; a value with no
                // "/v1/" keeps its whole text, stripped of non-alphanumeric characters.
                unsavedPaymentMethod.isValid = true
                // Keep only the alphanumeric id that follows the last "/v1/" segment
                unsavedPaymentMethod.customerId =
                    unsavedPaymentMethod.customerId.substringAfterLast("/v1/")
                        .filter { it.isLetterOrDigit() }

                with(ProgressBarJobUtils) {
                    viewModelScope.launch {
                        when (val result = safeApiCall {
                            Rest.createPaymentAccount(
                                unsavedPaymentMethod
                            )
                        }) {
                            is HttpResult.Success -> {
                                // Only the uid of the created account is used; a response without
                                // one emits nothing.
                                result.data?.uid?.let { uid ->
                                    _updateResult.value = UpdateTokenRespModel(uid)
                                }
                            }

                            is HttpResult.Error -> {
                                _callError.value =
                                    result.parkeonApiError
                            }
                        }
                    }.manageProgressbarVisibility()
                }
            }

            else -> {
                // A model without a uid makes this branch do nothing, with no error reported.
                unsavedPaymentMethod.uid?.let { uid ->
                    with(ProgressBarJobUtils) {
                        viewModelScope.launch {
                            when (val result = safeApiCall {
                                // The patch carries a single operation, the default flag, so the
                                // label and type set above are not part of this request.
                                Rest.patchPaymentMethod(
                                    uid,
                                    arrayListOf(
                                        PatchReqModel
                                            .initSetPaymentMethodDefault(unsavedPaymentMethod.isDefault)
                                    )
                                )
                            }) {
                                is HttpResult.Success -> {
                                    result.data?.let {
                                        it.uid?.let { uid ->
                                            _updateResult.value = UpdateTokenRespModel(uid)
                                        } ?: run {
                                            // A successful patch whose response lacks a uid is
                                            // reported as an error with code -1 and a string
                                            // resource, while null data emits nothing.
                                            _callError.value =
                                                ParkeonApiError(
                                                    "",
                                                    -1,
                                                    R.string.parkings_create_ticket_confirmation_technical_error_message,
                                                    false
                                                )
                                        }
                                    }
                                }

                                is HttpResult.Error -> {
                                    _callError.value =
                                        result.parkeonApiError
                                }
                            }
                        }.manageProgressbarVisibility()
                    }
                }
            }
        }
    }

    fun fetchSavedPaymentMethods() {
        val customer = flowbirdRepository.accountRepository.getCurrentCustomer()
        // Payment methods are looked up by the customer's login, not its customer id; without a
        // customer or login nothing is requested.
        customer?.login?.let { login ->
            with(ProgressBarJobUtils) {
                viewModelScope.launch {
                    when (val result = safeApiCall {
                        Rest.getPaymentMethodsSuspend(
                            customerId = login,
                            requiredClasses = arrayOf(PaymentMethodType.BANK_CARD)
                        )
                    }) {
                        is HttpResult.Success -> {
                            // Unlike the other success branches, the data is assigned without a
                            // null check, so it replaces the list as it is.
                            _savedMethods.value = result.data
                        }

                        is HttpResult.Error -> {
                            _callError.value =
                                result.parkeonApiError
                        }
                    }
                }.manageProgressbarVisibility()
            }
        }

    }


}
