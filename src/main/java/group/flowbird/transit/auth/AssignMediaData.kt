/*
 * Carries the media fields used to assign a media to a customer.
 */
package group.flowbird.transit.auth

data class AssignMediaData(
    val mediaId: String?,
    val mediaClass: String?,
    val operatorId: String?,
)
