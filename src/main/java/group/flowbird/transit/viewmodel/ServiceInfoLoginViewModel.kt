/*
 * Sets a service through the inherited proceedAuthorizationService and records whether the user is
 * logged in, exposing that flag as LiveData for observers.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.MutableLiveData
import lordeno.response.model.Product

class ServiceInfoLoginViewModel: AuthorizationServiceViewModel() {

    private val loggedLiveData = MutableLiveData<Boolean>()

    fun setData( service: Product, isLogged: Boolean ) {
        proceedAuthorizationService(service)
        loggedLiveData.value = isLogged
    }

    val isLoggedLiveData: MutableLiveData<Boolean> get() = loggedLiveData
}
