/*
 * Decides where a product goes before it is bought. A product with no linked services goes
 * straight to the first callback. For any other product, the basket is read through the view
 * model, proxy is asked for services, and the list is narrowed to services whose operatorId
 * matches one of the product's linked services. A coroutine on the view model's scope then asks,
 * one by one, whether the user is logged in to each. The product alone goes to the first callback
 * when all are logged in, or the product paired with the not-logged ones goes to the second. The
 * job field holds that coroutine so cancel() can stop it.
 */
package group.flowbird.transit.delegate

import androidx.lifecycle.viewModelScope
import lordeno.UI
import lordeno.response.model.Product
import group.flowbird.transit.error.ServicesErrorType
import group.flowbird.transit.viewmodel.CreateBasketViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Before a product is bought, checks the services it is linked to: when the user is logged in to
 * all of them (or it has none) the purchase goes on with the product; otherwise the services the
 * user still has to log in to are handed on with it.
 */
class CheckLinkedServiceForNextStep(private val proxy: UI) {

    private var job: Job? = null

    /**
     * Forwards to the other check with the arguments reordered: proceedProductOperation receives
     * the all-logged-in case and proceedServiceOperation receives the list of services still
     * needing a login.
     */
    fun check(
        product: Product,
        addErrorMessages: CreateBasketViewModel,
        proceedProductOperation: (Product) -> Unit,
        proceedServiceOperation: (Pair<Product, List<Product>>) -> Unit
    ) = check(product, proceedProductOperation, proceedServiceOperation, addErrorMessages)

    fun check(
        product: Product,
        linkedServiceCancelCallback: (Product) -> Unit,
        linkedServiceOnCompleteCallback: (Pair<Product, List<Product>>) -> Unit,
        addErrorMessages: CreateBasketViewModel
    ) {
        if (!product.hasLinkedService()) {
            linkedServiceCancelCallback(product)
            return
        }
        // Cancels any coroutine a previous check left running before starting a new lookup.
        cancel()
        addErrorMessages.getBasketFromDB { basket ->
            proxy.getServices(
                basketId = basket,
                onSuccess = { response ->
                    val linked = response.services.filter { service ->
                        product.linkedServices.any { it.getOperatorId() == service.operatorId }
                    }
                    job = addErrorMessages.viewModelScope.launch {
                        val notLogged = mutableListOf<Product>()
                        // Each service is awaited before the next is asked. For example, linked
                        // services A and B with only A logged in produce Pair(product, [B]).
                        for (service in linked) {
                            if (!isLogged(service)) notLogged.add(service)
                        }
                        // When the filter matched no service at all, notLogged stays empty and the
                        // product goes on exactly as if every service were logged in.
                        if (notLogged.isEmpty()) linkedServiceCancelCallback(product)
                        else linkedServiceOnCompleteCallback(Pair(product, notLogged))
                    }
                },
                onServiceError = { addErrorMessages.getError.value = ServicesErrorType(it.message) }
            )
        }
    }

    fun cancel() {
        job?.cancel()
        job = null
    }

    /**
     * Turns the callback of serviceIsLogged into a suspension. The continuation may be resumed
     * only once, so a second callback for the same call would throw IllegalStateException.
     */
    private suspend fun isLogged(service: Product): Boolean = suspendCoroutine { continuation ->
        proxy.serviceIsLogged(service) { continuation.resume(it) }
    }
}
