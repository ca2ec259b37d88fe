/*
 * Holds one third-party service at a time: proceedAuthorizationService stores and shows it. login,
 * logout and register then act on that stored service and report through their own LiveData, and
 * failures go to getError.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.MutableLiveData
import lordeno.response.model.Product
import group.flowbird.transit.error.LogInErrorType
import group.flowbird.transit.error.ThirdPartyLogoutErrorType

/**
 * A third-party service (an operator account) the user logs in to, registers with or logs out of
 * from the transit screens.
 */
open class AuthorizationServiceViewModel : CreateBasketViewModel() {

    private var service: Product? = null

    val productLiveData = MutableLiveData<Product>()
    val loginLiveData = MutableLiveData<Boolean>()
    val logoutLiveData = MutableLiveData<Boolean>()
    val openRegisterLiveData = MutableLiveData<Product?>()
    val registerVisibilityLiveData = MutableLiveData<Boolean>()

    fun getProduct(): Product? = service

    /**
     * Shows the service; registering is offered when the service asks for parameters to register.
     */
    fun proceedAuthorizationService(service: Product) {
        this.service = service
        productLiveData.value = service
        // True only for a non-empty parameter list; a null list and an empty one both hide
        // registering.
        registerVisibilityLiveData.value = !service.parametersListPair.isNullOrEmpty()
    }

    fun register() {
        openRegisterLiveData.value = service
    }

    fun login() {
        // Before proceedAuthorizationService has run there is no service, and login does nothing.
        val service = service ?: return
        proxy.login(
            service = service,
            onSuccess = { loginLiveData.value = it },
            onError = { getError.value = LogInErrorType(it.message) }
        )
    }

    fun logout() {
        val service = service ?: return
        // A failed logout posts false before the error, so observers of logoutLiveData also see
        // the failure.
        proxy.logout(
            service = service,
            onSuccess = { logoutLiveData.value = true },
            onError = {
                logoutLiveData.value = false
                getError.value = ThirdPartyLogoutErrorType(it.message)
            }
        )
    }
}
