/*
 * Loads and updates a third-party customer profile for a service through the proxy and publishes
 * it to observers. Choosing a service, or refreshing after a card update, fetches the profile by
 * adapter and operator ids. The fetched profile is kept in currentProduct and pushed to
 * profileMutable, and that push also recomputes the edit flag. update sends currentProduct back,
 * then republishes the returned profile and raises the updated flag. Every proxy failure is turned
 * into a ThirdPartyParamsError on getError.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import lordeno.response.model.Product

import group.flowbird.transit.error.ThirdPartyParamsError
import group.flowbird.transit.utils.isContainAnyEditableParameter

class ThirdPartyAccountViewModel : CreateBasketViewModel() {

    private val profileMutable by lazy { MutableLiveData<Product>() }
    private val profileUpdatedMutable by lazy { MutableLiveData<Boolean>() }

    // Editing is allowed whenever the loaded profile has at least one editable parameter
    private val allowToEditMediator: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(profileMutable) { profile ->
            value = profile.parametersWithValueOrDefault.isContainAnyEditableParameter()
        }
    }

    private val profileLive: LiveData<Product> = profileMutable
    private val profileUpdatedLive: LiveData<Boolean> = profileUpdatedMutable
    private val allowToEditLive: LiveData<Boolean> = allowToEditMediator

    /**
     * This is the profile that update sends, replaced by each fetched or updated profile and by
     * updateProduct; while it is null, update and getProfileAfterUpdateCreditCard do nothing.
     */
    private var currentProduct: Product? = null
    private var selectedService: Product? = null

    private fun loadProfileForService(service: Product) {
        loadProfile(service.thirdPartyAdapterId, service.operatorId)
    }

    private fun loadProfile(thirdPartyAdapterId: String?, operatorId: String?) {
        // The request is made only when both ids are non-null; if either is null nothing is
        // fetched and no error is posted.
        getMediaId { media ->
            thirdPartyAdapterId?.let { adapterId ->
                operatorId?.let { opId ->
                    proxy.getCustomerProfile(media, adapterId, opId,
                        {
                            currentProduct = it.profile
                            profileMutable.value = it.profile
                        },
                        {
                            // Both failure callbacks of getCustomerProfile report the same way,
                            // carrying only the message.
                            getError.value = ThirdPartyParamsError(it.message)
                        },
                        {
                            getError.value = ThirdPartyParamsError(it.message)
                        })
                }
            }
        }
    }

    /**
     * Re-fetches with the ids of the last stored product, so it needs an earlier successful load
     * or updateProduct call.
     */
    fun getProfileAfterUpdateCreditCard() {
        currentProduct?.let { product ->
            loadProfile(product.thirdPartyAdapterId, product.operatorId)
        }
    }

    fun proceedServiceProfile(service: Product) {
        this.selectedService = service
        loadProfileForService(service)
    }

    fun update() {
        getMediaId { media ->
            currentProduct?.let { retrievedProduct ->
                proxy.updateCustomerProfile(media, retrievedProduct,
                    {
                        // Only ever set to true here; nothing in this class resets it, so
                        // observers see true again after each later successful update.
                        profileUpdatedMutable.value = true
                        currentProduct = it.profile
                        profileMutable.value = it.profile
                    },
                    {
                        getError.value = ThirdPartyParamsError(it.message)
                    })
            }
        }
    }

    val profileIsUpdatedLiveData: LiveData<Boolean> get() = profileUpdatedLive

    val profileLiveData: LiveData<Product> get() = profileLive

    val isAllowToEditValuesLiveData: LiveData<Boolean> get() = allowToEditLive

    /**
     * Replaces the product that update will send without publishing it, so profileLiveData and the
     * edit flag keep the last fetched profile.
     */
    fun updateProduct(product: Product) {
        currentProduct = product
    }
}
