/*
 * Opens a pedestrian door for an order through Rest.openDoor inside the inherited apiCall;
 * platform may be null.
 */
package group.flowbird.mpp.repository.parkbee

import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.Rest

class PedestrianDoorRepository : BaseRepository() {

    suspend fun openPedestrianDoor(
        orderId: String,
        doorId: String,
        platform: String?
    ) = apiCall {
        Rest.openDoor(orderId, doorId, platform)
    }
}
