package group.flowbird.transit.viewmodel

import androidx.lifecycle.viewModelScope

import lordeno.UI
import lordeno.response.ErrorMsg
import lordeno.response.model.Basket

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.transit.error.CreateBasketErrorType
import group.flowbird.transit.repository.TransitDBRepository
import group.flowbird.transit.utils.ISharedPreferencesTransit

import javax.inject.Inject

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class CreateBasketViewModel : MediaHandlerViewModel() {

    @Inject
    lateinit var flowbirdRepository: FlowbirdRepository

    @Inject
    lateinit var proxy: UI

    @Inject
    lateinit var preferencesTransit: ISharedPreferencesTransit

    @Inject
    lateinit var transitDBRepository: TransitDBRepository

    init {
        // Injection happens only if rootComponent is set; otherwise the lateinit fields stay unset
        // and isProxyInitialized reports false.
        ApplicationParkeon.rootComponent?.inject(this)
    }

    fun createTemporaryBasket(successBasket: (Basket) -> Unit) {
        mediaHandler.getMediaId { mediaId ->
            createBasket(mediaId) { basket ->
                successBasket(basket)
            }
        }
    }


    fun deleteBasket() = viewModelScope.launch {
        deleteBasketFromDB()
    }

    suspend fun deleteBasketFromDB() {
        withContext(Dispatchers.IO) { transitDBRepository.basketRepo.deleteBasket() }
    }

    suspend fun getBasket(): Basket? {
        // Suspends until getBasketFromDB calls back; if basket creation fails the error goes to
        // getError and this coroutine resumes with null.
        return suspendCoroutine { continuation ->
            getBasketFromDB({ continuation.resume(null) }) {
                continuation.resume(it)
            }
        }
    }

    /**
     * Returns basket from the device cache, regardless if it is expired
     */
    fun getBasketFromCache(func: (Basket) -> Unit) {
        mediaHandler.getMediaId { media ->
            val currentCustomer = flowbirdRepository.accountRepository.getCurrentCustomer()
            proxy.getBasket(
                media
                , username = currentCustomer?.login
                , operatorID = preferencesTransit.operatorId
                , checkExpiredOnly = false
                , fetchedBasket = { basket ->
                    func(basket)
                }
                , basketError =
                { e -> getError.postValue(CreateBasketErrorType(e.message)) }
            )
        }
    }
    /**
     * Returns basket from device db, creating a new one if none is stored; onError runs when that
     * creation fails
     */
    fun getBasketFromDB(onError: (ErrorMsg) -> Unit = {}, func: (Basket)-> Unit) {
        viewModelScope.launch {
            val basketFromDB = withContext(Dispatchers.IO) {
                transitDBRepository.basketRepo.getBasket()
            }
            // Runs back on the viewModelScope dispatcher after the IO read, so the callback is not
            // invoked on the IO thread.
            resolveBasket(basketFromDB, func, onError)
        }
    }

    suspend fun getNewBasket(): Basket? {
        // Likewise resumes with null when creation fails, the failure being posted to getError.
        return suspendCoroutine { continuation ->
            createBasket({ continuation.resume(null) }) {
                continuation.resume(it)
            }
        }
    }

    fun saveBasket(basket: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                transitDBRepository.basketRepo.saveBasket(basket)
            }
        }
    }


    fun createBasket(mediaId: String, onError: (ErrorMsg) -> Unit = {}, successBasket: (Basket) -> Unit) {
        val currentCustomer = flowbirdRepository.accountRepository.getCurrentCustomer()
        proxy.createBasket(
            mediaId,
            currentCustomer?.login,
            preferencesTransit.operatorId,
            { basket ->
                successBasket(basket)
            },
            { e -> getError.postValue(CreateBasketErrorType(e.message)); onError(e) })
    }

    /**
     * Resolves a basket: uses the stored one if present, otherwise creates a new one and saves it;
     * onError runs when that creation fails.
     */
    private fun resolveBasket(basketFromDB: String?, onBasket: (Basket) -> Unit, onError: (ErrorMsg) -> Unit) {
        // The count() check adds nothing once isNullOrBlank() has failed, so only null, empty or
        // whitespace-only strings lead to creating a basket.
        if (basketFromDB.isNullOrBlank() || basketFromDB.count() <= 0) {
            mediaHandler.getMediaId { mediaId ->
                createBasket(mediaId, onError) { basket ->
                    onBasket(basket)
                    // A basket with null jsonData is still handed to the caller but is never
                    // persisted, so the next getBasketFromDB call creates another one.
                    basket.jsonData?.let {
                        saveBasket(it)
                    }
                }
            }
        } else {
            onBasket(Basket(basketFromDB))
        }
    }

    /**
     * Creates a new basket and stores it in the local database.
     *
     * The database write is carried out asynchronously using the Dispatchers.IO dispatcher.
     *
     * @param onError A function that will be called with the error if the creation fails.
     * @param func A function that will be called with the created Basket object upon completion.
     */
    fun createBasket(onError: (ErrorMsg) -> Unit = {}, func: (Basket) -> Unit) {
        viewModelScope.launch {
            // Passing null forces resolveBasket down its create path, so a new basket is always
            // made even when one is stored; it is saved after onBasket runs.
            resolveBasket(null, func, onError)
        }
    }

    /**
     * Returns true if the internal lateinit var proxy is initialized
     */
    fun isProxyInitialized(): Boolean {
        // Checks the backing field without reading it, which would throw
        // UninitializedPropertyAccessException if unset.
        return this::proxy.isInitialized
    }
}
