/*
 * One page of parking sessions together with the total session count.
 */
package group.flowbird.mpp.model.offstreet.models

data class ParkingSessions(
    val totalCount: Int,
    val listOfResponses: ArrayList<ParkingSessionRespModel>
)
