/*
 * Wraps proxy's callback calls as suspending functions for a bought ticket. getProfileInfo reads
 * the customer's profile. checkServiceIsLogged finds, among the basket's services, the one whose
 * operatorId matches the ticket's, and asks whether the user is logged in to it. Every failure
 * path resumes with null or an empty list instead of throwing, so callers only ever see absence.
 */
package group.flowbird.transit.delegate

import lordeno.UI
import lordeno.response.model.Basket
import lordeno.response.model.Product
import lordeno.response.model.ProfileInfo
import lordeno.response.model.datablock.BoughtProduct
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Reads, for a bought ticket, the third-party service it was bought through: whether the user is
 * logged in to it, and the user's profile there.
 */
class ServiceControlDelegate(private val proxy: UI) {

    /**
     * The user's profile at the service, or null when it cannot be read.
     */
    suspend fun getProfileInfo(
        mediaId: String,
        thirdPartyAdapterId: String?,
        operatorId: String?
    ): ProfileInfo? = suspendCoroutine { continuation ->
        if (thirdPartyAdapterId == null) {
            // Without an adapter id proxy is not called. The return ends the block right after
            // resuming, so the continuation is not resumed twice.
            continuation.resume(null)
            return@suspendCoroutine
        }
        proxy.getCustomerProfile(
            media = mediaId,
            thirdPartyAdapterId = thirdPartyAdapterId,
            operatorId = operatorId ?: "",
            onSuccess = { continuation.resume(it) },
            onDataError = { continuation.resume(null) },
            onServiceError = { continuation.resume(null) }
        )
    }

    /**
     * The service of the ticket's operator when the user is logged in to it, else null.
     */
    suspend fun checkServiceIsLogged(basket: Basket, product: BoughtProduct): Product? {
        // Any missing link in this chain gives a null operatorId, which then matches only a
        // service whose operatorId is also null.
        val operatorId = product.dataBlock?.dataBlockContent?.dataBlockData?.operatorId
        // The first matching service is taken. With no match, including the empty list after a
        // service error, null is returned without asking about login.
        val service = services(basket).firstOrNull { it.operatorId == operatorId } ?: return null
        return suspendCoroutine { continuation ->
            proxy.serviceIsLogged(service) { isLogged ->
                continuation.resume(if (isLogged) service else null)
            }
        }
    }

    /**
     * A service error resumes with an empty list, which checkServiceIsLogged treats the same as
     * having no matching service.
     */
    private suspend fun services(basket: Basket): List<Product> = suspendCoroutine { continuation ->
        proxy.getServices(
            basketId = basket,
            onSuccess = { continuation.resume(it.services) },
            onServiceError = { continuation.resume(emptyList()) }
        )
    }
}
