/*
 * Carries the ongoing parking sessions limit as a nullable string.
 */
package group.flowbird.mpp.model.productOrder

data class EligibilityLimitResp(
    val ongoingParkingSessionsLimit: String?
)
