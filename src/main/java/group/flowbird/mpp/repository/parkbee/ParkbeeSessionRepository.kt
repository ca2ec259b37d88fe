/*
 * Confirms a Parkbee order at a door by forwarding to Rest.confirmOrder inside the inherited
 * apiCall.
 */
package group.flowbird.mpp.repository.parkbee

import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.Rest

class ParkbeeSessionRepository : BaseRepository() {

    /**
     * Callers may omit billingAccountId, which defaults to null, and isForce, which defaults to
     * false.
     */
    suspend fun confirmParkbeeOrder(
        orderId: String,
        doorId: String,
        platform: String?,
        billingAccountId: String?=null,
        isForce: Boolean = false
    ) = apiCall {
            Rest.confirmOrder(orderId, doorId, platform, billingAccountId = billingAccountId, isForce)
    }
}
