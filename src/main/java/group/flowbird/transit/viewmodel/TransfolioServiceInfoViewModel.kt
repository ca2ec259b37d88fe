/*
 * Backs a screen for a transfolio service. setData stores an authorization product, an optional
 * transfer product and a login flag, and publishes them through LiveData. accountInformation and
 * openTransferPassLogin re-emit the stored products so the view can react to them. transfer gets a
 * media id through getMediaId, then requests bought products for the current customer's login, and
 * reports either success or a ProductsErrorType through getError. setData has to run before
 * accountInformation.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import lordeno.UI
import lordeno.response.model.Product

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.transit.error.ProductsErrorType

import javax.inject.Inject

class TransfolioServiceInfoViewModel : MediaHandlerViewModel() {

    @Inject
    lateinit var proxy: UI

    @Inject
    lateinit var flowbirdRepository: FlowbirdRepository

    private val authorizationLiveData: MutableLiveData<Product> = MutableLiveData()
    private val accountInformationLiveData: MutableLiveData<Product> = MutableLiveData()
    private val transferPassLiveData: MutableLiveData<Product> = MutableLiveData()
    private val isLoggedLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val transferSuccessLiveData: MutableLiveData<Boolean> = MutableLiveData()

    private var transferProduct: Product? = null

    private lateinit var transfolioAuthorization: Product

    init {
        // If rootComponent is null, nothing is injected and the first access to proxy or
        // flowbirdRepository throws UninitializedPropertyAccessException.
        ApplicationParkeon.rootComponent?.inject(this)

        // getError is a MediatorLiveData, so every error emitted by errorMediaId is re-published
        // on getError and its observers see media id failures too.
        getError.addSource(errorMediaId) {
            getError.value = it
        }

    }

    fun accountInformation(){
        // Throws UninitializedPropertyAccessException if setData has not yet assigned
        // transfolioAuthorization.
        accountInformationLiveData.value = transfolioAuthorization

    }

    /**
     * When setData received a null transfer product, this emits nothing and returns null.
     */
    fun openTransferPassLogin() = transferProduct?.let {
        transferPassLiveData.value = it
    }

    fun setData(authorization: Product, transfer: Product?, isLogged: Boolean){
        // The authorization is also kept in a plain field so that accountInformation can emit it
        // again later without reading the LiveData.
        this.transfolioAuthorization = authorization
        authorizationLiveData.value = authorization
        transferProduct = transfer
        isLoggedLiveData.value = isLogged
    }

    fun transfer() {
        getMediaId {
            val currentCustomerId = flowbirdRepository.accountRepository.getCurrentCustomer()?.login
            // All three filters are empty arrays, so the request is narrowed only by media id and
            // customer login.
            val matrixProductIds : Array<String> = emptyArray()
            val classIds : Array<String> = emptyArray()
            val productIds : Array<String>  = emptyArray()

            // The success callback sets value directly, which LiveData only allows on the main
            // thread; the fail callback uses postValue, which queues the error for the main
            // thread.
            proxy.getBoughtProductsBy(mediaId = it, matrixProductIds = matrixProductIds,
                classIds = classIds, productIds = productIds,
                true, customerId = currentCustomerId, success = { transferSuccessLiveData.value = true} , fail = {
                    getError.postValue(ProductsErrorType(message = it.message))
                })

        }
    }

    fun observeTransfolioAuthorization(): LiveData<Product>{
        return authorizationLiveData
    }

    fun observeOpenAccountInformation(): LiveData<Product>{
        return accountInformationLiveData
    }

    fun observeOpenTransferPass(): LiveData<Product>{
        return transferPassLiveData
    }

    fun observeIsLoggedResult(): LiveData<Boolean>{
        return isLoggedLiveData
    }

    fun observeTransferIsSuccess(): LiveData<Boolean>{
        return transferSuccessLiveData
    }
}
