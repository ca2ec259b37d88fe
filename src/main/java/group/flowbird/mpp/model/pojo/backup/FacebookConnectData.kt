/*
 * Holds a nullable Facebook user id plus nullable first and last names.
 */
package group.flowbird.mpp.model.pojo.backup

data class FacebookConnectData(
    val facebookUserId: String?,
    val firstName: String?,
    val lastName: String?
)
