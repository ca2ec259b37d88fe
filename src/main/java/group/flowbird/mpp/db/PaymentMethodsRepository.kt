/*
 * Keeps a local database copy of payment methods in step with the REST API. Every network call
 * goes through safeApiCall. Successful single-method responses are saved by
 * handlePaymentMethodResult, and list responses are stored in bulk. The getters can request first,
 * but they always return what the DAO holds afterwards. Updates are sent as patch lists, and the
 * model overload builds its list by comparing against the stored copy.
 */
package group.flowbird.mpp.db

import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.epurse.PatchReqModel
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ParkeonApiPatcher
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import javax.inject.Inject

class PaymentMethodsRepository @Inject constructor(
    private val flowbirdDB: FlowbirdDB,
    private val dgRepository: FlowbirdRepository
) : BaseRepository() {
    // Only payment methods that are neither failed nor pending are stored locally.
    private suspend fun handlePaymentMethodResult(result: HttpResult<PaymentMethodModel?>) {
        if (result is HttpResult.Success) {
            // An error result or a null body leaves the database untouched, so a method with
            // status "PENDING" is returned to the caller but never written.
            result.data?.takeIf { it.status != "FAILURE" && it.status != "PENDING" }?.let { paymentMethod ->
                flowbirdDB.paymentMethodsDao().add(paymentMethod)
            }
        }
    }
    
    suspend fun addPaymentMethod(paymentMethodModel: PaymentMethodModel): HttpResult<PaymentMethodModel> {
        val result = safeApiCall { Rest.createPaymentAccount(paymentMethodModel) }
        handlePaymentMethodResult(result)
        return result
    }
    
    suspend fun addPaymentMethodWithValidation(paymentMethodModel: PaymentMethodModel, onFailed: (error: ParkeonApiError) -> Unit) : HttpResult<PaymentMethodModel> {
        val result = safeApiCall { Rest.createPaymentWithValidation(paymentMethodModel) }
        return when(result) {
            is HttpResult.Success -> {
                handlePaymentMethodResult(result)
                result
            }
            
            is HttpResult.Error -> {
                // The callback runs only on the error branch; the same result object is still
                // returned to the caller.
                onFailed(result.parkeonApiError)
                result
            }
        }
    }
    
    suspend fun getPaymentMethod(uid: String, withRequest: Boolean = true): PaymentMethodModel? {
        if (withRequest) {
            requestPaymentMethod(uid)
        }
        // The DAO read happens whatever the request returned, so a failed request yields the
        // previously stored row, or null if none exists.
        return flowbirdDB.paymentMethodsDao().getPaymentMethod(uid)
    }
    
    suspend fun getPaymentMethods(
        withRequest: Boolean = true,
        recipient: String? = null,
        types: Array<PaymentMethodType>? = null
    ): List<PaymentMethodModel> {
        if (withRequest) {
            requestPaymentMethods(recipient, types)
        }
        // recipient and types only narrow the network request; the local read returns every stored
        // method.
        return flowbirdDB.paymentMethodsDao().getPaymentMethods()
    }
    
    suspend fun requestPaymentMethod(uid: String, params: Map<String, String> = mapOf()): HttpResult<PaymentMethodModel?> {
        val result = safeApiCall { Rest.getPaymentAccount(uid, params) }
        handlePaymentMethodResult(result)
        return result
    }
    
    suspend fun requestPaymentMethods(
        recipient: String? = null,
        types: Array<PaymentMethodType>? = null,
        withNotValid: Boolean? = null
    ): HttpResult<List<PaymentMethodModel>?>? {
        // Without a current customer, no request is made and null is returned.
        val customerId = dgRepository.accountRepository.currentCustomer?.customerId ?: return null
        val result = safeApiCall { Rest.getPaymentMethodsSuspend(customerId, recipient, types) }
        if (result is HttpResult.Success) {
            result.data?.let {
                // The whole list is stored without the status check applied to single results.
                flowbirdDB.paymentMethodsDao().addAll(it)
            }
        }
        return result
    }
    
    suspend fun updateDeliveryMethod(paymentAccountUid: String, deliveryMethod: String): HttpResult<PaymentMethodModel> {
        val result = safeApiCall {
            Rest.patchPaymentMethod(
                paymentAccountUid,
                PatchReqModel.initDeliveryMethodUpdate(deliveryMethod)
            )
        }
        handlePaymentMethodResult(result)
        return result
    }
    
    suspend fun updatePaymentMethod(uid: String, patch: List<PatchReqModel>): HttpResult<PaymentMethodModel> {
        if (patch.isNotEmpty()) {
            val result = safeApiCall { Rest.patchPaymentMethod(uid, ArrayList(patch)) }
            handlePaymentMethodResult(result)
            return result
        } else {
            // An empty patch makes no PATCH call. It returns the stored copy, or fetches and
            // re-reads when none is stored. The 200 code is set locally, and the data can still be
            // null.
            return HttpResult.Success(
                getPaymentMethod(uid, withRequest = false) ?: getPaymentMethod(uid, withRequest = true),
                200,
                null
            )
        }
        
    }
    
    suspend fun updatePaymentMethod(paymentMethodModel: PaymentMethodModel): HttpResult<PaymentMethodModel> {
        // A model without a uid throws a NullPointerException here.
        val uid = paymentMethodModel.uid!!
        // The default getPaymentMethod requests the server first, so the comparison uses the
        // freshest stored copy.
        val patch = ParkeonApiPatcher(paymentMethodModel).getPatch(comparable = getPaymentMethod(uid))
        return updatePaymentMethod(uid, patch)
    }

    companion object
}
