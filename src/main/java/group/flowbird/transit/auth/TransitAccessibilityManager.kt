/*
 * Decides whether transit is available by creating a basket for the current customer and stored
 * media, then counting the services offered at a location. Callback-based UI calls are turned into
 * suspend functions, and an error from either callback ends as false rather than an exception.
 */
package group.flowbird.transit.auth

import android.location.Location
import lordeno.UI
import lordeno.response.model.Basket
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.customer.isMaasActive
import group.flowbird.transit.utils.ISharedPreferencesTransit
import group.flowbird.transit.utils.mapToUserLocation
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TransitAccessibilityManager @Inject constructor(
    private val preferences: ISharedPreferencesTransit,
    private val proxy: UI,
    private val flowbirdRepository: FlowbirdRepository,
) {
    /**
     * Resumes with the basket, or with null on error, so callers treat a failed call the same as
     * having no basket.
     */
    private suspend fun createBasket(
        proxy: UI,
        customerId: String,
        mediaId: String,
        operatorId: String,
    ): Basket? = suspendCoroutine { continuation ->
        proxy.createBasket(
            mediaId = mediaId,
            customerId = customerId,
            subClassId = operatorId,
            onResult = { continuation.resume(it) },
            onError = { continuation.resume(null) },
        )
    }

    /**
     * Resumes with the number of services returned, or 0 on error. isOptIn is true only when a
     * current customer exists and isMaasActive returns true for it.
     */
    private suspend fun countServicesAtLocation(
        proxy: UI,
        basket: Basket,
        location: Location?,
    ): Int = suspendCoroutine { continuation ->
        proxy.getServicesByLocation(
            basket = basket,
            userLocation = location?.mapToUserLocation(),
            isOptIn = flowbirdRepository.accountRepository.getCurrentCustomer()?.isMaasActive() ?: false,
            onResult = { continuation.resume(it.services.size) },
            onError = { continuation.resume(0) })
    }

    /**
     * Runs on the IO dispatcher. Without a basket the services lookup is never made and the result
     * is false; otherwise transit exists when at least one service is found.
     */
    private suspend fun isServicesExist(
        customerId: String,
        operatorId: String,
        mediaId: String,
        location: Location?,
    ): Boolean = withContext(Dispatchers.IO) {
        val basket = createBasket(proxy, customerId, mediaId, operatorId)
        return@withContext basket != null && countServicesAtLocation(
            proxy,
            basket,
            location
        ) > 0
    }

    suspend fun isTransitEnabled(
        location: Location?,
        operatorId: String,
    ): Boolean {
        // With no current customer an empty customerId is sent, and the basket call still goes
        // ahead.
        val customerId = flowbirdRepository.accountRepository.getCurrentCustomer()?.customerId ?: ""
        val mediaId = preferences.mediaId
        return isServicesExist(
            customerId = customerId,
            operatorId = operatorId,
            mediaId = mediaId,
            location = location
        )
    }
}
