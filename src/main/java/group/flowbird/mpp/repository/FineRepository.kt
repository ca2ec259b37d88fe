/*
 * Runs fine order creation, fine lookup by order id and fetching park facilities with FPS payment,
 * each as a suspend call inside the inherited safeApiCall.
 */
package group.flowbird.mpp.repository

import group.flowbird.mpp.rest.Rest

class FineRepository : BaseRepository() {
    suspend fun fineOrderCreate(orderString: String) =
        safeApiCall { Rest.fineOrderCreate(orderString) }

    suspend fun getFineResponse(fineOrderId: String) =
        safeApiCall { Rest.getFineResponse(fineOrderId) }

    suspend fun getParkFacilityWithFPSPayment() =
        safeApiCall { Rest.getParkFacilityWithFPSPayment() }
}
