/*
 * Loads the services for the stored basket, keeps the full list in allServices and publishes a
 * status-tagged subset for the UI. services() reads the basket from the database and calls
 * proxy.getServices. On success it stores the list and passes it to checkServicesLogin, which
 * pairs each shown service with a ServiceStatus and posts the pairs on servicesAuthLiveData.
 * Service errors go to getError as ServicesErrorType.
 */
package group.flowbird.transit.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData

import lordeno.response.model.LayoutType
import lordeno.response.model.Product

import group.flowbird.transit.error.ServicesErrorType
import group.flowbird.transit.fragment.services.ServiceStatus

@StabilityInferred(parameters = 0)
class ServicesViewModel : CreateBasketViewModel() {
    val servicesAuthLiveData = MutableLiveData<List<Pair<ServiceStatus, Product>>>()
    var allServices: List<Product>? = null
    /**
     * A null list posts nothing; otherwise entries follow the input order.
     */
    private fun checkServicesLogin(services: List<Product>?) {
        if (services != null) {
            val array = mutableListOf<Pair<ServiceStatus, Product>>()
            // AUTHORIZATION layouts get LOGGED_IN or NOT_LOGGED_IN from the proxy callback,
            // PARKING_SESSION layouts or layoutType "PARKING_MPP" get INFORMATION, and every other
            // service is left out.
            services.forEach { service: Product ->
                if (service.layout == LayoutType.AUTHORIZATION) {
                    proxy.serviceIsLogged(service) { isLogged ->
                        if (isLogged) array.add(Pair(ServiceStatus.LOGGED_IN, service)) else array.add(Pair(ServiceStatus.NOT_LOGGED_IN, service))
                    }
                } else if (service.layout == LayoutType.PARKING_SESSION || service.layoutType == "PARKING_MPP") {
                    array.add(Pair(ServiceStatus.INFORMATION, service))
                }
            }
            servicesAuthLiveData.value = array
        }
    }

    /**
     * Gives null both when no service has type "TRANSFER" and when services() has not yet stored a
     * list.
     */
    fun getTransferTransfolioService(): Product? = allServices?.filter { it.type == "TRANSFER" }?.getOrNull(0)

    fun services() {
        getBasketFromDB { basket ->
            proxy.getServices(
                basketId = basket,
                onSuccess = { resp ->
                    allServices = resp.services
                    checkServicesLogin(resp.services)
                },
                onServiceError = {
                    getError.value = ServicesErrorType(it.message)
                }
            )
        }
    }
}
